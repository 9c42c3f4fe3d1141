/*
 * Forwards a click on one filter entry to FilterView.callSizeItemClick, passing the filter value,
 * the callback and the views captured at construction, then the clicked view.
 */
package app.view.listener;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gh.common.view.FilterView;

import kotlin.jvm.functions.Function1;

public final class FilterViewClickListener implements View.OnClickListener {
    public final FilterView filterView;
    public final TextView selectedTextView;
    public final PopupWindow popupWindow;
    public final TextView resultTextView;
    public final String filterValue;
    /**
     * Declared as the raw Function1 type, so nothing here checks its argument or result types. The
     * builder of this listener has to supply whatever callSizeItemClick expects.
     */
    public final Function1 filterCallback;

    public FilterViewClickListener(FilterView filterView, TextView selectedTextView,
                                   PopupWindow popupWindow, TextView resultTextView,
                                   String filterValue, Function1 filterCallback) {
        this.filterView = filterView;
        this.selectedTextView = selectedTextView;
        this.popupWindow = popupWindow;
        this.resultTextView = resultTextView;
        this.filterValue = filterValue;
        this.filterCallback = filterCallback;
    }

    @Override
    public final void onClick(View view) {
        // The argument order mirrors callSizeItemClick's parameter list, and the callback is only
        // passed through, never invoked here.
        FilterView.callSizeItemClick(filterView, selectedTextView, popupWindow, resultTextView, filterValue, filterCallback, view);
    }
}
