/*
 * Abstract span whose subclasses supply onClick.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable part of a text; the caller's onClick runs when it is tapped. The colour comes from a
 * span of its own, so this one draws the text without the default link colour and underline.
 */
public abstract class LinkClickListener extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call that would apply the link colour is skipped, and only the underline is
        // turned off.
        ds.setUnderlineText(false);
    }
}
