/*
 * Builds a three-tab page on top of the base tabs fragment. fillFragments and fillTitles add pages
 * and titles in matching order, so index i in each list describes the same tab. The TAB_ constants
 * name those indices. Selecting a page posts its index on the default EventBus.
 */
package app.info.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui3.BaseTabsFragment;

import androidx.annotation.Nullable;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.eventbus.EBUISwitch;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoWrapperFragment extends BaseTabsFragment {
    public static final String TAG = "InfoWrapperFragment";

    /**
     * These indices must follow the add order in fillFragments and fillTitles, because
     * createCustomTab compares positions against TAB_STRATEGY.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_STRATEGY = 1;
    public static final int TAB_THIRD = 2;

    @Override
    public void fillFragments(List<Fragment> fragmentList) {
        fragmentList.add(new NewsListFragment());
        fragmentList.add(new InfoStrategyFragment());
        fragmentList.add(new NewsListFragment2());
    }

    @Override
    public void fillTitles(List<String> titleList) {
        titleList.add(getString(R.string.news_zixun));
        titleList.add(getString(R.string.news_gonglve));
        titleList.add(getString(R.string.article_gonglve_hint));
    }

    @Override
    public void onPageSelected(int position) {
        String tabName = titles.get(position) + "Tab";

        // Subscribers learn of the switch from the TAG sender and the selected index.
        EventBus.getDefault().post(new EBUISwitch(TAG, position));
    }

    @Override
    public View createCustomTab(int position, String title) {
        if (position == TAB_STRATEGY) {
            // Only the strategy tab gets this custom layout. It is inflated without a parent, and
            // the title argument is not applied here.
            return LayoutInflater.from(getContext()).inflate(R.layout.tab_item_info_strategy, null);
        }
        return super.createCustomTab(position, title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle(getString(R.string.info_center_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // divider comes from the base class and may be absent, hence the null check before showing
        // it.
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
