/*
 * Keeps a row of Checkable child views in a container in step with the inherited ViewPager. A
 * click on a child moves the pager to the page with the same index, and each page change checks
 * the matching child and unchecks the one checked before. The inherited initialIndex is reused as
 * the index of the checked child, so setCheckedTab both reads and rewrites it. On every page
 * change it also calls onPause and onResume by hand on the leaving and arriving page fragments and
 * their child fragments, using currentIndex to remember the last resumed page.
 */
package app.ui3;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * 包含若干个 Checkable 的 tab 和与之对应的 ViewPager 的界面。
 * 多个 tab 容器内，互斥选中一个 tab（可 check 的 view），同时设置 ViewPager 当前项
 */
public abstract class BaseCheckableTabFragment extends BaseViewPagerFragment implements ViewPager.OnPageChangeListener {
    public ViewGroup tabContainer; // tab的容器，其下的Checkable子View作为tab
    /**
     * Written only at the end of a successful pass in onPageSelected; if that pass throws, it
     * keeps the earlier page.
     */
    public int currentIndex = 0; // 便于监听滑动改变时对被隐藏的fragment进行状态暂停

    public abstract @IdRes int getTabContainerId(); // 获取tab的容器

    @Override
    public boolean onViewClicked(View view) {
        // A view outside the container gives -1 and falls through to the parent's handling. For a
        // child, index 2 moves the pager to page 2, and the ViewPager then reports the change to
        // onPageSelected, which checks the tab.
        int index = tabContainer.indexOfChild(view); // tabContainer下的索引与fragments的索引对应
        if (index != -1) {
            viewPager.setCurrentItem(index, isSmoothScroll());
            return true;
        }
        return super.onViewClicked(view);
    }

    /**
     * 点击切换选中不做平滑动画
     */
    public boolean isSmoothScroll() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, where tabContainer was found and the parent read initialIndex
        // from the arguments, so the starting tab can be marked checked here.
        super.onActivityCreated(savedInstanceState);

        // 通过arguments获取初始页码index，设置Checkable
        setCheckedTab(initialIndex);
    }

    /**
     * 设置指定索引哪个tab被选中，即其下的 Checkable Child 被选中。 Note：只切换选中，不切换 ViewPager 的当前 Tab
     * @param index tabContainer 下的索引，默认与 ViewPager 的索引一致，如果 TabContainer 下的索引与 ViewPager 不一致，需要子类 override 该方法
     */
    public void setCheckedTab(int index) {
        int childCount = tabContainer.getChildCount();
        // Either index past the last child returns without touching any tab or initialIndex; with
        // three children, setCheckedTab(3) does nothing.
        if (index >= childCount || initialIndex >= childCount) {
            return;
        }

        View selected = tabContainer.getChildAt(index);
        if (selected instanceof Checkable) {
            ((Checkable) selected).setChecked(true);
        }

        // The previously checked child is unchecked only when it is a different child, so
        // selecting the current tab again leaves it checked.
        if (index != initialIndex) {
            View unselected = tabContainer.getChildAt(initialIndex);
            if (unselected instanceof Checkable) {
                ((Checkable) unselected).setChecked(false);
            }
        }
        // The stored index becomes the tab to uncheck on the next call.
        initialIndex = index;
    }

    /**
     * 选中指定 ViewPager index 对应的 tab（tabContainer 下对应的 Checkable 被选中）
     * @param index ViewPager 的索引
     */
    public void selectTab(int index) {
        setCheckedTab(index); // override it for custom tab-index logic if needed
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the children present at this point get this fragment as their click listener.
        tabContainer = view.findViewById(getTabContainerId());
        int childCount = tabContainer.getChildCount();
        // 遍历设置tabContainer中node的点击监听，保持tab切换逻辑
        for (int i = 0; i < childCount; i++) {
            tabContainer.getChildAt(i).setOnClickListener(this);
        }

        // Paired with the removal in onDestroyView, so each created view registers exactly once.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);

        // 索引改变后，切换fragment对应到onResume时的状态
        try {
            // The size checks skip indices past the list. Swiping from 0 to 1 with three pages
            // pauses fragment 0 and its children, resumes fragment 1 and its children, then sets
            // currentIndex to 1. Any exception in this block is swallowed.
            if (fragments.size() > currentIndex) {
                Fragment previousFragment = fragments.get(currentIndex);
                previousFragment.onPause();
                for (Fragment childFragment : previousFragment.getChildFragmentManager().getFragments()) {
                    childFragment.onPause();
                }
            }

            if (fragments.size() > position) {
                Fragment currentFragment = fragments.get(position);
                currentFragment.onResume();
                for (Fragment childFragment : currentFragment.getChildFragmentManager().getFragments()) {
                    childFragment.onResume();
                }
            }
            currentIndex = position;
        } catch (Exception ignore) { }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
