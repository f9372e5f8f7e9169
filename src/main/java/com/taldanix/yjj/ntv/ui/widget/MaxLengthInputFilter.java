/*
 * Runs on every edit of the field. It counts the units of the text that remains plus the incoming
 * text. It then either accepts the edit or keeps the longest prefix that fits, shows the message
 * and updates the counter.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Limits a text field to maxLength units, where a Chinese (non-ASCII) character takes two units and
 * any other one, so 500 units hold 250 Chinese characters. Input past the limit is cut to what
 * fits and the message is shown; countView shows the units used, as "used/maxLength".
 */
public class MaxLengthInputFilter implements InputFilter {
    private final Context context;
    private final int maxLength;
    private final TextView countView;
    private final String message;

    public MaxLengthInputFilter(Context context, int maxLength, TextView countView, String message) {
        this.context = context;
        this.maxLength = maxLength;
        this.countView = countView;
        this.message = message;
        // The counter shows 0 until the first edit, even if the field already holds text.
        showCount(0);
    }

    private static int units(char c) {
        return c > 0x7f ? 2 : 1;
    }

    private static int units(CharSequence text, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            count += units(text.charAt(i));
        }
        return count;
    }

    private void showCount(int used) {
        if (countView != null) {
            countView.setText(used + "/" + maxLength);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // dest without the replaced range dstart..dend is what survives the edit. Example: with
        // max 10 and dest "abcd" (4 units), typing two Chinese characters adds 4 for 8, which
        // fits, and returning null keeps the source as typed.
        int kept = units(dest, 0, dstart) + units(dest, dend, dest.length());
        int added = units(source, start, end);
        if (kept + added <= maxLength) {
            showCount(kept + added);
            return null;
        }
        int fit = start;
        int used = kept;
        // Cuts character by character. Example: with kept at 9 and max 10, the input "a中" keeps
        // only "a", because "中" needs 2 units.
        while (fit < end && used + units(source.charAt(fit)) <= maxLength) {
            used += units(source.charAt(fit));
            fit++;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        showCount(used);
        return source.subSequence(start, fit);
    }
}
