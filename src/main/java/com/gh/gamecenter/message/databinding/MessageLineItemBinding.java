/*
 * Binds message_line_item, a ConstraintLayout row with a title, an icon and a time text. inflate
 * creates the view tree, bind finds the three children by id in that order, and the constructor
 * stores them in final fields. If any id is absent, bind throws NullPointerException naming the
 * first missing one, so a returned binding has all three views.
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

import message.R;

public final class MessageLineItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final SimpleDraweeView icon;

   @NonNull
   public final TextView time;

   @NonNull
   public final TextView title;

   /**
    * Parameters follow lookup order. title and time are both TextView, so swapping them still
    * compiles.
    */
   public MessageLineItemBinding(@NonNull ConstraintLayout rootView,
       @NonNull TextView title, @NonNull SimpleDraweeView icon, @NonNull TextView time) {
     this.rootView = rootView;
     this.icon = icon;
     this.time = time;
     this.title = title;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MessageLineItemBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MessageLineItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with false yields LayoutParams for that parent without attaching.
     // attachToParent set to true needs a non-null parent for addView below.
     View root = inflater.inflate(R.layout.message_line_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MessageLineItemBinding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first view that is not found.
     int id;
     // id tracks the lookup in progress, so the exception reports the view that failed.
     missingId: {
       id = R.id.line_title;
       TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }

       id = R.id.line_icon;
       SimpleDraweeView icon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }

       id = R.id.line_time;
       TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (time == null) {
         break missingId;
       }

       // The root is cast after all three lookups. A root that is not a ConstraintLayout therefore
       // throws ClassCastException, not the missing-id error.
       return new MessageLineItemBinding((ConstraintLayout) rootView, title, icon, time);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
