/*
 * Builds a tab screen from the tabs_layout resource. Subclasses supply titles and page fragments,
 * which feed a pager adapter, a TabLayout bound to the pager, and an indicator bound to both. Each
 * tab gets a custom view, either the subclass's or the default inflated one, whose text turns bold
 * and recolors on selection through a shared listener. When the view is recreated, fragments the
 * pager already created are reused only if their count equals the number of titles. Activity
 * results are forwarded to child fragments, and the tab bar and divider are repainted on a
 * night-mode change.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter2.TabPagerAdapter;


import java.util.ArrayList;
import java.util.List;
import com.gh.gamecenter.R;

/**
 * 带Tab的页面的基类
 */
public abstract class BaseTabsFragment extends ToolbarFragment implements ViewPager.OnPageChangeListener {
    /**
     * Argument key for the starting page, read in onViewCreated with default 0.
     */
    public static final String KEY_PAGE_INDEX = "PAGE_INDEX";
    public NoScrollableViewPager viewPager;
    public TabIndicatorView tabIndicator;
    @Nullable public View divider;
    public TabLayout tabLayout;
    public List<String> titles;
    public List<Fragment> fragments;
    public int initialPage = 0;

    public abstract void fillTitles(List<String> titles);

    public abstract void fillFragments(List<Fragment> fragments);

    /**
     * Passed to the indicator's setIndicatorWidth in onViewCreated.
     */
    public int getIndicatorWidth() {
        return 20;
    }

    public View createCustomTab(int position, String title) {
        // 如果需要自定义tab样式，在这里创建View；返回null时使用默认的tab样式
        return null;
    }

    @NonNull
    public static View createTabView(Context context, String title) {
        // Inflated without a parent. The title is set only when tabText is a CheckedTextView;
        // otherwise the layout's own text stays.
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        View textView = tabView.findViewById(R.id.tabText);
        if (textView instanceof CheckedTextView) {
            ((CheckedTextView) textView).setText(title);
        }
        return tabView;
    }

    /**
     * The custom view is either the TextView itself or contains one with id tabText. A tab with
     * neither is left unchanged.
     */
    public static void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        TextView textView;
        if (customView instanceof TextView) {
            textView = (TextView) customView;
        } else {
            textView = customView.findViewById(R.id.tabText);
        }
        if (textView == null) {
            return;
        }

        // 设置文字样式
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), 
                selected ? R.color.tabSelectedColor : R.color.tabUnselectedColor));
        
    }

    /**
     * The starting tab is styled here because the listener is added afterwards and only sees later
     * selection changes. An out-of-range initialPage makes getTabAt return null, so nothing is
     * styled. The other tabs keep their layout style until first unselected.
     */
    public static void setupTabs(TabLayout tabLayout, int initialPage) {
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab firstTab = tabLayout.getTabAt(initialPage);
            if (firstTab != null) {
                updateTabStyle(firstTab, true);
            }
        }

        // A reselected tab keeps the selected style.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.tabs_layout;
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();

        // Update tab bar background
        View tabBarContainer = requireView().findViewById(R.id.fragment_tab_container);
        if (tabBarContainer != null) {
            tabBarContainer.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.backgroundColor));

            // Update tab text colors by refreshing current tab styles
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // Get current tab selection state and refresh colors
                    boolean isSelected = tab.isSelected();
                    updateTabStyle(tab, isSelected);
                }
            }
        }

        if (divider != null) {
            divider.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.dividerColor));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every child fragment gets the result, whatever the request code.
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.fragment_tab_layout);
        viewPager = view.findViewById(R.id.fragment_view_pager);
        tabIndicator = view.findViewById(R.id.fragment_tab_indicator);
        divider = view.findViewById(R.id.divider_line);

        if (getArguments() != null) {
            // Read before the pager is set up, so setCurrentItem below can use it.
            initialPage = getArguments().getInt(KEY_PAGE_INDEX, 0);
        }
        titles = new ArrayList<>();
        // Titles must be filled before getSwitcherFragments, whose loop runs over titles.size().
        fillTitles(titles);

        // 优先复用ViewPager已创建的fragment，数量与titles不一致时重新填充
        fragments = new ArrayList<>(getSwitcherFragments());
        // With 3 titles where the pager holds only pages 0 and 2, two fragments come back, the
        // counts differ, and the list is refilled from scratch.
        if (fragments.isEmpty() || fragments.size() != titles.size()) {
            fragments.clear();
            fillFragments(fragments);
        }
        // Setting the limit to the page count keeps every page alive.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        // Set before setupWithViewPager so the tab selection follows the pager's current page.
        viewPager.setCurrentItem(initialPage);
        tabLayout.setupWithViewPager(viewPager);
        tabIndicator.setupWithTabLayout(tabLayout);
        tabIndicator.setupWithViewPager(viewPager);
        tabIndicator.setIndicatorWidth(getIndicatorWidth());

        // Custom views are attached after setupWithViewPager because binding rebuilds the tabs
        // from the adapter titles, which would discard views set earlier.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                String title = tab.getText() != null ? tab.getText().toString() : "";
                View customTabView = createCustomTab(i, title);
                if (customTabView == null) {
                    customTabView = createTabView(requireContext(), title);
                }
                tab.setCustomView(customTabView);
            }
        }
        setupTabs(tabLayout, initialPage);
    }

    // 获取ViewPager创建的各个fragment
    public final ArrayList<Fragment> getSwitcherFragments() {
        // fragment的tag是"android:switcher:" + viewPager.getId() + ":" + i格式，索引数量与titles相同
        // 使用固定的前缀格式，直接获取所有已创建的fragment
        String tag = "android:switcher:" + viewPager.getId() + ":";
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Positions the manager doesn't hold are skipped, so the list can be shorter than titles
        // and later fragments shift to lower indices.
        for (int i = 0, length = titles.size(); i < length; i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag + i);
            if (fragment != null) {
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
