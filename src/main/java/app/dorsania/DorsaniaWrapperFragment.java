/*
 * Hosts a three-tab gift center: a newest tab backed by DorsaniaSearchFragment, a followed tab and
 * a third list. Each tab change is logged and rebroadcast as an EBUISwitch on the DorsaniaActivity
 * channel, and this fragment also listens on that channel. Standalone, it sets a title and a
 * manage menu action that is visible only on tab 1 and opens the follow screen. EBReuse open and
 * close events swap the tab bar for a history title and lock or unlock pager swiping.
 */
package app.dorsania;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.Analytics;
import app.analytics.ExtensionsKt;
import app.ui3.BaseTabsFragment;

import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.databinding.FragmentDorsaniaWrapperBinding;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class DorsaniaWrapperFragment extends BaseTabsFragment {

    public final static String DORSANIA_ACTIVITY_FROM = "DorsaniaActivity";
    /**
     * EBReuse types: the open type hides the tab bar and shows the history title, and the close
     * type restores the tab bar.
     */
    public final static String OPEN_PAGE_TYPE = "openPage";
    public final static String CLOSE_PAGE_TYPE = "closePage";

    private FragmentDorsaniaWrapperBinding binding;
    /**
     * Kept so touch events can be forwarded to it; assigned when fillFragments builds the tabs.
     */
    private DorsaniaSearchFragment newestFragment;
    private MenuItem manageMenuItem;

    /**
     * Tells listeners on the DorsaniaActivity channel to switch to tab 0.
     */
    public static void postTabSwitchToFirst() {
        EventBus.getDefault().post(new EBUISwitch(DORSANIA_ACTIVITY_FROM, 0));
    }

    @Override
    public void bindClickListeners(View rootView) {
        super.bindClickListeners(rootView);

        binding = FragmentDorsaniaWrapperBinding.bind(rootView);
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();

        binding.fragmentTabRl.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface));
        binding.divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_divider));
        ExtensionsKt.setStatusBarStyle(requireActivity(), R.color.black, R.color.white);
        // Only tabs whose custom view holds a CheckedTextView title are recolored: the selected
        // tab gets text_theme and the rest get text_secondary.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View v = tab.getCustomView().findViewById(R.id.tab_title);
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).setTextColor(ContextCompat.getColor(requireContext(), tab.isSelected() ? R.color.text_theme : R.color.text_secondary));
                }
            }
        }
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        if (R.id.layout_menu_manage == item.getItemId()) {
            // Opens the follow screen with request code 8 and the entrance extended by the gift
            // center follow marker.
            startActivityForResult(
                    ConcernActivity.getIntent(getContext(), entrance + "+(礼包中心:关注)"),
                    8)
            ;
        }
    }

    @Override
    public void onMotionEvent(MotionEvent ev) {
        if (newestFragment != null) {
            newestFragment.onTouchEvent(ev);
        }
    }

    @Override
    public void fillFragments(List<Fragment> list) {
        list.add(newestFragment = new DorsaniaSearchFragment());
        list.add(new DorsaniaConcernFragment());
        list.add(new DorsaniaFragment());
    }

    @Override
    public void fillTitles(List<String> list) {
        list.add(getString(R.string.dorsania_newest));
        list.add(getString(R.string.dorsania_concern));
        list.add(getString(R.string.dorsania_chunhaoxiang));
    }

    @Override
    public void onPageSelected(int position) {
        String tabClickEvent = titles.get(position) + "Tab";
        Analytics.logEvent("GameGiftCenterTabSelected", "tab_name", titles.get(position));
        EventBus.getDefault().post(new EBUISwitch(DORSANIA_ACTIVITY_FROM, position));
        // manageMenuItem exists only in standalone mode, where onActivityCreated sets it up.
        if (!isFromTabWrapper) {
            manageMenuItem.getActionView().findViewById(R.id.manageTv).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When isFromTabWrapper is true, no toolbar title or menu is set up here.
        if (!isFromTabWrapper) {
            setTitle(R.string.title_dorsania);
            inflateMenu(R.menu.menu_manage);
            manageMenuItem = findMenuItem(R.id.layout_menu_manage);
            ((TextView) manageMenuItem.getActionView().findViewById(R.id.manageTv)).setText("管理");
            manageMenuItem.getActionView().findViewById(R.id.manageTv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The keyboard does not pop up when the page opens.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch swith) {
        // A switch to position 1 on this channel, including the one onPageSelected posts, triggers
        // a further switch to initialPage.
        if (DORSANIA_ACTIVITY_FROM.equals(swith.getFrom()) && swith.getPosition() == 1) {
            EventBus.getDefault().post(new EBUISwitch(DORSANIA_ACTIVITY_FROM, initialPage));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 100 ms after the view exists, listeners on the channel are told to switch to tab 0.
        view.postDelayed(DorsaniaWrapperFragment::postTabSwitchToFirst, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dorsania_wrapper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse reuse) {
        // Types other than the open and close types are ignored.
        if (OPEN_PAGE_TYPE.equals(reuse.getType())) {
            binding.fragmentTabRl.setVisibility(View.GONE);
            binding.dorsaniaHistoryTitle.setVisibility(View.VISIBLE);
            binding.dorsaniaHistoryTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
            // 取消viewpager的滑动
            viewPager.setScrollable(false);
        } else if (CLOSE_PAGE_TYPE.equals(reuse.getType())) {
            binding.fragmentTabRl.setVisibility(View.VISIBLE);
            binding.dorsaniaHistoryTitle.setVisibility(View.GONE);
            viewPager.setScrollable(true);
        }
    }

}
