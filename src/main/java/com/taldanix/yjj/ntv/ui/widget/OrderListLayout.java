/*
 * Lays out order rows as a vertical list with a fold button that limits the list to
 * maxVisibleCount rows until expanded. setItems stores the list and calls refreshItems, which
 * inflates one row per item through addItemView and adds the button last. Clicks on the button
 * then add or remove rows in place without a full rebuild. In editable mode, each row's amount
 * field has an AmountTextWatcher that writes back into the shared OrderItem list and reports a
 * recomputed total to the OnAmountChangeListener.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.widget.model.OrderItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单中展示订单内容的自定义View
 * 需要可折叠
 */
public class OrderListLayout extends LinearLayout {

    /**
     * Rows shown while folded. The collapse loop uses the literal 6, one more than this value, so
     * the two must change together.
     */
    private int maxVisibleCount = 5;

    /**
     * Kept across setItems calls, so a rebuild while expanded shows every row.
     */
    private boolean expanded = false;

    private boolean showFoldButton = true;

    private boolean editable = false;


    private List<OrderItem> items;
    private double total;

    private OnAmountChangeListener amountListener;

    /**
     * Only the constructor that takes attrs reads the XML flags and installs the layout
     * transition. This constructor and the three-argument one keep the field defaults and add no
     * animation.
     */
    public OrderListLayout(Context context) {
        super(context);
    }

