// Stand-in for androidtagview's tag (androidtagview is not served here): one tag in a
// TagContainerLayout, a rounded grey label. The click callbacks are the container's; this stand-in
// shows no remove cross, so onTagCrossClick is never called.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * This stub extends TextView, whereas androidtagview's TagView is a plain View that draws its text
 * and background itself.
 */
public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xff666666);
        setSingleLine(true);
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffeeeeee);
        background.setStroke((int) Math.max(1, density / 2), 0xffcccccc);
        background.setCornerRadius(15 * density);
        setBackground(background);
    }
}
