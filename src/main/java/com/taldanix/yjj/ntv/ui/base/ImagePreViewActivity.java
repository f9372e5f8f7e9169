/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, opened at a
 * chosen index. initViews reads the URL array and start index, sets an "n/total" title and hands
 * the array to ImagePagerAdapter, which builds one zoomable PhotoView per page and fills it
 * through Picasso. A page-change listener keeps the title in step with the visible page, and the
 * back icon closes the activity.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.github.chrisbanes.photoview.PhotoView;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.widget.HackyViewPager;

public class ImagePreViewActivity extends Activity {

    /**
     * Index of the image shown first, read from the "curPosition" extra and 0 when the extra is
     * absent.
     */
    private int curPosition;
    private String[] imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pre_view);
        initViews();
    }


    private void initViews() {
        final TextView titleView = (TextView) findViewById(R.id.tv_title);
        ImageView backView = (ImageView) findViewById(R.id.iv_back);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The launching intent must carry "imgIds"; without it imageUrls is null and the title line
        // throws.
        imageUrls = this.getIntent().getStringArrayExtra("imgIds");
        curPosition = this.getIntent().getIntExtra("curPosition", 0);

        // Positions are zero-based but shown one-based: curPosition 2 with 5 URLs gives the title
        // "3/5".
        titleView.setText((curPosition + 1) + "/" + imageUrls.length);

        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.vp_products);
        viewPager.setAdapter(new ImagePagerAdapter(imageUrls, curPosition));
        // The adapter is set first because ViewPager ignores setCurrentItem while it has no
        // adapter to give a page count.
        viewPager.setCurrentItem(curPosition, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                titleView.setText((position + 1) + "/" + imageUrls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Each page is the PhotoView itself, so instantiateItem returns the view as its key object,
     * isViewFromObject can compare by identity and destroyItem casts the object back to View to
     * remove it.
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        private String[] imageUrls;
        private int startPosition;

        public ImagePagerAdapter(String[] images, int startPosition) {
            this.imageUrls = images;
            this.startPosition = startPosition;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(container.getContext());

            // Both memory policies bypass Picasso's in-memory cache, so a page scrolled back into
            // view loads its image again instead of taking it from memory.
            Picasso.with(container.getContext())
                    .load(imageUrls[position])
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(photoView);

            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
