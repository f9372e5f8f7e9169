/*
 * Dialog that shows an order's evaluation. onCreate reads orderId from the arguments. Each
 * onResume sizes the transparent window and starts CommentPresenter.loadComment, keeping the
 * returned subscription, which onDetach cancels. The presenter delivers a CommentRes to
 * showComment, which fills the tags, the formatted amount, the star rating and the comment text.
 */
package com.taldanix.yjj.ntv.ui.order.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.ScreenUtils;
import com.taldanix.yjj.ntv.util.StringUtils;
import com.taldanix.yjj.ntv.http.task.model.CommentRes;
import com.taldanix.yjj.ntv.ui.base.BaseDialogFragment;
import com.taldanix.yjj.ntv.ui.order.fragment.presenter.CommentPresenter;
import com.taldanix.yjj.ntv.ui.order.view.IShowCmtView;

import rx.Subscription;

public class ShowCommentFragment extends BaseDialogFragment implements IShowCmtView {


  private TagContainerLayout tagContainer;
  private AppCompatRatingBar ratingBar;
  private TextView accountView;
  private TextView commentView;

  private CommentPresenter commentPresenter;
  private String orderId;

  @Override
  public void showComment(CommentRes commentData){
    String comment = commentData.getFevaludesc();
    String rating = commentData.getFqualstar();
    String amount = commentData.getFrealamount();
    String tags = commentData.getFqual_txt();
    if(StringUtils.isEmpty(tags)){
      tagContainer.setVisibility(View.GONE);
    }else{
      tagContainer.setVisibility(View.VISIBLE);
      // Tags arrive as one comma-separated string, and each piece becomes one tag. For example,
      // "a,b" gives two tags. The tags of an earlier load are removed first.
      tagContainer.removeAllViews();
      String[] tagArray = tags.split(",");
      for(String tag:tagArray){
        tagContainer.addTag(tag);
      }
    }
    // The amount must parse as a float. It is then formatted into the order_income2 string
    // resource.
    float money = Float.parseFloat(amount);
    String accountContent = String.format(AppLike.getAppContext().getString(R.string.order_income2), money);
    SpannableString spanString = new SpannableString(accountContent);
    RelativeSizeSpan relate = new RelativeSizeSpan(1.5f);
    // Enlarges every character except the last by 1.5 times, so for a 6-character text, characters
    // 0 to 4 are enlarged.
    spanString.setSpan(relate, 0, accountContent.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    accountView.setText(spanString);
    if(StringUtils.isEmpty(rating)){
      ratingBar.setProgress(0);
    }else{
      // Only the last character is read, and it must be a digit. The bar's progress is twice that
      // value, so "3" gives 6. An empty rating gives 0.
      rating = rating.substring(rating.length()-1, rating.length());
      int r = Integer.parseInt(rating);
      ratingBar.setProgress(r*2);
    }
    // With no comment, a fixed placeholder is centred. Otherwise the text is aligned to the top
    // start.
    if(StringUtils.isEmpty(comment)){
      commentView.setText("暂无评论");
      commentView.setGravity(Gravity.CENTER);
    }else{
      commentView.setText(comment);
      commentView.setGravity(Gravity.TOP | Gravity.START);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    commentPresenter = new CommentPresenter(this);
    orderId = getArguments().getString("orderId");
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflated against the container without attaching, so the root's layout attributes are
    // resolved but the dialog attaches the view itself.
    View view = inflater.inflate(R.layout.fragment_diaglog_cmt, container, false);
    ratingBar = (AppCompatRatingBar) view.findViewById(R.id.rb);
    tagContainer = (TagContainerLayout) view.findViewById(R.id.container);
    accountView = (TextView) view.findViewById(R.id.tv_account);
    commentView = (TextView) view.findViewById(R.id.comment);
    return view;
  }


  @Override public void onDetach() {
    super.onDetach();
    subscription.unsubscribe();
  }

  private Subscription subscription;

  @Override public void onResume() {
    super.onResume();
    Window window = getDialog().getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    int width = ScreenUtils.getScreenWidth();
    int height = ScreenUtils.getScreenHeight();
    // Width is 80% and height 75% of the screen, for example 1080 by 1920 gives 864 by 1440.
    window.setLayout(width*8/10, (int)(height*0.75d));
    // Runs on every resume, and each new subscription replaces the one kept before.
    subscription = commentPresenter.loadComment(orderId);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The close button dismisses the dialog.
    view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }
}
