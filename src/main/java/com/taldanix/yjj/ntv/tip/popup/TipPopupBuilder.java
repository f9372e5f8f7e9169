/*
 * Fluent setters write package-private fields that TipPopup reads directly, and build wraps this
 * same builder without copying. Unset fields keep Java defaults: zero offsets, not
 * outside-touchable, not focusable, no listener and no key.
 */
package com.taldanix.yjj.ntv.tip.popup;

import android.view.View;

import com.taldanix.yjj.ntv.tip.key.TipPopupKey;

/**
 * Collects how a guide tip is shown: the view it points at, its offset below that view (px), how
 * far from its left edge the arrow sits (px), whether touches outside it reach the popup and
 * whether it takes focus, who hears it shown and dismissed, and its key.
 */
public class TipPopupBuilder {

    /**
     * Told when the tip is shown and when it goes away.
     */
    public interface TipPopupListener {
        void onShow();

        void onDismiss();
    }

    /**
     * View the popup is dropped below.
     */
    View anchor;
    int offsetX;
    int offsetY;
    /**
     * Left margin in px for the arrow view, e.g. 40 puts the arrow 40 px from the bubble's left
     * edge.
     */
    int arrowOffset;
    boolean outsideTouchable;
    boolean focusable;
    /**
     * May stay null; TipPopup checks it before each callback.
     */
    TipPopupListener listener;
    TipPopupKey key;

    public TipPopupBuilder anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public TipPopupBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public TipPopupBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public TipPopupBuilder setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
        return this;
    }

    public TipPopupBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public TipPopupBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public TipPopupBuilder setListener(TipPopupListener listener) {
        this.listener = listener;
        return this;
    }

    public TipPopupBuilder setKey(TipPopupKey key) {
        this.key = key;
        return this;
    }

    /**
     * Each call returns a new TipPopup sharing this builder, so later setter calls affect every
     * popup it built that has not yet been shown.
     */
    public TipPopup build() {
        return new TipPopup(this);
    }
}
