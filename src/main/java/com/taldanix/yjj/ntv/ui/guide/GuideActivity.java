/*
 * Shows a guide of three bundled splash images in a banner with a styled page indicator, then
 * hands over to login. When the banner's jump action fires, the guide is marked as shown in
 * AppPrefs, LoginActivity is started and this activity finishes, so pressing back from login does
 * not return here.
 */
package com.taldanix.yjj.ntv.ui.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.account.LoginActivity;
import com.taldanix.yjj.ntv.ui.widget.SimpleGuideBanner;
import com.taldanix.yjj.ntv.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        List<Integer> imageIds = new ArrayList<>();
        imageIds.add(R.mipmap.splash_1);
        imageIds.add(R.mipmap.splash_2);
        imageIds.add(R.mipmap.splash_3);

        SimpleGuideBanner simpleGuideBanner = (SimpleGuideBanner) findViewById(R.id.sgb);

        //设置指示器宽高
        simpleGuideBanner.setIndicatorWidth(6)
                .setIndicatorHeight(6)
                .setIndicatorSelectColor(Color.parseColor("#a2a9ac"))
                .setIndicatorUnselectColor(Color.parseColor("#e3e7e9"))
                .setIndicatorGap(12)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .barPadding(0f, 10f, 0f, 10f)
                .setSource(imageIds)
                .setAutoScrollEnable(false)
                .startScroll();

        simpleGuideBanner.setOnJumpClickL(new SimpleGuideBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                // The flag is written before leaving, so it is already stored by the time
                // LoginActivity starts.
                AppPrefs.setGuideShown(true);
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