    public OrderListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, transition.getAnimator(LayoutTransition.APPEARING));
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, transition.getAnimator(LayoutTransition.CHANGE_APPEARING));
        // With the disappearing animators set to null, removed rows vanish at once while added
        // rows still animate in.
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        this.setLayoutTransition(transition);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OrderListLayout);
        editable = array.getBoolean(R.styleable.OrderListLayout_list_editable, false);
        showFoldButton = array.getBoolean(R.styleable.OrderListLayout_show_foldButton, true);
        array.recycle();
    }

    public OrderListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void refreshItems() {
        if (items == null)
            return;

        // A null or empty list returns before the children are cleared, so rows from an earlier
        // setItems stay on screen.
        if (items.size() == 0)
            return;
        int count = items.size();
        // Example: with 8 items folded, count is 5; the same 8 items expanded, or with the button
        // disabled, give a count of 8.
        if (showFoldButton && !expanded)
            count = items.size() > maxVisibleCount ? maxVisibleCount : items.size();
        // 记得暂时清除所有view
        removeAllViewsInLayout();
        // 总部分，可折叠
        for (int i = 0; i < count; ++i)
            addItemView(i);

        final AppCompatImageView foldButton = new AppCompatImageView(getContext());
        foldButton.setImageResource(expanded ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
        // Added after the rows, so the button is the last child; the collapse loop relies on that
        // position.
        addView(foldButton);
        final LayoutParams layoutParams = (LayoutParams) foldButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = 10;
        foldButton.setLayoutParams(layoutParams);

        // Captured for the click listener, so expanding uses the list size at the time the rows
        // were built.
        final int size = this.items.size();
        if (!showFoldButton)
            foldButton.setVisibility(GONE);
        // Below 5 rows, every item already fits and the button is hidden; it stays visible
        // whenever count is 5 or more.
        if (count < maxVisibleCount)
            foldButton.setVisibility(GONE);

        foldButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                if (expanded) {
                    // Items from index 5 on are inserted at their own index, ahead of the button,
                    // as addItemView draws the first rows.
                    for (int i = maxVisibleCount; i < size; ++i) {
                        addItemView(i);
                    }
                } else {
                    // Removes the child just before the button until 5 rows and the button remain.
                    // Example: 8 rows plus the button make 9 children, and three removals at index
                    // count-2 drop rows 7, 6 and 5.
                    while (getChildCount() > 6)
                        removeViewAt(getChildCount() - 1 - 1);
                }
                foldButton.setImageResource(expanded ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
            }
        });

    }

    private void addItemView(int i) {
        OrderItem item = items.get(i);
        View view = View.inflate(getContext(), R.layout.order_child, null);
        TextView nameTv = (TextView) view.findViewById(R.id.order_name);
        EditText amountEdit = (EditText) view.findViewById(R.id.order_amount);
        // An editable row starts with an empty field that shows the amount only as a hint, so the
        // watcher sees nothing until the user types. The position passed is the item's index in
        // items.
        if (editable) {
            amountEdit.setBackgroundResource(R.drawable.edit_input_border);
            amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            amountEdit.setSelection(amountEdit.getText().toString().length());
            amountEdit.addTextChangedListener(new AmountTextWatcher(i, item.getAmount()));
            amountEdit.setHint(item.getAmount() + "");
        } else {
            amountEdit.setBackgroundResource(0);
            amountEdit.setTextColor(getResources().getColor(R.color.lib_font_color_sec));
            amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // TYPE_NULL opens no soft keyboard, so a read-only row shows the amount as plain text.
            amountEdit.setInputType(InputType.TYPE_NULL);
            amountEdit.setText(item.getAmount() + "");
        }
        TextView price = (TextView) view.findViewById(R.id.order_price);
        nameTv.setText(item.getName());
        double singlePrice = item.getPrice();
        // BigDecimal.valueOf takes the double's decimal form and rounds down to 2 places: 3.999
        // becomes 3.99, and 0.29 stays 0.29.
        BigDecimal bgPrice = BigDecimal.valueOf(singlePrice).setScale(2, BigDecimal.ROUND_DOWN);
        // Example: a price of 12.5 with unit 斤 prints ￥12.50/斤; a null unit or the unit 无 prints
        // only ￥12.50.
        if (item.getUnit() != null && !"无".equals(item.getUnit())) {
            price.setText("￥" + bgPrice + "/" + item.getUnit());
        } else {
            price.setText("￥" + bgPrice);
        }
        // Inserting at index i instead of appending keeps each row ahead of the fold button when
        // the click handler adds rows after the button exists.
        addView(view, i);
    }

    /**
     * The list is held by reference, and the watchers write amounts and changed flags into these
     * same OrderItem objects, so the caller's list reflects edits.
     */
    public void setItems(List<OrderItem> items, double total) {
        this.items = items;
        this.total = total;
        refreshItems();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Without a listener, edits still update the items but no total is reported.
     */
    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        amountListener = listener;
    }

    public interface OnAmountChangeListener {

        /**
         * Receives the sum of amount × price over every item, including rows that are folded away.
         */
        void onAmountChanged(double amount);
    }

    /**
     * Negative input only toasts and leaves the item unchanged. Input equal to the original clears
     * changed. Empty or unparseable text throws NumberFormatException, which
     * restores the original amount.
     */
    private class AmountTextWatcher implements TextWatcher {

        /**
         * Index into items, fixed when the row was built.
         */
        private int position;

        /**
         * Amount when the row was created; used for the changed flag and restored on unparseable
         * input.
         */
        private double originalAmount;

        public AmountTextWatcher(int position, double amount) {
            this.position = position;
            this.originalAmount = amount;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Example: typing 3 for an item priced 2.5, with one other item of amount 1 at
                // price 4, reports 3 × 2.5 + 1 × 4 = 11.5.
                double am = Double.parseDouble(editable.toString().trim());
                if (am < 0) {
                    // A negative value leaves the item and the total unchanged, while the field
                    // keeps the negative text.
                    Toast.makeText(getContext(), "数值不能小于0！", Toast.LENGTH_SHORT).show();
                } else {
                    items.get(position).setAmount(am);
                    // Exact double comparison: typing 2.0 when the original was 2 counts as
                    // unchanged.
                    items.get(position).setChanged(originalAmount != am);
                    if (amountListener != null) {
                        // 更新总价
                        double sum = 0;
                        for (OrderItem item : items) {
                            double singlePrice = item.getPrice();
                            sum += item.getAmount() * singlePrice;
                        }
                        amountListener.onAmountChanged(sum);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                items.get(position).setAmount(originalAmount);
                items.get(position).setChanged(false);
                if (amountListener != null) {
                    // 更新总价
                    double sum = 0;
                    for (OrderItem item : items) {
                        double singlePrice = item.getPrice();
                        sum += item.getAmount() * singlePrice;
                    }
                    amountListener.onAmountChanged(sum);
                }
            }
        }
    }
}
