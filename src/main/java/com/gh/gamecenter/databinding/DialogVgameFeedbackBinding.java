/*
 * Binds the dialog_vgame_feedback layout: a close icon, a card container, a game icon and name, a
 * flexbox layout, a text input, a tip, a submit control and a don't-show-again text. inflate
 * produces the view tree and passes it to bind, which resolves these nine children by id in a
 * fixed order. The binding is created only when all nine exist. The first absent child stops the
 * chain, and its resource name goes into a NullPointerException. Fields are final, so each binding
 * stays tied to the one view tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.feature.view.GameIconView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVgameFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeIv;

    /**
     * The CardView child found by the id container; it is separate from root, which is the
     * ConstraintLayout at the top of the layout.
     */
    @NonNull
    public final CardView container;

    @NonNull
    public final TextView dontShowAgainTv;

    @NonNull
    public final EditText feedbackEt;

    /**
     * FlexboxLayout from the Google flexbox library; the layout must declare this type at
     * feedbackFlexbox, or the cast in bind fails.
     */
    @NonNull
    public final FlexboxLayout feedbackFlexbox;

    /**
     * Project-specific icon view; like every field here, it is assigned from a lookup that bind
     * has already null-checked.
     */
    @NonNull
    public final GameIconView gameIconIv;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final TextView tipTv;

    /**
     * Callers normally obtain instances through bind, which supplies only non-null views; the
     * constructor just stores the references.
     */
    public DialogVgameFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeIv, @NonNull CardView container,
            @NonNull TextView dontShowAgainTv, @NonNull EditText feedbackEt,
            @NonNull FlexboxLayout feedbackFlexbox, @NonNull GameIconView gameIconIv,
            @NonNull TextView gameNameTv, @NonNull TextView submitTv, @NonNull TextView tipTv) {
        this.root = rootView;
        this.closeIv = closeIv;
        this.container = container;
        this.dontShowAgainTv = dontShowAgainTv;
        this.feedbackEt = feedbackEt;
        this.feedbackFlexbox = feedbackFlexbox;
        this.gameIconIv = gameIconIv;
        this.gameNameTv = gameNameTv;
        this.submitTv = submitTv;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVgameFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVgameFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is offered to the inflater for layout parameters only. Attaching, when requested,
        // is the explicit addView, which requires parent to be non-null.
        View view = inflater.inflate(R.layout.dialog_vgame_feedback, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogVgameFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Because of the nesting, a view is looked up only after all earlier ones were found; id
        // carries the current lookup out of the block when one fails.
        missingId: {
            id = R.id.closeIv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv != null) {
                id = R.id.container;
                CardView container = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.dontShowAgainTv;
                    TextView dontShowAgainTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (dontShowAgainTv != null) {
                        id = R.id.feedbackEt;
                        EditText feedbackEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (feedbackEt != null) {
                            id = R.id.feedbackFlexbox;
                            FlexboxLayout feedbackFlexbox = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                            if (feedbackFlexbox != null) {
                                id = R.id.gameIconIv;
                                // The cast assumes gameIconIv is declared as GameIconView in the
                                // layout; a different type raises ClassCastException rather than
                                // the missing-view error.
                                GameIconView gameIconIv = (GameIconView) ViewBindings.findChildViewById(rootView, id);
                                if (gameIconIv != null) {
                                    id = R.id.gameNameTv;
                                    TextView gameNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (gameNameTv != null) {
                                        id = R.id.submitTv;
                                        TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (submitTv != null) {
                                            id = R.id.tipTv;
                                            TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tipTv != null) {
                                                // Reached only after all nine lookups return
                                                // non-null views; the root must be a
                                                // ConstraintLayout for this cast to succeed.
                                                return new DialogVgameFeedbackBinding((ConstraintLayout) rootView, closeIv, container, dontShowAgainTv, feedbackEt, feedbackFlexbox, gameIconIv, gameNameTv, submitTv, tipTv);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if closeIv, container and dontShowAgainTv are found but feedbackEt is missing,
        // id is R.id.feedbackEt when control leaves the block, so the message ends with that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
