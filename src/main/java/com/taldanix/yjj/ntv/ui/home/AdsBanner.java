/*
 * Banner whose items are image URLs: for each position it inflates item_home_ads and has Picasso
 * load that URL into the layout's iv ImageView, while paging and the indicator come from
 * BaseIndicatorBanner.
 */
package com.taldanix.yjj.ntv.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.squareup.picasso.Picasso;
import com.taldanix.yjj.ntv.R;

public class AdsBanner extends BaseIndicatorBanner<String, AdsBanner> {

    public AdsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_ads, null, false);

        final ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        // mDatas and mContext are inherited from the banner base class; the position indexes the
        // URL list directly.
        String url = mDatas.get(position);
        Picasso.with(mContext)
                .load(url)
                .into(imageView);
        return view;
    }
}
