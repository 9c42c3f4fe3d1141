/*
 * Click listener that captures a fragment, an anchor view, a help category, its position and a
 * popup when built, and forwards them with the clicked view to the static
 * HelpAndFeedbackFragment.onCategoryItemClick.
 */
package app.feedback;

import android.view.View;
import android.widget.PopupWindow;

import com.gh.gamecenter.feedback.entity.HelpCategoryEntity;

public final class CategoryClickListener implements View.OnClickListener {
    public final HelpAndFeedbackFragment host;
    public final View anchorView;
    public final HelpCategoryEntity category;
    public final int position;
    public final PopupWindow popup;

    public CategoryClickListener(HelpAndFeedbackFragment host, View anchorView, HelpCategoryEntity category, int position, PopupWindow popup) {
        this.host = host;
        this.anchorView = anchorView;
        this.category = category;
        this.position = position;
        this.popup = popup;
    }

    @Override
    public final void onClick(View it) {
        // The captured fields are final, so every click forwards the same five values and only the
        // clicked view changes.
        HelpAndFeedbackFragment.onCategoryItemClick(this.host, this.anchorView, this.category, this.position, this.popup, it);
    }
}
