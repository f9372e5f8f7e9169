/*
 * Builds five TabTaskFragment pages from two parallel arrays and keeps every page alive off
 * screen. showTitle always records the tab label in HomeActivity.pendingLabel but writes the
 * toolbar only while this fragment is visible. A pending refreshTab is consumed both on resume and
 * when the fragment is unhidden.
 */
package com.taldanix.yjj.ntv.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.home.adapter.TabPagerAdapter;
import com.taldanix.yjj.ntv.ui.home.child.TabTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页：按订单状态分成五个标签，每个标签是一个 TabTaskFragment（tab_index 0 到 4）。
 * 切换标签时把标签名写进 HomeActivity 的标题。
 */
public class HomeFragment extends Fragment {

    /**
     * 下次订单页显示时要切到的标签（OrderDetailActivity 在订单状态变化后设置）；-1 表示不切换。
     */
    public static int refreshTab = -1;

    /**
     * Index order matches the tab_index 0 to 4 given to each page; TAG_1_NAMES must stay the same
     * length.
     */
    private static final String[] TAB_TITLES = new String[]{"待确认", "待预约", "服务中", "已完工", "已结算"};
    /**
     * Label of each page's first tag, aligned by index with TAB_TITLES.
     */
    private static final String[] TAG_1_NAMES = new String[]{"期望时间", "期望时间", "预约时间", "服务时间", "服务时间"};

    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_tasks);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);

        List<Fragment> fragments = new ArrayList<>(TAB_TITLES.length);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabTaskFragment fragment = new TabTaskFragment();
            Bundle args = new Bundle();
            args.putInt("tab_index", i);
            args.putString("tag_1_name", TAG_1_NAMES[i]);
            args.putString("tag_2_name", "服务地址");
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), TAB_TITLES, fragments));
        // A limit of length minus one keeps all five pages created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the title for the initial page, for which onPageSelected is not called.
        showTitle(viewPager.getCurrentItem());
    }

    private void showTitle(int position) {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            // Recorded even while hidden, so HomeActivity always holds the label of the current
            // tab.
            activity.pendingLabel = TAB_TITLES[position];
            if (!isHidden()) {
                ((TextView) activity.findViewById(R.id.toolbar_title_id)).setText(TAB_TITLES[position]);
            }
        }
    }

    /**
     * 切到第 index 个标签；该标签随即变为可见并加载它的订单。
     */
    public void switchTab(int index) {
        // Null before onCreateView, in which case the request is dropped.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Consumes refreshTab once: it is reset to -1 before switching, e.g. refreshTab 3 moves to 已完工
     * and later resumes leave the tab alone.
     */
    private void checkRefreshTab() {
        if (refreshTab >= 0) {
            int index = refreshTab;
            refreshTab = -1;
            switchTab(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefreshTab();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment brought back with a show transaction is not resumed again, so unhiding needs
        // its own check.
        if (!hidden) {
            checkRefreshTab();
        }
    }
}
