/*
 * Binds the message_item layout and exposes ten child views plus the ConstraintLayout root as
 * final fields. The inflate overloads create the view tree and pass it to bind, which finds each
 * child by id in a fixed order and hands them to the constructor. The root is stored twice, as
 * rootView and as content, because bind passes the same object for both. bind stops at the first
 * absent id and throws NullPointerException naming it, so a returned binding has every field
 * filled.
 */
package com.gh.gamecenter.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.view.AvatarBorderView;

import message.R;

public final class MessageItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final SimpleDraweeView avatar;

   @NonNull
   public final AvatarBorderView avatarBorder;

   @NonNull
   public final ConstraintLayout bubble;

   @NonNull
   public final ConstraintLayout content;

   @NonNull
   public final TextView nickname;

   @NonNull
   public final TextView ruleText;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView subtitle;

   @NonNull
   public final TextView timeText;

   @NonNull
   public final TextView title;

   @NonNull
   public final View divider;

   /**
    * Argument order matches bind's lookup order rather than field order. root arrives in both the
    * first and the fourth positions, and seven parameters share the TextView type, so a swap
    * compiles without warning.
    */
   public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nickname,
       @NonNull TextView timeText, @NonNull ConstraintLayout content,
       @NonNull ConstraintLayout bubble, @NonNull SimpleDraweeView avatar, @NonNull TextView title,
       @NonNull TextView subtitle, @NonNull View divider, @NonNull AvatarBorderView avatarBorder,
       @NonNull TextView ruleText, @NonNull TextView statusText) {
     this.rootView = rootView;
     this.avatar = avatar;
     this.avatarBorder = avatarBorder;
     this.bubble = bubble;
     this.content = content;
     this.nickname = nickname;
     this.ruleText = ruleText;
     this.statusText = statusText;
     this.subtitle = subtitle;
     this.timeText = timeText;
     this.title = title;
     this.divider = divider;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the row's layout_ attributes are dropped and no LayoutParams are created
     // for it.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating against parent without attaching builds LayoutParams suited to that parent.
     // Attaching is left to the check below, which needs a non-null parent when attachToParent is
     // true.
     View root = inflater.inflate(R.layout.message_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MessageItemBinding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first view that is not found.
     int id;
     // Each id assignment precedes its lookup, so after a break id holds exactly the view that was
     // not found.
     missingId: {
       id = R.id.item_nickname;
       TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (nickname == null) {
         break missingId;
       }

       id = R.id.item_time;
       TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (timeText == null) {
         break missingId;
       }

       // This cast runs after nickname and timeText are found but before the remaining lookups. A
       // root of another type therefore throws ClassCastException here, even if a later id is also
       // missing.
       ConstraintLayout root = (ConstraintLayout) rootView;
       id = R.id.item_bubble;
       ConstraintLayout bubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (bubble == null) {
         break missingId;
       }

       id = R.id.item_avatar;
       // A view under item_avatar that is not a SimpleDraweeView throws ClassCastException rather
       // than reporting a missing id. The same applies to every typed cast in this block.
       SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
       if (avatar == null) {
         break missingId;
       }

       id = R.id.item_title;
       TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }

       id = R.id.item_subtitle;
       TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (subtitle == null) {
         break missingId;
       }

       id = R.id.item_divider;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.item_avatar_border;
       // AvatarBorderView is the project's own view class, so the layout must declare exactly this
       // type under item_avatar_border.
       AvatarBorderView avatarBorder = (AvatarBorderView) ViewBindings.findChildViewById(rootView, id);
       if (avatarBorder == null) {
         break missingId;
       }

       id = R.id.item_rule;
       TextView ruleText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (ruleText == null) {
         break missingId;
       }

       id = R.id.item_status;
       TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (statusText == null) {
         break missingId;
       }

       // content and rootView both receive root, so they always refer to the same
       // ConstraintLayout.
       return new MessageItemBinding(root, nickname, timeText, root, bubble, avatar, title,
           subtitle, divider, avatarBorder, ruleText, statusText);
     }
     // The int id is resolved to its full resource name so the exception message says which view
     // the layout lacks.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
