/*
 * Binds the dialog_servers_detail_remind layout, rooted in a ConstraintLayout, to thirteen
 * required children. These are a close icon, title and server text views, an add-or-cancel action
 * text, and two containers named appRemind and wechatRemind, each with a matching
 * CheckableImageView and title. bind looks up every child in a fixed order and builds the binding
 * only if all are present. Otherwise it throws a NullPointerException that names the first missing
 * id. Both inflate overloads end in bind, so a layout that lacks any of these ids cannot be bound
 * at all.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.fenvifen.view.CheckableImageView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersDetailRemindBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    @NotNull
    public final TextView addOrCancelRemind;

    /**
     * Typed as LinearLayout, so the layout must declare app_remind as a LinearLayout or a
     * subclass, or bind throws ClassCastException.
     */
    @NotNull
    public final LinearLayout appRemind;

    /**
     * The CheckableImageView type comes from com.fenvifen.view; the view under app_remind_check_iv
     * must be of that class.
     */
    @NotNull
    public final CheckableImageView appRemindCheckIv;

    @NotNull
    public final TextView appRemindTitle;

    @NotNull
    public final ImageView close;

    @NotNull
    public final TextView serverName;

    @NotNull
    public final TextView serverRemindTime;

    @NotNull
    public final TextView serverTime;

    @NotNull
    public final TextView serverTitle;

    @NotNull
    public final TextView title;

    /**
     * Has the same type rules as appRemind, applied to the wechat_remind id.
     */
    @NotNull
    public final LinearLayout wechatRemind;

    /**
     * Must be a CheckableImageView, as with appRemindCheckIv.
     */
    @NotNull
    public final CheckableImageView wechatRemindCheckIv;

    @NotNull
    public final TextView wechatRemindTitle;

    public DialogServersDetailRemindBinding(@NotNull ConstraintLayout rootView, @NotNull TextView addOrCancelRemind, @NotNull LinearLayout appRemind, @NotNull CheckableImageView appRemindCheckIv, @NotNull TextView appRemindTitle, @NotNull ImageView close, @NotNull TextView serverName, @NotNull TextView serverRemindTime, @NotNull TextView serverTime, @NotNull TextView serverTitle, @NotNull TextView title, @NotNull LinearLayout wechatRemind, @NotNull CheckableImageView wechatRemindCheckIv, @NotNull TextView wechatRemindTitle) {
        this.rootView = rootView;
        this.addOrCancelRemind = addOrCancelRemind;
        this.appRemind = appRemind;
        this.appRemindCheckIv = appRemindCheckIv;
        this.appRemindTitle = appRemindTitle;
        this.close = close;
        this.serverName = serverName;
        this.serverRemindTime = serverRemindTime;
        this.serverTime = serverTime;
        this.serverTitle = serverTitle;
        this.title = title;
        this.wechatRemind = wechatRemind;
        this.wechatRemindCheckIv = wechatRemindCheckIv;
        this.wechatRemindTitle = wechatRemindTitle;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static DialogServersDetailRemindBinding bind(@NotNull View view) {
        // Declared before the lookups so that, when one fails, it still holds the id of that
        // lookup for the exception message.
        int id;
        // The order of these lookups fixes which child is reported when several are missing:
        // add_or_cancel_remind is checked first and wechat_remind_title last.
        id = R.id.add_or_cancel_remind;
        TextView addOrCancelRemind = ViewBindings.findChildViewById(view, id);
        if (addOrCancelRemind != null) {
            id = R.id.app_remind;
            LinearLayout appRemind = ViewBindings.findChildViewById(view, id);
            if (appRemind != null) {
                id = R.id.app_remind_check_iv;
                // The result is cast to CheckableImageView at this assignment, so a view of
                // another class under this id throws ClassCastException, not the missing-view
                // error.
                CheckableImageView appRemindCheckIv = ViewBindings.findChildViewById(view, id);
                if (appRemindCheckIv != null) {
                    id = R.id.app_remind_title;
                    TextView appRemindTitle = ViewBindings.findChildViewById(view, id);
                    if (appRemindTitle != null) {
                        id = R.id.close;
                        ImageView close = ViewBindings.findChildViewById(view, id);
                        if (close != null) {
                            id = R.id.server_name;
                            TextView serverName = ViewBindings.findChildViewById(view, id);
                            if (serverName != null) {
                                id = R.id.server_remind_time;
                                TextView serverRemindTime = ViewBindings.findChildViewById(view, id);
                                if (serverRemindTime != null) {
                                    id = R.id.server_time;
                                    TextView serverTime = ViewBindings.findChildViewById(view, id);
                                    if (serverTime != null) {
                                        id = R.id.server_title;
                                        TextView serverTitle = ViewBindings.findChildViewById(view, id);
                                        if (serverTitle != null) {
                                            id = R.id.title;
                                            TextView title = ViewBindings.findChildViewById(view, id);
                                            if (title != null) {
                                                id = R.id.wechat_remind;
                                                LinearLayout wechatRemind = ViewBindings.findChildViewById(view, id);
                                                if (wechatRemind != null) {
                                                    id = R.id.wechat_remind_check_iv;
                                                    CheckableImageView wechatRemindCheckIv = ViewBindings.findChildViewById(view, id);
                                                    if (wechatRemindCheckIv != null) {
                                                        id = R.id.wechat_remind_title;
                                                        TextView wechatRemindTitle = ViewBindings.findChildViewById(view, id);
                                                        if (wechatRemindTitle != null) {
                                                            // The cast requires the passed view to be a
                                                            // ConstraintLayout; any other root type throws
                                                            // ClassCastException.
                                                            return new DialogServersDetailRemindBinding((ConstraintLayout) view, addOrCancelRemind, appRemind, appRemindCheckIv, appRemindTitle, close, serverName, serverRemindTime, serverTime, serverTitle, title, wechatRemind, wechatRemindCheckIv, wechatRemindTitle);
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
            }
        }
        // For example, if server_time and title are both missing, the search stops at server_time,
        // so id holds R.id.server_time and the message names only that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static DialogServersDetailRemindBinding inflate(@NotNull LayoutInflater layoutInflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent, and
        // its own layout attributes are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static DialogServersDetailRemindBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false here; a non-null parent only supplies layout params, and
        // adding to it is done separately below.
        View view = layoutInflater.inflate(R.layout.dialog_servers_detail_remind, viewGroup, false);
        // bl true requires a non-null viewGroup, because addView is called on it without a check.
        if (bl) {
            viewGroup.addView(view);
        }
        return DialogServersDetailRemindBinding.bind(view);
    }
}
