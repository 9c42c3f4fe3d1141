/*
 * Binds the answer section layout, a LinearLayout root holding a hint container with its text, a
 * RecyclerView, a "more" TextView and a title TextView. The inflate overloads inflate
 * R.layout.gamedetail_item_answer and pass the root to bind. bind checks the five children in a
 * fixed order and either builds the binding or throws, naming the first missing id. Fields are
 * final and set only in the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class GamedetailItemAnswerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * answerItemHint and answerItemHintText are bound separately, so the hint's container and its
     * text are two distinct required ids.
     */
    @NonNull
    public final RelativeLayout answerItemHint;

    @NonNull
    public final TextView answerItemHintText;

    /**
     * Only the view reference is held here, and this class does nothing to configure the list.
     */
    @NonNull
    public final RecyclerView answerItemList;

    @NonNull
    public final TextView answerItemMore;

    @NonNull
    public final TextView answerItemTitle;

    /**
     * The constructor assigns its arguments as given, with no null checks of its own.
     */
    public GamedetailItemAnswerBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout answerItemHint, @NonNull TextView answerItemHintText,
            @NonNull RecyclerView answerItemList, @NonNull TextView answerItemMore,
            @NonNull TextView answerItemTitle) {
        this.rootView = rootView;
        this.answerItemHint = answerItemHint;
        this.answerItemHintText = answerItemHintText;
        this.answerItemList = answerItemList;
        this.answerItemMore = answerItemMore;
        this.answerItemTitle = answerItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding the view makes the method return the layout root even
        // when it attaches. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.gamedetail_item_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemAnswerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order here is answer_item_hint, then _hint_text, _list, _more and _title. Only
            // the first absent id of that sequence reaches the exception, so if _list and _title
            // are both missing, the message names _list.
            id = R.id.answer_item_hint;
            RelativeLayout answerItemHint = ViewBindings.findChildViewById(rootView, id);
            if (answerItemHint == null) {
                break missingId;
            }

            id = R.id.answer_item_hint_text;
            TextView answerItemHintText = ViewBindings.findChildViewById(rootView, id);
            if (answerItemHintText == null) {
                break missingId;
            }

            id = R.id.answer_item_list;
            RecyclerView answerItemList = ViewBindings.findChildViewById(rootView, id);
            if (answerItemList == null) {
                break missingId;
            }

            id = R.id.answer_item_more;
            TextView answerItemMore = ViewBindings.findChildViewById(rootView, id);
            if (answerItemMore == null) {
                break missingId;
            }

            id = R.id.answer_item_title;
            TextView answerItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (answerItemTitle == null) {
                break missingId;
            }

            // The LinearLayout cast is checked only after all five lookups succeed, so a root of
            // another type ends in ClassCastException, not the missing-view message.
            return new GamedetailItemAnswerBinding((LinearLayout) rootView, answerItemHint,
                    answerItemHintText, answerItemList, answerItemMore, answerItemTitle);
        }
        // This line runs only after a break. id then holds the id that was not found, and
        // getResourceName expands it to package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
