/*
 * Built only by TipPopupBuilder, TipPopup reads the builder's fields when show runs rather than at
 * build time, so builder changes made before show still apply. show inflates the tip layout,
 * shifts its arrow, and wraps it in a transparent wrap-content PopupWindow under the anchor. It
 * also wires tap-to-close and the listener.
 */
package com.taldanix.yjj.ntv.tip.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.taldanix.yjj.ntv.R;

/**
 * A guide bubble shown below its anchor, its arrow pointing up at it. When dismissable, a tap on
 * the bubble closes it; the listener hears it shown and closed.
 */
public class TipPopup {
    private final TipPopupBuilder builder;
    /**
     * Read at tap time, so it can be switched even after show.
     */
    private boolean dismissable;
    private PopupWindow window;

    TipPopup(TipPopupBuilder builder) {
        this.builder = builder;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public void show(Activity activity) {
        View content = LayoutInflater.from(activity).inflate(R.layout.tip_popup, null);
        View arrow = content.findViewById(R.id.tip_arrow);
        ((LinearLayout.LayoutParams) arrow.getLayoutParams()).leftMargin = builder.arrowOffset;
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(builder.outsideTouchable);
        window.setFocusable(builder.focusable);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissable) {
                    window.dismiss();
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (builder.listener != null) {
                    builder.listener.onDismiss();
                }
            }
        });
        // offsetX and offsetY shift the popup from the anchor's bottom-left corner, e.g. (0, 8)
        // places it 8 px lower.
        window.showAsDropDown(builder.anchor, builder.offsetX, builder.offsetY);
        // onShow fires only after the window is on screen; onDismiss comes from the dismiss
        // listener however the window closes.
        if (builder.listener != null) {
            builder.listener.onShow();
        }
    }
}
