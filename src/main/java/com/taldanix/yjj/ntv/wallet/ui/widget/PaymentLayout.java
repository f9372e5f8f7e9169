/*
 * Builds a vertical payment-method chooser in code. The first child is the "payment method" title
 * row, followed by one row for each PaymentMethod. The AliPay and WeChat rows each carry a check
 * icon tagged 3, and together these act as a single-choice group whose current choice is kept in
 * selectedPayment. The bank-card row has no check icon, and clicking it is forwarded to the
 * registered ChooseCardListener. Middle dividers are drawn between all of the rows.
 */
package com.taldanix.yjj.ntv.wallet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.seal.jienorlib.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentLayout extends LinearLayout {

    private ViewGroup titleView;

    /**
     * This starts as the method whose selected flag is true (AliPay) and changes only when a
     * check-icon row is clicked, never when the bank-card row is.
     */
    PaymentMethod selectedPayment;
    private ChooseCardListener chooseCardListener;

    public PaymentLayout(Context context) {
        super(context);
    }

    public PaymentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaymentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        // The order here fixes the layout: the divider style is set first, then the title is added
        // as the first child and the payment rows follow it.
        setOrientation(VERTICAL);
        setupDivider();
        setTitleView(getContext());
        setPayView(getContext());
    }

    private void refreshCheckIcon(ImageView checkView){
        // The check icon's image is swapped by hand after every change to its selected state.
        if(checkView.isSelected()){
            checkView.setImageResource(R.mipmap.wallet_sel);
        } else {
            checkView.setImageResource(R.mipmap.wallet_unsel);
        }
    }

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A row counts as a choice row when it contains a view tagged 3. findViewWithTag
            // compares tags with equals, so the boxed 3 here matches the tag set in setPayView.
            if(v.findViewWithTag(3) != null) {
                // Every child is visited so that all other choice rows are cleared, which makes
                // the selection exclusive. The title view has no tagged child, so it is skipped.
                for(int i = 0; i < getChildCount(); ++i){
                    View child = getChildAt(i);
                    ImageView checkIcon = child.findViewWithTag(3);
                    if(checkIcon != null){
                        if(child.getTag() == v.getTag()){
                            checkIcon.setSelected(true);
                            // The row tag is the method's type, and that type equals its position
                            // in values(). For example, clicking the WeChat row (tag 1) selects
                            // values()[1], which is WeChat, and clears AliPay's icon.
                            selectedPayment = PaymentMethod.values()[(Integer) v.getTag()];
                        } else {
                            checkIcon.setSelected(false);
                        }
                        refreshCheckIcon(checkIcon);
                    }
                }
            } else {
                if(chooseCardListener != null){
                    chooseCardListener.onChooseCard();
                }
            }
        }
    };

    /**
     * 设置支付列表
     * @param context
     */
    private void setPayView(Context context) {
        List<PaymentMethod> payMethods = PaymentMethod.getPaymentMethods();
        for (PaymentMethod m : payMethods) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(ConvertUtils.dp2px(14, context),ConvertUtils.dp2px(12, context),
                    ConvertUtils.dp2px(14, context),ConvertUtils.dp2px(12, context));
            layout.setBackgroundResource(R.drawable.lib_item_click_selector);
            // The click listener uses this tag both to find the clicked row among the children and
            // as the index into values().
            layout.setTag(m.type);
            ImageView iconImg = new ImageView(context);
            iconImg.setImageResource(m.iconRes);
            layout.addView(iconImg);
            TextView title = new TextView(context);
            title.setText(m.title);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            params.leftMargin = ConvertUtils.dp2px(10.5f, context);
            layout.addView(title, params);
            //支付宝、微信支付显示
            if(m.type != PaymentMethod.Union.type){
                ImageView checkIcon = new ImageView(context);
                // The starting state comes from the enum flag, and whichever method starts
                // selected also becomes the initial selectedPayment.
                checkIcon.setSelected(m.selected);
                LayoutParams checkIconParam =
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if(checkIcon.isSelected()){
                    selectedPayment = m;
                    checkIcon.setImageResource(R.mipmap.wallet_sel);
                } else {
                    checkIcon.setImageResource(R.mipmap.wallet_unsel);
                }
                // Tag 3 is the marker the click listener searches for to tell choice rows from the
                // bank-card row.
                checkIcon.setTag(3);
                layout.addView(checkIcon, checkIconParam);
            } else { //银行卡支付显示
                LayoutParams iconParam =
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                ImageView cardIcon = new ImageView(context);
                cardIcon.setImageResource(R.mipmap.wallet_detail_grey);
                layout.addView(cardIcon,iconParam);
            }
            layout.setOnClickListener(itemClickListener);
            addView(layout);
        }
    }

    /**
     * 设置title view
     * @param context
     */
    private void setTitleView(Context context) {
        // A repeat call reuses the existing title view but removes it and adds it again, which
        // moves it to the end of the children.
        if (titleView == null) {
            titleView = new RelativeLayout(context);
            titleView.setPadding(ConvertUtils.dp2px(12, context),
                    ConvertUtils.dp2px(15, context),
                    ConvertUtils.dp2px(12, context),
                    ConvertUtils.dp2px(15, context));
            TextView text = new TextView(context);
            text.setText("支付方式");
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            text.setTextColor(Color.parseColor("#333333"));
            titleView.addView(text);
            ((RelativeLayout.LayoutParams)text.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            removeView(titleView);
        }
        addView(titleView);
    }

    /**
     * 设置分割线样式
     */
    public void setupDivider() {
        // The divider padding value is in pixels, and SHOW_DIVIDER_MIDDLE draws dividers only
        // between children, never above the first or below the last.
        setDividerPadding(12);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setShape(GradientDrawable.RECTANGLE);
        divider.setColor(Color.parseColor("#dcdada"));
        setDividerDrawable(divider);
    }

    /**
     * Each type value must equal the constant's ordinal, because the click listener turns a row
     * tag back into a method through values()[type].
     */
    enum PaymentMethod {
        //支付方式
        AliPay("支付宝支付", R.mipmap.wallet_pay_alipay,true , 0),
        WeChat("微信支付", R.mipmap.wallet_pay_wx,false,1),
        Union("银行卡支付",R.mipmap.wallet_pay_union,false,2);

        String title;
        boolean selected;
        int iconRes;
        int type;

        PaymentMethod(String title, int iconRes, boolean selected,int type) {
            this.title = title;
            this.iconRes = iconRes;
            this.selected = selected;
            this.type = type;
        }

        /**
         * The rows appear in the order of this list, and each row's tag is its method's type.
         */
        public static List<PaymentMethod> getPaymentMethods() {
            List<PaymentMethod> payMethods = new ArrayList<>();
            payMethods.add(AliPay);
            payMethods.add(WeChat);
            payMethods.add(Union);
            return payMethods;
        }

    }

    public PaymentMethod getSelectedPayment() {
        return selectedPayment;
    }

    public void setOnChooseCardClickListener(ChooseCardListener listener) {
        this.chooseCardListener = listener;
    }

    public interface ChooseCardListener{
        void onChooseCard();
    }
}
