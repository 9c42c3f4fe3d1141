/*
 * Binds the dialog_share_archive layout, rooted in a FrameLayout, to eleven required children.
 * These are cancel and confirm texts, a title text, two EditText inputs for title and description,
 * two clear icons for those inputs, and four views typed only as View. bind searches for each
 * child in a fixed order and returns a binding only when all are found. Otherwise it throws a
 * NullPointerException that names the first missing id. Both inflate overloads end in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareArchiveBinding implements ViewBinding {
    @NotNull
    public final FrameLayout rootView;

    @NotNull
    public final TextView cancelTv;

    /**
     * Typed as plain View, so any view class under centerDivider is accepted; the same holds for
     * descBg, lineView and titleBg.
     */
    @NotNull
    public final View centerDivider;

    @NotNull
    public final ImageView clearDescIv;

    @NotNull
    public final ImageView clearTitleIv;

    @NotNull
    public final TextView confirmTv;

    @NotNull
    public final View descBg;

    /**
     * Must be an EditText or a subclass, or the assignment in bind throws ClassCastException;
     * titleEt has the same rule.
     */
    @NotNull
    public final EditText descEt;

    @NotNull
    public final View lineView;

    @NotNull
    public final View titleBg;

    @NotNull
    public final EditText titleEt;

    @NotNull
    public final TextView titleTv;

    public DialogShareArchiveBinding(@NotNull FrameLayout rootView, @NotNull TextView cancelTv, @NotNull View centerDivider, @NotNull ImageView clearDescIv, @NotNull ImageView clearTitleIv, @NotNull TextView confirmTv, @NotNull View descBg, @NotNull EditText descEt, @NotNull View lineView, @NotNull View titleBg, @NotNull EditText titleEt, @NotNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.centerDivider = centerDivider;
        this.clearDescIv = clearDescIv;
        this.clearTitleIv = clearTitleIv;
        this.confirmTv = confirmTv;
        this.descBg = descBg;
        this.descEt = descEt;
        this.lineView = lineView;
        this.titleBg = titleBg;
        this.titleEt = titleEt;
        this.titleTv = titleTv;
    }

    @Override
    @NotNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static DialogShareArchiveBinding bind(@NotNull View view) {
        // Keeps the id of the lookup in progress, so a failure reports the first missing child in
        // the order cancelTv through titleTv.
        int id;
        id = R.id.cancelTv;
        TextView cancelTv = ViewBindings.findChildViewById(view, id);
        if (cancelTv != null) {
            id = R.id.centerDivider;
            // Because the target type is View, this lookup can fail only when the id is absent,
            // never because of a type mismatch.
            View centerDivider = ViewBindings.findChildViewById(view, id);
            if (centerDivider != null) {
                id = R.id.clearDescIv;
                ImageView clearDescIv = ViewBindings.findChildViewById(view, id);
                if (clearDescIv != null) {
                    id = R.id.clearTitleIv;
                    ImageView clearTitleIv = ViewBindings.findChildViewById(view, id);
                    if (clearTitleIv != null) {
                        id = R.id.confirmTv;
                        TextView confirmTv = ViewBindings.findChildViewById(view, id);
                        if (confirmTv != null) {
                            id = R.id.descBg;
                            View descBg = ViewBindings.findChildViewById(view, id);
                            if (descBg != null) {
                                id = R.id.descEt;
                                // The result is cast to EditText at this assignment, so a plain
                                // TextView under descEt would throw ClassCastException.
                                EditText descEt = ViewBindings.findChildViewById(view, id);
                                if (descEt != null) {
                                    id = R.id.lineView;
                                    View lineView = ViewBindings.findChildViewById(view, id);
                                    if (lineView != null) {
                                        id = R.id.titleBg;
                                        View titleBg = ViewBindings.findChildViewById(view, id);
                                        if (titleBg != null) {
                                            id = R.id.titleEt;
                                            EditText titleEt = ViewBindings.findChildViewById(view, id);
                                            if (titleEt != null) {
                                                id = R.id.titleTv;
                                                TextView titleTv = ViewBindings.findChildViewById(view, id);
                                                if (titleTv != null) {
                                                    // The cast requires the passed view to be a
                                                    // FrameLayout; any other root type throws
                                                    // ClassCastException.
                                                    return new DialogShareArchiveBinding((FrameLayout) view, cancelTv, centerDivider, clearDescIv, clearTitleIv, confirmTv, descBg, descEt, lineView, titleBg, titleEt, titleTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if titleBg and titleTv are both missing, the search stops at titleBg, so id
        // holds R.id.titleBg and only that resource is named.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static DialogShareArchiveBinding inflate(@NotNull LayoutInflater layoutInflater) {
        // With a null parent and no attaching, the root's own layout attributes are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static DialogShareArchiveBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false here; a non-null parent only supplies layout params, and
        // attaching is done below.
        View view = layoutInflater.inflate(R.layout.dialog_share_archive, viewGroup, false);
        // bl true requires a non-null viewGroup, because addView is called on it directly.
        if (bl) {
            viewGroup.addView(view);
        }
        return DialogShareArchiveBinding.bind(view);
    }
}
