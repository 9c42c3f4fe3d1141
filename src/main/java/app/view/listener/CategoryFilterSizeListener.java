/*
 * Forwards a click on one size option to CategoryFilterView.bindSizeItemClick, passing the five
 * references captured at construction and then the view that was clicked.
 */
package app.view.listener;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gh.common.view.CategoryFilterView;
import com.gh.gamecenter.entity.SubjectSettingEntity;

public final class CategoryFilterSizeListener implements View.OnClickListener {
    public final CategoryFilterView filterView;
    public final TextView selectedTextView;
    public final PopupWindow popupWindow;
    public final TextView sizeTextView;
    public final SubjectSettingEntity.Size sizeOption;

    public CategoryFilterSizeListener(CategoryFilterView filterView, TextView selectedTextView,
                                      PopupWindow popupWindow, TextView sizeTextView, SubjectSettingEntity.Size sizeOption) {
        this.filterView = filterView;
        this.selectedTextView = selectedTextView;
        this.popupWindow = popupWindow;
        this.sizeTextView = sizeTextView;
        this.sizeOption = sizeOption;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match bindSizeItemClick's parameters exactly. The fields are
        // final, so every click on this instance passes the same filter view, popup, labels and
        // size option, and only the clicked view varies.
        CategoryFilterView.bindSizeItemClick(filterView, selectedTextView, popupWindow, sizeTextView, sizeOption, view);
    }
}
