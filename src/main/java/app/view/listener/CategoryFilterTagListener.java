/*
 * Forwards a click on one sort option to CategoryFilterView.bindTypeItemClick, passing the five
 * references fixed at construction with the clicked view last.
 */
package app.view.listener;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gh.common.view.CategoryFilterView;

public final class CategoryFilterTagListener implements View.OnClickListener {
    public final CategoryFilterView filterView;
    public final TextView selectedTextView;
    public final PopupWindow popupWindow;
    public final TextView tagTextView;
    public final CategoryFilterView.SortType tagOption;

    public CategoryFilterTagListener(CategoryFilterView filterView, TextView selectedTextView, PopupWindow popupWindow, TextView tagTextView, CategoryFilterView.SortType tagOption) {
        this.filterView = filterView;
        this.selectedTextView = selectedTextView;
        this.popupWindow = popupWindow;
        this.tagTextView = tagTextView;
        this.tagOption = tagOption;
    }

    @Override
    public final void onClick(View view) {
        // Every click on this instance reuses the same tagOption and views because the fields are
        // final, so each option needs its own listener instance.
        CategoryFilterView.bindTypeItemClick(filterView, selectedTextView, popupWindow, tagTextView, tagOption, view);
    }
}
