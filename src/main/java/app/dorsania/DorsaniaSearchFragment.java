/*
 * Hosts a search bar, a collapsible app bar and a swipe-refresh layout around a child area that
 * shows either a list fragment or a search-results fragment. Clicks in onClick set or clear
 * searchMode, and then switchFragment runs one child transaction that shows or adds the fragment
 * for the current mode, tagged by its simple class name. onRefresh is forwarded to whichever child
 * matches searchMode. Pull-to-refresh is enabled only while the app bar is fully expanded.
 * Event-bus messages hide or restore the app bar, or re-expand it when no touch is in progress, as
 * tracked by onTouchEvent.
 */
package app.dorsania;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui3.BaseSyncFragment;

import app.analytics.ExtensionsKt;
import app.analytics.RichTextHelper;

import app.util.AppUtils;
import app.util.KeyboardUtils;

import androidx.annotation.Nullable;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.databinding.FragmentDorsania1Binding;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DorsaniaSearchFragment extends BaseSyncFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Event type that asks for the app bar to be expanded; onEventMainThread ignores it while
     * touching is true.
     */
    public static final String OPEN_DORSANIA_APPBAR = "open_dorsania_appbar";

    /**
     * Both child references are assigned by switchFragment; onRefresh dereferences the one
     * matching searchMode, so it is null until that mode has been shown once.
     */
    public DorsaniaSearchFragment2 searchFragment;
    public DorsaniaNewFragment dorsaniaFragment;
    public FragmentDorsania1Binding binding;
    public boolean searchMode;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP by onTouchEvent.
     */
    public boolean touching;

    /**
     * An offset of 0 means fully expanded, and only then may a pull start a refresh.
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int offset) {
        if (offset == 0) {
            this.binding.dorsaniaRefresh.setEnabled(true);
        } else {
            this.binding.dorsaniaRefresh.setEnabled(false);
        }

        // Offsets run from 0 down to minus the scroll range, so with a range of 200 an offset of
        // -200 means fully collapsed, which hides the keyboard.
        if (layout.getTotalScrollRange() == -offset) {
            KeyboardUtils.hideSoftInput(this.getActivity());
        }

    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Returning false lets the default IME handling continue after the simulated click.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.binding.searchBar.searchButtonText.performClick();
        }

        return false;
    }

    /**
     * Passed to limitTextLength in onCreate as the callback for input beyond 50 characters.
     */
    private void showMaxLengthToast() {
        AppUtils.showToastText(this.binding.searchBar.searchEditText.getContext(), "最多输入50个字");
    }


    /**
     * Re-reads every colour and drawable from resources so the views pick up the new theme's
     * values.
     */
    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        ExtensionsKt.setBackgroundColorRes(this.binding.getRoot(), R.color.ui_surface);
        ExtensionsKt.setBackgroundColorRes(this.binding.searchBar.getRoot(), R.color.ui_surface);
        this.binding.searchBar.searchBackground.setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.actionbar_search_bg));
        this.binding.searchBar.searchEditText.setHintTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_instance));
        this.binding.searchBar.searchEditText.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_primary));
        this.binding.searchBar.searchIcon.setImageDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.toolbar_search_icon));
        this.binding.searchBar.backIcon.setImageDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_search_bar_clear));
        // setTextCursorDrawable exists only from API 29 (Q), so older devices keep their default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.binding.searchBar.searchEditText.setTextCursorDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.cursor_color));
        }
    }

    @Override
    public void onRefresh() {
        if (this.searchMode) {
            this.searchFragment.onRefresh();
        } else {
            this.dorsaniaFragment.onRefresh();
        }
    }

    /**
     * Looks up an existing child by the class's simple name. If one exists it is shown; otherwise
     * a new instance is built through the no-arg constructor and added under that tag, so the next
     * lookup finds it. If instantiation throws, the exception is printed and null is returned.
     */
    public final <T extends Fragment> T showFragment(FragmentTransaction transaction, Class<T> clazz) {
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag(clazz.getSimpleName());

        try {
            if (fragment != null) {
                transaction.show(fragment);
                // A search fragment that is shown again is asked to reload its list.
                if (fragment instanceof DorsaniaSearchFragment2) {
                    ((DorsaniaSearchFragment2) fragment).reloadList();
                }
            } else {
                fragment = clazz.newInstance();
                transaction.add(R.id.layout_fragment_content, fragment, clazz.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unchecked cast: the fragment found under the tag is assumed to be of type T.
        return (T) fragment;
    }

    /**
     * All changes go into one transaction, so the inherited removeChildFragments step and the show
     * or add are committed together.
     */
    public final void switchFragment() {
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        this.removeChildFragments(transaction);
        if (this.searchMode) {
            this.searchFragment = this.showFragment(transaction, DorsaniaSearchFragment2.class);
        } else {
            this.dorsaniaFragment = this.showFragment(transaction, DorsaniaNewFragment.class);
        }

        // Unlike commit, this does not throw when called after the state has been saved.
        transaction.commitAllowingStateLoss();
    }

    public String getSearchText() {
        FragmentDorsania1Binding currentBinding = this.binding;
        // Returns an empty string when the binding has not been created yet.
        return currentBinding == null ? "" : currentBinding.searchBar.searchEditText.getText().toString();
    }

    /**
     * Actions other than DOWN, UP and CANCEL, such as MOVE, leave the flag unchanged.
     */
    public void onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // A CANCEL leaves touching true, which suppresses the automatic app-bar expansion.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.touching = false;
            }
        } else {
            this.touching = true;
        }

    }

    public void stopRefresh() {
        this.binding.dorsaniaRefresh.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dorsania1;
    }

    /**
     * With tv_back, the text is cleared and search mode is left. With tv_search and empty text, a
     * hint toast is shown and the method returns without switching. Any other id keeps the current
     * mode but still hides the keyboard and runs switchFragment.
     */
    @Override
    public void onClick(View view) {


        super.onClick(view);
        int id = view.getId();
        if (id != R.id.tv_back) {
            if (id == R.id.tv_search) {
                if (TextUtils.isEmpty(this.binding.searchBar.searchEditText.getText().toString())) {
                    this.showToastRes(R.string.search_hint);
                    return;
                }

                // A repeated search keeps search mode on, so switchFragment shows the existing
                // search fragment again and reloads it.
                if (!this.searchMode) {
                    this.searchMode = true;
                }
            }
        } else {
            this.searchMode = false;
            this.binding.searchBar.searchEditText.setText("");
        }

        // The back icon is visible only in search mode.
        if (this.searchMode) {
            this.binding.searchBar.backIcon.setVisibility(View.VISIBLE);
        } else {
            this.binding.searchBar.backIcon.setVisibility(View.GONE);
        }

        KeyboardUtils.hideSoftInput(this.getActivity());
        this.switchFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is built from rootView, so rootView must already exist when super.onCreate
        // returns.
        this.binding = FragmentDorsania1Binding.bind(this.rootView);
        this.binding.dorsaniaRefresh.setColorSchemeResources(new int[]{R.color.primary_theme});
        this.binding.dorsaniaRefresh.setOnRefreshListener(this);
        // Refresh stays off until the app bar listener reports an offset of 0.
        this.binding.dorsaniaRefresh.setEnabled(false);
        this.binding.searchBar.backIcon.setOnClickListener(this);
        this.binding.searchBar.searchButtonText.setOnClickListener(this);
        // searchMode is still false here, so the first switch shows the list fragment.
        this.switchFragment();
        this.binding.dorsaniaAppbar.addOnOffsetChangedListener((layout, offset) -> this.onAppBarOffsetChanged(layout, offset));
        this.binding.searchBar.searchEditText.setOnEditorActionListener((view, actionId, event) -> this.onSearchAction(view, actionId, event));
        RichTextHelper.limitTextLength(this.binding.searchBar.searchEditText, 50, this::showMaxLengthToast);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(EBReuse reuse) {
        // openPage hides the app bar and blocks refresh, and closePage reverses both; the expand
        // request animates.
        if ("openPage".equals(reuse.getType())) {
            this.binding.dorsaniaAppbar.setVisibility(View.GONE);
            this.binding.dorsaniaRefresh.setEnabled(false);
        } else if ("closePage".equals(reuse.getType())) {
            this.binding.dorsaniaAppbar.setVisibility(View.VISIBLE);
            this.binding.dorsaniaRefresh.setEnabled(true);
        } else if (OPEN_DORSANIA_APPBAR.equals(reuse.getType()) && !this.touching) {
            this.binding.dorsaniaAppbar.setExpanded(true, true);
        }

    }
}
