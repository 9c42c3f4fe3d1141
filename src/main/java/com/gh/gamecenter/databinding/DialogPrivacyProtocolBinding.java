/*
 * Binds the dialog_privacy_protocol layout, whose root is a CardView holding nine required
 * children. inflate inflates the layout detached, optionally adds it to a parent, and then calls
 * bind. bind looks the children up in a fixed order and builds the binding only when all nine are
 * present. The fields are final references into that one view tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class DialogPrivacyProtocolBinding implements ViewBinding {
    @NonNull
    public final TextView agreeTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView descTv;

    /**
     * dividerLine and line are plain Views, so bind checks their presence but not their class.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final View line;

    @NonNull
    public final TextView privacyTitleTv;

    @NonNull
    public final TextView refuseTv;

    /**
     * The CardView root is the view passed to bind, not a looked-up child; getRoot returns it.
     */
    @NonNull
    public final CardView root;

    /**
     * Cast to LinearLayout on assignment, so a different ViewGroup under R.id.titleContainer fails
     * with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final ImageView titleIv;

    public DialogPrivacyProtocolBinding(@NonNull CardView rootView, @NonNull TextView agreeTv,
            @NonNull TextView contentTv, @NonNull TextView descTv, @NonNull View dividerLine, @NonNull View line,
            @NonNull TextView privacyTitleTv, @NonNull TextView refuseTv, @NonNull LinearLayout titleContainer,
            @NonNull ImageView titleIv) {
        this.root = rootView;
        this.agreeTv = agreeTv;
        this.contentTv = contentTv;
        this.descTv = descTv;
        this.dividerLine = dividerLine;
        this.line = line;
        this.privacyTitleTv = privacyTitleTv;
        this.refuseTv = refuseTv;
        this.titleContainer = titleContainer;
        this.titleIv = titleIv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    /**
     * Lookup order is agreeTv, contentTv, descTv, divider_line, line, privacyTitleTv, refuseTv,
     * titleContainer, titleIv. Each lookup searches below rootView, and a null at any step skips
     * the rest. For example, a missing descTv leaves i at R.id.descTv, and divider_line onward is
     * never checked.
     */
    @NonNull
    public static DialogPrivacyProtocolBinding bind(@NonNull View rootView) {
        int i = R.id.agreeTv;
        TextView agreeTv = ViewBindings.findChildViewById(rootView, i);
        if(agreeTv != null) {
            i = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, i);
            if(contentTv != null) {
                i = R.id.descTv;
                TextView descTv = ViewBindings.findChildViewById(rootView, i);
                if(descTv != null) {
                    i = R.id.divider_line;
                    View dividerLine = ViewBindings.findChildViewById(rootView, i);
                    if(dividerLine != null) {
                        i = R.id.line;
                        View line = ViewBindings.findChildViewById(rootView, i);
                        if(line != null) {
                            i = R.id.privacyTitleTv;
                            TextView privacyTitleTv = ViewBindings.findChildViewById(rootView, i);
                            if(privacyTitleTv != null) {
                                i = R.id.refuseTv;
                                TextView refuseTv = ViewBindings.findChildViewById(rootView, i);
                                if(refuseTv != null) {
                                    i = R.id.titleContainer;
                                    LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, i);
                                    if(titleContainer != null) {
                                        i = R.id.titleIv;
                                        ImageView titleIv = ViewBindings.findChildViewById(rootView, i);
                                        if(titleIv != null) {
                                            // The CardView cast happens last, after all nine
                                            // lookups succeed.
                                            return new DialogPrivacyProtocolBinding(((CardView)rootView), agreeTv, contentTv, descTv, dividerLine, line, privacyTitleTv, refuseTv, titleContainer, titleIv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Names only the first missing ID, through getResourceName(i).
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Attaching is done with addView after a detached inflate, so bind receives the CardView root
     * rather than parent. A null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy_protocol, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a null parent, the root's layout_ attributes produce no layout params; the caller adds
     * the returned CardView to a container.
     */
    @NonNull
    public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogPrivacyProtocolBinding.inflate(inflater, null, false);
    }
}
