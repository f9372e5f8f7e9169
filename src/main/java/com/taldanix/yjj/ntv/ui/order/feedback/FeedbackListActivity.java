/*
 * Screen with two tabs listing feedback for one order: it reads the order number from the intent
 * and builds two FeedbackListFragment pages, one per handling status. A FragmentPagerAdapter
 * serves these pages to the ViewPager, and the TabLayout takes its tab labels from the adapter's
 * titles.
 */
package com.taldanix.yjj.ntv.ui.order.feedback;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends ToolbarActivity {

    @BindView(R.id.id_tablayout)
    TabLayout tabLayout;
    private FeedbackPagerAdapter pagerAdapter;
    /**
     * Titles are matched to pages by index, so their order must follow the order in which
     * initFragments adds the fragments.
     */
    private static String[] TAB_TITLES = {"已提交", "已受理"};
    private ViewPager viewPager;
    private List<Fragment> fragmentList =new ArrayList<>(2);
    private String orderNumber;

    public void initFragments() {
        orderNumber = getIntent().getStringExtra("orderNumber");
        // The status codes select which handling status each page asks the server for: the first
        // tab uses handle_sta001, the second handle_sta002.
        FeedbackListFragment receivedFragment = FeedbackListFragment.newInstance(orderNumber, "handle_sta001");
        FeedbackListFragment acceptedFragment =  FeedbackListFragment.newInstance(orderNumber, "handle_sta002");
        fragmentList.add(receivedFragment);
        fragmentList.add(acceptedFragment);
    }

    @Override
    public String getTitleText() {
        return "问题反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);

        // Runs before the adapter is built, because the adapter keeps a reference to fragmentList
        // and reports its size as the page count.
        initFragments();
        pagerAdapter = new FeedbackPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager = (ViewPager)findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    public class FeedbackPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FeedbackPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 have a title; a third fragment would need a third entry in
            // TAB_TITLES.
            return TAB_TITLES[position];
        }
    }


}
