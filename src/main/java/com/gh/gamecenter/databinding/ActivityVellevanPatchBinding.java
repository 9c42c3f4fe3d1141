/*
 * Binds the activity_vellevan_patch layout: a LinearLayout root with two check boxes, two EditText
 * fields, several labels and an included title row exposed as its own VellevanAddItemTitleBinding.
 * bind walks the eleven ids in order, binds the title row as soon as it is found, and throws with
 * the id of the first missing view. The inflate overloads build the tree and pass its root through
 * bind, and every field is final and set once by the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the vellevan patch layout, including a nested binding for the included title
 * row.
 */
public final class ActivityVellevanPatchBinding implements ViewBinding {
    @NonNull
    public final CheckBox deleteBtn;
    /**
     * Nested binding for the view found under vellevan_add_item_title; the title row's children
     * are reached through this object.
     */
    @NonNull
    public final VellevanAddItemTitleBinding vellevanAddItemTitle;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView noteDelTv;
    @NonNull
    public final CheckBox patchBtn;
    /**
     * bind casts this child and patchRemark to EditText, so those ids must belong to editable text
     * views.
     */
    @NonNull
    public final EditText patchName;
    @NonNull
    public final TextView patchPost;
    @NonNull
    public final EditText patchRemark;
    @NonNull
    public final TextView remarkDelTv;
    @NonNull
    public final TextView remarkTv;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView timeTv;

    /**
     * Stores the twelve arguments without checks, so callers other than bind must pass views from
     * the same tree.
     */
    public ActivityVellevanPatchBinding(@NonNull LinearLayout rootView, @NonNull CheckBox deleteBtn, @NonNull VellevanAddItemTitleBinding vellevanAddItemTitle, @NonNull TextView nameTv, @NonNull TextView noteDelTv, @NonNull CheckBox patchBtn, @NonNull EditText patchName, @NonNull TextView patchPost, @NonNull EditText patchRemark, @NonNull TextView remarkDelTv, @NonNull TextView remarkTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.deleteBtn = deleteBtn;
        this.vellevanAddItemTitle = vellevanAddItemTitle;
        this.nameTv = nameTv;
        this.noteDelTv = noteDelTv;
        this.patchBtn = patchBtn;
        this.patchName = patchName;
        this.patchPost = patchPost;
        this.patchRemark = patchRemark;
        this.remarkDelTv = remarkDelTv;
        this.remarkTv = remarkTv;
        this.timeTv = timeTv;
    }

    @Override // binding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookup order is delete_btn, vellevan_add_item_title, nameTv, noteDelTv, patch_btn,
     * patch_name, patch_post, patch_remark, remarkDelTv, remarkTv, timeTv.
     */
    @NonNull
    public static ActivityVellevanPatchBinding bind(@NonNull View rootView) {
        String missingId;
        View view;
        int i = R.id.delete_btn;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, i);
        // i is switched to the title id inside the condition; a missing delete_btn short-circuits
        // and leaves i on delete_btn.
        if (checkBox != null && (view = ViewBindings.findChildViewById(rootView, (i = R.id.vellevan_add_item_title))) != null) {
            // The nested bind runs right away, before the nine remaining lookups, so anything it
            // throws surfaces before those ids are checked.
            VellevanAddItemTitleBinding bind = VellevanAddItemTitleBinding.bind(view);
            // From here each step sets i first and then looks the view up, keeping i equal to the
            // id under test.
            i = R.id.nameTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = R.id.noteDelTv;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    i = R.id.patch_btn;
                    CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(rootView, i);
                    if (checkBox2 != null) {
                        i = R.id.patch_name;
                        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, i);
                        if (editText != null) {
                            i = R.id.patch_post;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView3 != null) {
                                i = R.id.patch_remark;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(rootView, i);
                                if (editText2 != null) {
                                    i = R.id.remarkDelTv;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView4 != null) {
                                        i = R.id.remarkTv;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView5 != null) {
                                            i = R.id.timeTv;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView6 != null) {
                                                // Reached only after all eleven ids resolve; the
                                                // cast of rootView requires the layout root to be a
                                                // LinearLayout.
                                                return new ActivityVellevanPatchBinding((LinearLayout) rootView, checkBox, bind, textView, textView2, checkBox2, editText, textView3, editText2, textView4, textView5, textView6);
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
        // If patch_remark is absent, for example, the seven lookups before it have passed, i holds
        // R.id.patch_remark, and the message ends with that resource's name.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVellevanPatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVellevanPatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params at this step; attachment is deferred to the
        // addView below.
        View root = inflater.inflate(R.layout.activity_vellevan_patch, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}
