/*
 * Shows one task's details and lets the user open the boot editor for its order lines. The host
 * calls showTaskDetail only after onViewCreated has bound the views. That call fills the text
 * views and rebuilds the order item list handed to OrderListLayout. It also starts an asynchronous
 * signed-URL request whose results go into imageUrls, the same list object the ImageAdapter was
 * built over, so a notify is enough to refresh it. showBootButton reveals the button and, after
 * the next layout pass, shows a tip anchored to it once.
 */
package com.taldanix.yjj.ntv.ui.order.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.tip.popup.TipPopup;
import com.taldanix.yjj.ntv.tip.popup.TipPopupBuilder;
import com.taldanix.yjj.ntv.tip.key.TipPopupKey;
import com.taldanix.yjj.ntv.tip.TipPopupHelper;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.http.task.model.ImgSignRes;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.TaskDetailRes;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.BaseFragment;
import com.taldanix.yjj.ntv.ui.base.ImagePreViewActivity;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.order.boot.EditBootActivity;
import com.taldanix.yjj.ntv.ui.order.fragment.adapter.ImageAdapter;
import com.taldanix.yjj.ntv.ui.widget.OrderListLayout;
import com.taldanix.yjj.ntv.ui.widget.model.OrderItem;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends BaseFragment implements ImageAdapter.ImageClickListener {
  private OrderListLayout orderListLayout;
  /*view*/
  private View noDataHint;
  private Button bootButton;
  private TextView serviceTimeView;
  private TextView noteView;
  private TextView dealerNumberView;
  private RecyclerView productRecycler;
  private TextView billNoView;
  private TextView teamNameView;
  private ImageAdapter productAdapter;
  /*data*/
  private List<String> imageUrls = new ArrayList<>();
  /**
   * Rebuilt by each showTaskDetail call and shared with OrderListLayout and the boot editor
   * intent. It is created as an ArrayList, which the parcelable-extra cast in the click handler
   * relies on.
   */
  private List<OrderItem> orderItems = new ArrayList<>();

  /**
   * Set by showTaskDetail. The boot button handler reads its id, so a detail is expected to have
   * been shown before that button is clicked.
   */
  TaskDetailRes.UidataBean taskDetail;
  /**
   * Holds only the latest signed-URL request, which onDestroy cancels so its callbacks stop
   * reaching this fragment's views.
   */
  private Subscription imageSubscription;

  @Override
  public void hideErrorView() {
    super.hideErrorView();
  }

  /**
   * Copies the shared URL list into an array and opens the previewer at the tapped index under the
   * keys "imgIds" and "curPosition". The index matches because the adapter displays this same
   * list.
   */
  @Override public void onImageClick(View itemView, int position) {
    String[] uris = new String[imageUrls.size()];
    for (int i = 0; i < imageUrls.size(); i++) {
      uris[i] = imageUrls.get(i);
    }
    Intent intent = new Intent(getActivity(), ImagePreViewActivity.class);
    intent.putExtra("imgIds", uris);
    intent.putExtra("curPosition", position);
    startActivity(intent);
  }

  /**
   * Requires the views bound by onViewCreated and a host that is a BaseActivity, whose loading
   * dialog is hidden first.
   */
  public void showTaskDetail(TaskDetailRes.UidataBean detailData) {
    taskDetail = detailData;
    ((BaseActivity) getActivity()).hideLoadingDialog();
    String serviceTime = detailData.getFservicedate();
    String note = detailData.getFattention();
    // A null or empty note is replaced by a fixed placeholder text.
    if(StringUtils.isEmpty(note)){
      note = "暂无注意事项";
    }
    String billNo = detailData.getFbillno();
    String teamName = detailData.getFteamid().getFname();
    dealerNumberView.setText(detailData.getFdealernumber());
    // Emptied at once so that a preview opened before the new response arrives gets none of the
    // previous detail's URLs.
    imageUrls.clear();

    String imageId = detailData.getFproimage().getId();
    // With no image id, no request is made: the no-data hint replaces the image strip.
    if (StringUtils.isEmpty(imageId)) {
      noDataHint.setVisibility(View.VISIBLE);
      productRecycler.setVisibility(View.GONE);
    } else {
      // The raw response passes through ResponseTransformer. The success callback takes
      // getOperationResult().getSrvData() and keeps one URL per signature entry.
      imageSubscription = AccountManager.getImageSign(imageId)
              .compose(new ResponseTransformer())
              .subscribe(new Action1<ResponseWrapper<List<ImgSignRes>>>() {
                @Override
                public void call(ResponseWrapper<List<ImgSignRes>> listResponseWrapper) {
                  List<ImgSignRes> imgDatas = listResponseWrapper.getOperationResult()
                          .getSrvData();
                  // Each response replaces the URLs, so two calls in flight do not show them twice.
                  imageUrls.clear();
                  for (ImgSignRes imgData : imgDatas) {
                    imageUrls.add(imgData.getUrl());
                  }
                  // A response with zero signed entries is treated like a missing image id, so the
                  // hint is shown instead of an empty strip.
                  if(imageUrls.size()==0){
                    noDataHint.setVisibility(View.VISIBLE);
                    productRecycler.setVisibility(View.GONE);
                  }else {
                    productRecycler.setVisibility(View.VISIBLE);
                    noDataHint.setVisibility(View.GONE);
                    // The adapter holds this very list, so notifying it is enough to show the new
                    // URLs.
                    productAdapter.notifyDataSetChanged();
                  }

                }
              }, new Action1<Throwable>() {
                @Override
                public void call(final Throwable throwable) {
                  // Skipped when the fragment is detached. Otherwise the toast, which includes the
                  // throwable's message, is posted to the UI thread.
                  if(getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                        Toast.makeText(getContext(), "获取图片签名错误： " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                      }
                    });
                  }
                }
              });
    }
    /*add order information*/
    List<TaskDetailRes.UidataBean.FproductentryBean> entryDatas =
            detailData.getFproductentry();
    orderItems.clear();
    // Each product entry becomes one OrderItem built from its item name, quantity, price, unit
    // name and entry id, in that order.
    for (TaskDetailRes.UidataBean.FproductentryBean entryData : entryDatas) {
      OrderItem item = new OrderItem(entryData
              .getFseritemid().getFname(),
              entryData.getFqty(),
              entryData.getFprice(),
              entryData.getFunitid().getFname(),
              entryData.getId());
      orderItems.add(item);
    }
    //add total
    orderListLayout.setItems(orderItems, detailData.getFexpectamount());
    serviceTimeView.setText(serviceTime);
    noteView.setText(note);
    billNoView.setText(billNo);
    // Team and master names are joined by a dash, for example team "A" and master "B" give "A-B".
    teamNameView.setText(teamName + "-" + detailData.getFmasterid().getFname());
  }

  /**
   * Does nothing before onViewCreated has bound the button. The listener removes itself in its
   * first callback, so the guide is requested once, after the layout pass that follows making the
   * button visible.
   */
  public void showBootButton(){
    if(bootButton!=null){
      bootButton.setVisibility(View.VISIBLE);
      if(getActivity()!=null) {
        getActivity().getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                          @Override
                          public void onGlobalLayout() {
                            // Below API 16 only the older method name removeGlobalOnLayoutListener
                            // exists.
                            if (Build.VERSION.SDK_INT >= 16) {
                              getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                              getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            showBootGuide();
                          }
                        });
      }
    }
  }

  /**
   * Runs only on API 23 (M) and later. The tip is anchored to the boot button at offset 150 by 20
   * with arrow offset 10, and neither takes focus nor closes on outside touches. It is shown only
   * while TipPopupHelper reports its key as not shown, and its dismissal is reported back to
   * TipPopupHelper with the same key.
   */
  public void showBootGuide() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      TipPopupBuilder builder = new TipPopupBuilder();
      final TipPopupKey key = new TipPopupKey();
      builder.anchor(bootButton)
              .setOffsetX(150)
              .setOffsetY(20)
              .setArrowOffset(10)
              .setOutsideTouchable(false)
              .setFocusable(false);
      builder.setListener(new TipPopupBuilder.TipPopupListener() {
        @Override
        public void onShow() {
        }

        @Override
        public void onDismiss() {
          TipPopupHelper.dismissTip(key);
        }
      });
      builder.setKey(key);
      TipPopup popup = builder.build();
      popup.setDismissable(true);
      if (!TipPopupHelper.isShown(key)) {
        popup.show(getActivity());
      }
    }

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_order_detail, null);
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (imageSubscription != null) {
      imageSubscription.unsubscribe();
    }
  }

  /**
   * Binds every view used by showTaskDetail. The adapter is given the imageUrls list itself, not a
   * copy, and lays images out horizontally.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    orderListLayout = (OrderListLayout) view.findViewById(R.id.ll_order_detail);
    serviceTimeView = (TextView) view.findViewById(R.id.service_time);
    productRecycler = (RecyclerView) view.findViewById(R.id.rl_product_show);
    productAdapter = new ImageAdapter(getActivity(), this.imageUrls);
    productAdapter.setImageClickListener(this);
    productRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    productRecycler.setAdapter(productAdapter);
    noteView = (TextView) view.findViewById(R.id.tv_note);
    dealerNumberView = (TextView) view.findViewById(R.id.tv_shdh);
    billNoView = (TextView) view.findViewById(R.id.tv_service_billno);
    teamNameView = (TextView) view.findViewById(R.id.tv_team_anme);
    noDataHint = view.findViewById(R.id.id_tv_nodata_hint);
    bootButton = (Button) view.findViewById(R.id.bt_boot);
    bootButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getContext(), EditBootActivity.class);
        // The cast holds because orderItems is created as an ArrayList.
        intent.putParcelableArrayListExtra("orderList", (ArrayList<? extends Parcelable>) orderItems);
        intent.putExtra("orderId", taskDetail.getId());
        if (getActivity() != null) {
          // Started from the activity, so the result, with request code 1, is delivered to the
          // activity's onActivityResult rather than this fragment's.
          getActivity().startActivityForResult(intent, 1);
        }
      }
    });
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }
}
