/*
 * Gives typed access to the activity_libaodetail_skeleton layout: five TextViews (condition,
 * content, description, time start, time end) and three LinearLayout groups. bind looks up all
 * eight children by id, one nested check per view, and builds the binding only after the last one
 * is found. The first missing id ends the search with a NullPointerException that names it. Both
 * inflate overloads produce the tree and route it through bind, and getRoot returns the
 * LinearLayout root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLibaodetailSkeletonBinding implements ViewBinding {
    @NonNull
    public final TextView libaodetailCondition;
    @NonNull
    public final TextView libaodetailContent;
    /**
     * bind casts this child to LinearLayout, as it does the other two Ll fields, so their ids must
     * belong to LinearLayout views or subclasses.
     */
    @NonNull
    public final LinearLayout libaodetailContentLl;
    @NonNull
    public final TextView libaodetailDes;
    @NonNull
    public final LinearLayout libaodetailDesLl;
    @NonNull
    public final TextView libaodetailTimeEnd;
    @NonNull
    public final LinearLayout libaodetailTimeLl;
    @NonNull
    public final TextView libaodetailTimeStart;
    /**
     * The view bind received, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes the views in the order bind finds them and does no checks, so direct callers are
     * responsible for passing views from one tree.
     */
    public ActivityLibaodetailSkeletonBinding(@NonNull LinearLayout rootView, @NonNull TextView libaodetailCondition, @NonNull TextView libaodetailContent, @NonNull LinearLayout libaodetailContentLl, @NonNull TextView libaodetailDes, @NonNull LinearLayout libaodetailDesLl, @NonNull TextView libaodetailTimeEnd, @NonNull LinearLayout libaodetailTimeLl, @NonNull TextView libaodetailTimeStart) {
        this.rootView = rootView;
        this.libaodetailCondition = libaodetailCondition;
        this.libaodetailContent = libaodetailContent;
        this.libaodetailContentLl = libaodetailContentLl;
        this.libaodetailDes = libaodetailDes;
        this.libaodetailDesLl = libaodetailDesLl;
        this.libaodetailTimeEnd = libaodetailTimeEnd;
        this.libaodetailTimeLl = libaodetailTimeLl;
        this.libaodetailTimeStart = libaodetailTimeStart;
    }

    @Override // binding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookup order is libaodetail_condition, _content, _content_ll, _des, _des_ll, _time_end,
     * _time_ll, _time_start; a view later in that list is never looked up once an earlier one is
     * missing.
     */
    @NonNull
    public static ActivityLibaodetailSkeletonBinding bind(@NonNull View rootView) {
        String missingId;
        // i is updated before each lookup, so it names the view currently being checked when the
        // nested ifs fall through.
        int i = R.id.libaodetail_condition;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.libaodetail_content;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.libaodetail_content_ll;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (linearLayout != null) {
                    i = R.id.libaodetail_des;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView3 != null) {
                        i = R.id.libaodetail_des_ll;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout2 != null) {
                            i = R.id.libaodetail_time_end;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView4 != null) {
                                i = R.id.libaodetail_time_ll;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (linearLayout3 != null) {
                                    i = R.id.libaodetail_time_start;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView5 != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // requires the root passed to bind to be a LinearLayout.
                                        return new ActivityLibaodetailSkeletonBinding((LinearLayout) rootView, textView, textView2, linearLayout, textView3, linearLayout2, textView4, linearLayout3, textView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If libaodetail_des_ll is missing, for example, the four lookups before it succeeded, i
        // holds R.id.libaodetail_des_ll, and the message ends with that resource's name.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLibaodetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent for layout params and nothing to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLibaodetailSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes the root's layout params; the addView below is the sole
        // attach step and needs parent non-null.
        View root = inflater.inflate(R.layout.activity_libaodetail_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
