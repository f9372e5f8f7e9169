/*
 * A guide banner whose pages are images given as Integer resource ids, with a jump text on the
 * final page that forwards clicks to OnJumpClickListener. The base class supplies the page data
 * and the context through mDatas and mContext.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.squareup.picasso.Picasso;
import com.taldanix.yjj.ntv.R;

/**
 * desc   :最后一页的时候显示的“跳过”的控件
 */

public class SimpleGuideBanner extends BaseIndicatorBanner<Integer, SimpleGuideBanner> {

    private OnJumpClickListener jumpListener;

    public SimpleGuideBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Tells the base banner not to show its bar when the last page is reached.
        setBarShowWhenLast(false);
    }


    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_simple_guide, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        TextView jumpTv = (TextView) inflate.findViewById(R.id.tv_jump);

        // Picasso takes this value through load(int) after unboxing, as a drawable resource id, so
        // a null entry throws.
        Integer model = mDatas.get(position);

        // Example: with 3 pages, only position 2 shows the jump text.
        jumpTv.setVisibility(position == mDatas.size() - 1 ? VISIBLE : GONE);

        Picasso.with(mContext)
                .load(model)
                .into(imageView);

        // Every page gets a listener, but only the last page's text is visible to receive clicks.
        jumpTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpListener != null) {
                    jumpListener.onJumpClick();
                }
            }
        });
        return inflate;
    }

    public void setOnJumpClickL(OnJumpClickListener onJumpClickL) {
        this.jumpListener = onJumpClickL;
    }

    public interface OnJumpClickListener {

        void onJumpClick();
    }
}
