/*
 * Hosts a ViewPager whose pages are fragments. Subclasses give the pager id, page count and page
 * fragments, and a factory builds the adapter. On view creation it reuses the fragments the child
 * manager still holds under the pager's tags, fills a fresh list only when none are found, then
 * moves to the start index from the "index" argument. The start index is written back into the
 * arguments on save. Double taps go to the current page, and activity results to every child.
 */
package app.ui3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvifen.view.DoubleTapTextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import pager.FragmentStateAdapterCompat;

import pagerfactory.PagerAdapterFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerFragment extends ToolbarFragment implements DoubleTapTextView.OnDoubleTapListener {
    public static final String KEY_INDEX = "index"; // 用于保存恢复各个fragment的索引位置
    public ViewPager viewPager;
    public List<Fragment> fragments; // 各个page的fragment
    public FragmentStateAdapterCompat pagerAdapter;
    public int initialIndex = 0; // 起始位置，从arguments中获取

    public abstract void fillFragments(List<Fragment> fragments);

    public abstract @IdRes int getViewPagerId();

    public abstract int getPageCount();

    @Override
    public abstract @LayoutRes int getLayoutId();

    @Override
    public boolean onDoubleTap() {
        // Assumes the list is aligned with pager positions. Returns false when the current page
        // doesn't implement the listener.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof DoubleTapTextView.OnDoubleTapListener) {
            return ((DoubleTapTextView.OnDoubleTapListener) fragment).onDoubleTap();
        }
        return false;
    }

    public int getCurrentPageIndex() {
        // Returns 0 before the view exists.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public FragmentStateAdapterCompat createPagerAdapter() {
        return PagerAdapterFactory.create(getChildFragmentManager(), fragments);
    }

    // 获取ViewPager创建的各个fragment
    public ArrayList<Fragment> getSwitcherFragments() {
        // fragment的tag是"android:switcher:" + viewPager.getId() + ":" + i格式，索引数量与getPageCount()相同
        // 使用固定的前缀格式，直接获取所有已创建的fragment
        String tag = "android:switcher:" + viewPager.getId() + ":";
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Loops to getPageCount(), and missing positions are skipped.
        for (int i = 0, length = getPageCount(); i < length; i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag + i);
            if (fragment != null) {
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            // Cleared so the list drops its references to page fragments.
            fragments.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewPager != null) {
            // Detaches the adapter from the pager of the view being destroyed.
            viewPager.setAdapter(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 保存恢复各个fragment的索引位置
        if (getArguments() != null) {
            // Stores initialIndex, not the pager's current item. The arguments bundle is kept with
            // the fragment's saved state, so onViewCreated reads the value back.
            getArguments().putInt(KEY_INDEX, initialIndex);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 1，查找viewPager
        viewPager = view.findViewById(getViewPagerId());

        // 2，根据viewPager查找当前fragments，为空时重新填充
        fragments = getSwitcherFragments();
        // Any non-empty result is kept as it is, even when shorter than getPageCount().
        if (fragments.size() == 0) {
            fillFragments(fragments);
        }

        // 3，创建adapter
        pagerAdapter = createPagerAdapter();

        // 4，通过arguments获取初始页码index
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent.
            initialIndex = arguments.getInt(KEY_INDEX);
        }

        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);

        // An index at or past the list size is ignored, and the pager stays on its default page.
        // The jump is made without animation.
        if (initialIndex < fragments.size()) {
            viewPager.setCurrentItem(initialIndex, false);
        }
    }
}
