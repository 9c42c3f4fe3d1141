/*
 * Holds direct references to eleven child views of the item_sorted_message layout and its
 * ConstraintLayout root, so callers read fields instead of searching the view tree each time.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each child by
 * id and passes them to the constructor, which stores them in final fields. bind can also be
 * called on its own with a view that was inflated elsewhere. It throws rather than return a
 * binding with a view missing, so a returned binding has every field set.
 */
package com.gh.gamecenter.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import message.R;

public final class ItemSortedMessageBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final TextView action;

   @NonNull
   public final CardView card;

   @NonNull
   public final ImageView avatar;

   @NonNull
   public final TextView name;

   @NonNull
   public final TextView content;

   @NonNull
   public final TextView time;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final SimpleDraweeView image;

   @NonNull
   public final View divider;

   @NonNull
   public final TextView badge;

   @NonNull
   public final View dot;

   /**
    * Parameters follow the order in which bind looks views up, not the order of the fields.
    * divider and dot are both plain View, and five parameters are TextView, so a swapped argument
    * still compiles and silently binds the wrong view.
    */
   public ItemSortedMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
       @NonNull View divider, @NonNull ImageView avatar, @NonNull TextView content,
       @NonNull TextView name, @NonNull CardView card, @NonNull SimpleDraweeView image,
       @NonNull View dot, @NonNull TextView badge, @NonNull LinearLayout container,
       @NonNull TextView time) {
     this.rootView = rootView;
     this.action = action;
     this.card = card;
     this.avatar = avatar;
     this.name = name;
     this.content = content;
     this.time = time;
     this.container = container;
     this.image = image;
     this.divider = divider;
     this.badge = badge;
     this.dot = dot;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemSortedMessageBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent means the root's layout_ attributes are not turned into LayoutParams. Use the
     // three-argument form when the row will live inside a container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemSortedMessageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with attach set to false lets the inflater build LayoutParams for the
     // parent's type without adding the view. Attaching is done separately below. attachToParent
     // set to true requires a non-null parent, or addView throws.
     View root = inflater.inflate(R.layout.item_sorted_message, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemSortedMessageBinding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first view that is not found.
     int id;
     // Because id is reassigned before each lookup, the value left after a break names the view
     // that failed. The lookup order therefore decides which id is reported when several are
     // absent.
     missingId: {
       id = R.id.action_text;
       TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (action == null) {
         break missingId;
       }

       id = R.id.divider_view;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.avatar_image;
       ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (avatar == null) {
         break missingId;
       }

       id = R.id.content_text;
       TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (content == null) {
         break missingId;
       }

       id = R.id.name_text;
       TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (name == null) {
         break missingId;
       }

       id = R.id.card_view;
       CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (card == null) {
         break missingId;
       }

       id = R.id.cover_image;
       SimpleDraweeView image = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
       if (image == null) {
         break missingId;
       }

       id = R.id.dot_view;
       View dot = ViewBindings.findChildViewById(rootView, id);
       if (dot == null) {
         break missingId;
       }

       id = R.id.badge_text;
       TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (badge == null) {
         break missingId;
       }

       id = R.id.item_container;
       LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       id = R.id.sub_text;
       // The time field is filled from the sub_text id, not from an id named after time.
       TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (time == null) {
         break missingId;
       }

       // The root is cast only after all eleven lookups succeed. A root that is not a
       // ConstraintLayout therefore throws ClassCastException here instead of the missing-id
       // error.
       return new ItemSortedMessageBinding((ConstraintLayout) rootView, action, divider, avatar,
           content, name, card, image, dot, badge, container, time);
     }
     // getResourceName turns the int id into its full package:type/entry name for the message. For
     // example, a missing card_view is reported by a name ending in id/card_view.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
