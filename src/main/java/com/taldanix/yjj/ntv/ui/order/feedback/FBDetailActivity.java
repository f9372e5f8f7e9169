/*
 * Shows one feedback record: onCreate creates the presenter, binds the views, then asks the
 * presenter to load the record whose id comes from the launching intent. When the presenter calls
 * back showFeedbackDetail, four text views are filled and a second request fetches signed image
 * URLs for the record's attached images. Each URL becomes a 90dp square thumbnail added to the
 * grid, and tapping one opens ImagePreViewActivity with every URL and the tapped index. Errors
 * from the image request are shown as a toast.
 */
package com.taldanix.yjj.ntv.ui.order.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.http.task.model.FBDetailRes;
import com.taldanix.yjj.ntv.http.task.model.ImgSignRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.base.ImagePreViewActivity;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.feedback.presenter.FBDetailPresenter;
import com.taldanix.yjj.ntv.ui.order.feedback.presenter.IFBDetailView;
import com.taldanix.yjj.ntv.util.DensityUtils;

import rx.functions.Action1;

import java.util.List;

public class FBDetailActivity extends BaseToolbarActivity implements IFBDetailView {

    @BindView(R.id.tv_fb_no)
    TextView tv_fbNo;

    @BindView(R.id.tv_src_billno)
    TextView tv_src_billno;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.container)
    GridLayout gridLayout;

    private FBDetailPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fbdetail;
    }

    /**
     * 反馈详情加载
     */
    @Override
    public void showFeedbackDetail(FBDetailRes fbDetailRes) {
        // The nested getters are called without null checks, so the response must carry uidata, a
        // handle status and a graph entry.
        FBDetailRes.UidataBean data = fbDetailRes.getUidata();
        tv_fbNo.setText(data.getFbillno());
        tv_src_billno.setText(data.getFsourceser());
        tv_status.setText(data.getFhandlestatus().getFname());
        tv_desc.setText(data.getFprodesript());
        // The graph id is exchanged for a list of signed images; success goes to the first Action1
        // and failure to the second.
        AccountManager.getSignedImages(data.getFprograph().getId())
                .compose(new ResponseTransformer<List<ImgSignRes>>())
                .subscribe(new Action1<ResponseWrapper<List<ImgSignRes>>>() {
                    @Override
                    public void call(ResponseWrapper<List<ImgSignRes>> listResponseWrapper) {
                        final List<ImgSignRes> images = listResponseWrapper.getOperationResult().getSrvData();
                        // All URLs are collected before any view is built so that every click
                        // listener can share the same complete array.
                        final String[] urls = new String[images.size()];
                        for (int i = 0; i < images.size(); i++) {
                            urls[i] = images.get(i).getUrl();
                        }
                        for (int i = 0; i < images.size(); i++) {
                            String url = urls[i];
                            final int index = i;
                            // Views are appended, never removed, so a second call would add a
                            // second set of thumbnails to the grid.
                            ImageView imageView = new ImageView(FBDetailActivity.this);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            gridLayout.addView(imageView);
                            // The params come from the GridLayout that addView just attached the
                            // image to, which is why the cast to GridLayout.LayoutParams holds.
                            GridLayout.LayoutParams gridLayoutParams = (GridLayout.LayoutParams) imageView.getLayoutParams();
                            gridLayoutParams.width = DensityUtils.dpToPx(90.0F);
                            gridLayoutParams.height = gridLayoutParams.width;
                            // Every cell except the last in a row gets a right margin that splits
                            // the spare width into two equal gaps between three cells; for
                            // example, a 1080px grid with 30px padding and 270px cells gives (1080
                            // - 810 - 60) / 2 = 105px.
                            if ((i + 1) % gridLayout.getColumnCount() != 0) {
                                gridLayoutParams.rightMargin = (gridLayout.getWidth() - (gridLayoutParams.width * 3) - 2 * gridLayout.getPaddingLeft()) / 2;
                            }
                            // Cells after the first row get a 20dp top gap; with three columns
                            // that starts at index 3.
                            if (i > gridLayout.getColumnCount() - 1) {
                                gridLayoutParams.topMargin = DensityUtils.dpToPx(20.0F);
                            }
                            imageView.setLayoutParams(gridLayoutParams);
                            // The bitmap is resized to the same 90dp square as the cell.
                            Picasso.with(FBDetailActivity.this)
                                    .load(url)
                                    .resize(DensityUtils.dpToPx(90.0F), DensityUtils.dpToPx(90.0F))
                                    .into(imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(FBDetailActivity.this, ImagePreViewActivity.class);
                                    intent.putExtra("imgIds", urls);
                                    // The index matches the position in urls because both
                                    // were built from the same list in the same order.
                                    intent.putExtra("curPosition", index);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {

                        // Posts the toast to the UI thread so it shows whichever thread delivers
                        // the error.
                        FBDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FBDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    @Override
    public String getTitleText() {
        return "反馈详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FBDetailPresenter(this);
        bindViews();
        loadDetail();
    }


    /**
     * The "orderId" extra holds the feedback header id that FeedbackListFragment.onItemClick puts
     * there.
     */
    private void loadDetail() {
        Intent intent = getIntent();
        String fBillheadId = intent.getStringExtra("orderId");

        presenter.loadFeedbackDetail(fBillheadId);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }
}
