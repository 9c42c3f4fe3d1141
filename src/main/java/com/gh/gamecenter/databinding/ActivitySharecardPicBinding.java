/*
 * Wraps the activity_sharecard_pic layout: the share card with its bottom bar, text, two Fresco
 * image views, the game name, icons, QR code and hint, plus a change-image control and a share
 * button. Callers inflate through one of the two static inflate methods, or pass an already
 * inflated root to bind. bind resolves fourteen required descendants one by one and throws on the
 * first missing one, so a returned binding never holds a null view. Fields are final and set only
 * through the constructor, which bind calls once every lookup has passed. The root itself must be
 * a LinearLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySharecardPicBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout sharecardBottom;

    /**
     * The change-image control is split over three IDs, this RelativeLayout plus the icon and text
     * below; each one is required on its own, so dropping any one from the layout makes bind
     * throw.
     */
    @NonNull
    public final RelativeLayout sharecardChangImg;

    @NonNull
    public final ImageView sharecardChangImgIcon;

    @NonNull
    public final TextView sharecardChangImgTv;

    @NonNull
    public final TextView sharecardContent;

    /**
     * Both this field and sharecardGameIcon are SimpleDraweeView, so the layout must use that
     * Fresco class for both IDs for the casts in bind to hold.
     */
    @NonNull
    public final SimpleDraweeView sharecardGameContentImg;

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
     * This ID is declared as a ScrollView here but as a LinearLayout in ActivitySharecardBinding;
     * code shared between the two layouts cannot rely on one type for this field.
     */
    @NonNull
    public final ScrollView sharecardScreenshot;

    @NonNull
    public final RelativeLayout sharecardShareBtn;

    @NonNull
    public final ImageView sharecardShareIcon;

    /**
     * Takes every view ready-made and checks nothing itself; null checking happens only in bind,
     * so calling this directly skips that guarantee.
     */
    public ActivitySharecardPicBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout sharecardBottom, @NonNull RelativeLayout sharecardChangImg,
            @NonNull ImageView sharecardChangImgIcon, @NonNull TextView sharecardChangImgTv,
            @NonNull TextView sharecardContent,
            @NonNull SimpleDraweeView sharecardGameContentImg,
            @NonNull SimpleDraweeView sharecardGameIcon, @NonNull TextView sharecardGameName,
            @NonNull ImageView sharecardGhIcon, @NonNull ImageView sharecardQrcode,
            @NonNull TextView sharecardQrcodeHint, @NonNull ScrollView sharecardScreenshot,
            @NonNull RelativeLayout sharecardShareBtn, @NonNull ImageView sharecardShareIcon) {
        this.rootView = rootView;
        this.sharecardBottom = sharecardBottom;
        this.sharecardChangImg = sharecardChangImg;
        this.sharecardChangImgIcon = sharecardChangImgIcon;
        this.sharecardChangImgTv = sharecardChangImgTv;
        this.sharecardContent = sharecardContent;
        this.sharecardGameContentImg = sharecardGameContentImg;
        this.sharecardGameIcon = sharecardGameIcon;
        this.sharecardGameName = sharecardGameName;
        this.sharecardGhIcon = sharecardGhIcon;
        this.sharecardQrcode = sharecardQrcode;
        this.sharecardQrcodeHint = sharecardQrcodeHint;
        this.sharecardScreenshot = sharecardScreenshot;
        this.sharecardShareBtn = sharecardShareBtn;
        this.sharecardShareIcon = sharecardShareIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySharecardPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root; the caller attaches getRoot() where it needs it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySharecardPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout's own root; with true it would return
        // the parent, and bind would then look in and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_sharecard_pic, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, so a caller asking for attachment
            // must supply a container.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySharecardPicBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id before searching, so any break leaves id naming the view that
        // failed, and views later in the order are never looked up.
        missingId: {
            id = R.id.sharecard_bottom;
            // findChildViewById looks only below rootView, so these IDs must sit on descendants of
            // the root, not on the root itself.
            LinearLayout sharecardBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharecardBottom == null) {
                break missingId;
            }

            id = R.id.sharecard_chang_img;
            RelativeLayout sharecardChangImg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharecardChangImg == null) {
                break missingId;
            }

            id = R.id.sharecard_chang_img_icon;
            ImageView sharecardChangImgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardChangImgIcon == null) {
                break missingId;
            }

            id = R.id.sharecard_chang_img_tv;
            TextView sharecardChangImgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardChangImgTv == null) {
                break missingId;
            }

            id = R.id.sharecard_content;
            TextView sharecardContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardContent == null) {
                break missingId;
            }

            id = R.id.sharecard_game_content_img;
            // The cast here, and every other cast in this method, runs only after the null check,
            // so a view that exists with the wrong class fails with ClassCastException rather than
            // the missing-view message.
            SimpleDraweeView sharecardGameContentImg = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardGameContentImg == null) {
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
            ScrollView sharecardScreenshot = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardScreenshot == null) {
                break missingId;
            }

            id = R.id.sharecard_share_btn;
            RelativeLayout sharecardShareBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharecardShareBtn == null) {
                break missingId;
            }

            id = R.id.sharecard_share_icon;
            ImageView sharecardShareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharecardShareIcon == null) {
                break missingId;
            }

            // All fourteen lookups succeeded to reach this line; the root is passed as the first
            // argument after its own cast to LinearLayout.
            return new ActivitySharecardPicBinding((LinearLayout) rootView, sharecardBottom,
                    sharecardChangImg, sharecardChangImgIcon, sharecardChangImgTv, sharecardContent,
                    sharecardGameContentImg, sharecardGameIcon, sharecardGameName, sharecardGhIcon,
                    sharecardQrcode, sharecardQrcodeHint, sharecardScreenshot, sharecardShareBtn,
                    sharecardShareIcon);
        }
        // For example, if sharecard_share_btn is the first ID missing in the order above, id
        // equals R.id.sharecard_share_btn, the icon after it is never searched for, and the
        // message shows that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
