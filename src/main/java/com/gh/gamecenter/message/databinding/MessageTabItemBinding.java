/*
 * Binds message_tab_item: a ConstraintLayout holding a label, an indicator view and a badge text.
 * inflate creates the view tree and bind finds these three children by id. The ids are name_text,
 * dot_view and sub_text, the same ones ItemSortedMessageBinding looks up. Here they fill label,
 * indicator and badge respectively.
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

import message.R;

public final class MessageTabItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final TextView badge;

   @NonNull
   public final TextView label;

   @NonNull
   public final View indicator;

   /**
    * Parameters follow lookup order (label, indicator, badge), not field order.
    */
   public MessageTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
       @NonNull View indicator, @NonNull TextView badge) {
     this.rootView = rootView;
     this.badge = badge;
     this.label = label;
     this.indicator = indicator;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MessageTabItemBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MessageTabItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating against parent without attaching builds matching LayoutParams. A true
     // attachToParent requires a non-null parent.
     View root = inflater.inflate(R.layout.message_tab_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MessageTabItemBinding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first view that is not found.
     int id;
     missingId: {
       id = R.id.name_text;
       TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (label == null) {
         break missingId;
       }

       id = R.id.dot_view;
       View indicator = ViewBindings.findChildViewById(rootView, id);
       if (indicator == null) {
         break missingId;
       }

       id = R.id.sub_text;
       // badge comes from the sub_text id.
       TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (badge == null) {
         break missingId;
       }

       // The cast happens only after all three lookups pass, so a wrong root type throws
       // ClassCastException here.
       return new MessageTabItemBinding((ConstraintLayout) rootView, label, indicator, badge);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
