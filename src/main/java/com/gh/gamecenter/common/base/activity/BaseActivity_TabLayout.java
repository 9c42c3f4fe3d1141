package com.gh.gamecenter.common.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar screen of tabs: the fragments of populateFragments in a ViewPager, one tab a fragment,
 * titled by populateTitles in the same order.
 */
public abstract class BaseActivity_TabLayout extends ToolBarActivity {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected TabIndicatorView tabIndicator;

    protected final List<Fragment> fragments = new ArrayList<>();
    protected final List<String> tabTitles = new ArrayList<>();

    /**
     * The page shown first.
     */
    protected int initialPageIndex;

    protected abstract void populateFragments(List<Fragment> fragments);

    protected abstract void populateTitles(List<String> tabTitleList);

    /**
     * A view to show as the tab at position; null keeps the plain title tab.
     */
    @Nullable
    protected View createCustomTabView(int position, String tabTitle) {
        return null;
    }

    /**
     * Called for each tab when it is set up and whenever it is selected or unselected.
     */
    protected void updateTabSelection(TabLayout.Tab tab, boolean select) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout_viewpager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = findViewById(R.id.activity_view_pager);
        tabLayout = findViewById(R.id.activity_tab_layout);
        tabIndicator = findViewById(R.id.activity_tab_indicator);

        initialPageIndex = getIntent().getIntExtra("position", initialPageIndex);
        populateFragments(fragments);
        populateTitles(tabTitles);

        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(createPagerAdapter());
        viewPager.setCurrentItem(initialPageIndex, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        if (tabIndicator != null) {
            tabIndicator.setupWithTabLayout(tabLayout);
            tabIndicator.setupWithViewPager(viewPager);
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            View customView = createCustomTabView(i, i < tabTitles.size() ? tabTitles.get(i) : null);
            if (customView != null) {
                tab.setCustomView(customView);
            }
        }
        setupTabLayout();
    }

    /**
     * Adapter of the pager: by default one page a fragment, titled by tabTitles.
     */
    protected PagerAdapter createPagerAdapter() {
        return new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position < tabTitles.size() ? tabTitles.get(position) : null;
            }
        };
    }

    /**
     * Marks the current tab and follows the selection: updateTabSelection for each tab that is
     * selected or unselected, onTabSelected with the selected position.
     */
    protected void setupTabLayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                updateTabSelection(tab, i == viewPager.getCurrentItem());
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabSelection(tab, true);
                BaseActivity_TabLayout.this.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabSelection(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    protected void onTabSelected(int position) {
    }

    protected void onPageChanged(int position) {
    }
}
