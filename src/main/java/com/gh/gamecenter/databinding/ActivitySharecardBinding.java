/*
 * Wraps the activity_sharecard layout, giving typed access to the card's bottom bar, text, game
 * icon and name, two image views, the hint text and the screenshot container. The inflate
 * overloads create the view tree and hand its root to bind. bind looks up eight required
 * descendants in a fixed order and builds the instance only when all of them are present.
 * Otherwise it throws, naming the first missing ID, so every field of a returned object is
 * non-null. The root view must be a LinearLayout, because bind casts it to one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySharecardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout sharecardBottom;

    @NonNull
    public final TextView sharecardContent;

    /**
     * A Fresco SimpleDraweeView, so the layout must declare that exact class under this ID or the
     * cast in bind fails.
     */
    @NonNull
    public final SimpleDraweeView sharecardGameIcon;

    @NonNull
    public final TextView sharecardGameName;

    @NonNull
    public final ImageView sharecardGhIcon;

    @NonNull
    public final ImageView sharecardQrcode;

    @NonNull
    public final TextView sharecardQrcodeHint;

    /**
     * Typed as a LinearLayout here, while the pic variant declares the ID of the same name as a
     * ScrollView, so the two bindings are not interchangeable for this field.
     */
    @NonNull
    public final LinearLayout sharecardScreenshot;

    public ActivitySharecardBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout sharecardBottom, @NonNull TextView sharecardContent,
            @NonNull SimpleDraweeView sharecardGameIcon, @NonNull TextView sharecardGameName,
            @NonNull ImageView sharecardGhIcon, @NonNull ImageView sharecardQrcode,
            @NonNull TextView sharecardQrcodeHint, @NonNull LinearLayout sharecardScreenshot) {
        this.rootView = rootView;
        this.sharecardBottom = sharecardBottom;
        this.sharecardContent = sharecardContent;
        this.sharecardGameIcon = sharecardGameIcon;
        this.sharecardGameName = sharecardGameName;
        this.sharecardGhIcon = sharecardGhIcon;
        this.sharecardQrcode = sharecardQrcode;
        this.sharecardQrcodeHint = sharecardQrcodeHint;
        this.sharecardScreenshot = sharecardScreenshot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySharecardBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no layout params from any parent; the caller decides where
        // getRoot() goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySharecardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because inflating with true would return the parent, not the
        // layout root that bind expects; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_sharecard, parent, false);
        if (attachToParent) {
            // Calling this with attachToParent true and a null parent fails on the null reference,
            // so the two arguments must be given together.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySharecardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // set to the view that could not be found.
        missingId: {
            id = R.id.sharecard_bottom;
            // findChildViewById searches the root's descendants, not the root itself, so a
            // sharecard_bottom ID placed on the root would not be found here.
            LinearLayout sharecardBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharecardBottom == null) {
                break missingId;
            }

            id = R.id.sharecard_content;
            TextView sharecardContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardContent == null) {
                break missingId;
            }

            id = R.id.sharecard_game_icon;
            SimpleDraweeView sharecardGameIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardGameIcon == null) {
                break missingId;
            }

            id = R.id.sharecard_game_name;
            TextView sharecardGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardGameName == null) {
                break missingId;
            }

            id = R.id.sharecard_gh_icon;
            ImageView sharecardGhIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardGhIcon == null) {
                break missingId;
            }

            id = R.id.sharecard_qrcode;
            ImageView sharecardQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardQrcode == null) {
                break missingId;
            }

            id = R.id.sharecard_qrcode_hint;
            TextView sharecardQrcodeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardQrcodeHint == null) {
                break missingId;
            }

            id = R.id.sharecard_screenshot;
            LinearLayout sharecardScreenshot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharecardScreenshot == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; rootView is cast, so a root of another
            // type throws ClassCastException instead of the missing-view error.
            return new ActivitySharecardBinding((LinearLayout) rootView, sharecardBottom,
                    sharecardContent, sharecardGameIcon, sharecardGameName, sharecardGhIcon,
                    sharecardQrcode, sharecardQrcodeHint, sharecardScreenshot);
        }
        // For example, if the first seven views exist but sharecard_screenshot does not, id is
        // R.id.sharecard_screenshot and getResourceName turns it into the package-qualified name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
