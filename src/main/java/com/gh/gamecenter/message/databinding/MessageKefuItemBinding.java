/*
 * Binds message_kefu_item, whose root is a LinearLayout, and exposes seventeen child views plus
 * the root as final fields. Creation runs inflate, then bind, then the constructor. bind can also
 * take a view that was inflated by other code. Lookups happen in a fixed order with id reassigned
 * each time, so the exception names the first absent view in that order. Three children use
 * library or project types (FlexboxLayout, SimpleDraweeView, MessageSpannableTextView), and the
 * layout must declare those exact types under their ids.
 */
package com.gh.gamecenter.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.view.MessageSpannableTextView;
import com.google.android.flexbox.FlexboxLayout;

import message.R;

public final class MessageKefuItemBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final SimpleDraweeView avatar;

   @NonNull
   public final LinearLayout bottomBar;

   @NonNull
   public final LinearLayout bubble;

   @NonNull
   public final RelativeLayout header;

   /**
    * Typed as MessageSpannableTextView, not TextView, so callers can use that class's own methods
    * without casting.
    */
   @NonNull
   public final MessageSpannableTextView content;

   @NonNull
   public final LinearLayout leftContainer;

   @NonNull
   public final TextView nickname;

   @NonNull
   public final LinearLayout rootContainer;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView timeText;

   @NonNull
   public final TextView titleText;

   /**
    * Holds a FlexboxLayout from the flexbox library, so tag children added to it wrap onto new
    * lines as the layout decides.
    */
   @NonNull
   public final FlexboxLayout tags;

   @NonNull
   public final View background;

   @NonNull
   public final View divider;

   @NonNull
   public final SimpleDraweeView badgeImage;

   @NonNull
   public final LinearLayout linesContainer;

   /**
    * Filled from the kefu_unread id.
    */
   @NonNull
   public final View messageKefuUnread;

   @NonNull
   public final LinearLayout copyIdContainer;

   /**
    * Eighteen parameters in lookup order, unlike field order. Several share a type (LinearLayout,
    * TextView, SimpleDraweeView, View), so a swap compiles silently. rootView and rootContainer
    * receive the same object from bind.
    */
   public MessageKefuItemBinding(@NonNull LinearLayout rootView,
       @NonNull LinearLayout leftContainer, @NonNull TextView nickname,
       @NonNull RelativeLayout header, @NonNull LinearLayout rootContainer,
       @NonNull MessageSpannableTextView content, @NonNull View background,
       @NonNull SimpleDraweeView avatar, @NonNull FlexboxLayout tags, @NonNull TextView timeText,
       @NonNull TextView titleText, @NonNull TextView statusText, @NonNull View divider,
       @NonNull LinearLayout bubble, @NonNull LinearLayout bottomBar,
       @NonNull SimpleDraweeView badgeImage, @NonNull LinearLayout linesContainer,
       @NonNull View messageKefuUnread, @NonNull LinearLayout copyIdContainer) {
     this.rootView = rootView;
     this.avatar = avatar;
     this.bottomBar = bottomBar;
     this.bubble = bubble;
     this.header = header;
     this.content = content;
     this.leftContainer = leftContainer;
     this.nickname = nickname;
     this.rootContainer = rootContainer;
     this.statusText = statusText;
     this.timeText = timeText;
     this.titleText = titleText;
     this.tags = tags;
     this.background = background;
     this.divider = divider;
     this.badgeImage = badgeImage;
     this.linesContainer = linesContainer;
     this.messageKefuUnread = messageKefuUnread;
     this.copyIdContainer = copyIdContainer;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     // Returns rootView typed as LinearLayout, narrowing ViewBinding's View return type so callers
     // get LinearLayout methods without a cast.
     return rootView;
   }

   @NonNull
   public static MessageKefuItemBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent means the root's layout_ attributes are not applied, because no LayoutParams
     // are generated.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MessageKefuItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Handing parent to the inflater while passing false builds LayoutParams for the parent's
     // type but leaves the view detached. Adding it is done only by the check below.
     View root = inflater.inflate(R.layout.message_kefu_item, parent, false);
     if (attachToParent) {
       // Reached only when attachToParent is true, and parent must then be non-null.
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Looks up seventeen child ids in order and throws on the first one not found. The root must be a
    * LinearLayout, or the cast throws ClassCastException once the first three lookups pass.
    */
   @NonNull
   public static MessageKefuItemBinding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first view that is not found.
     int id;
     // Each lookup sets id first, so a break leaves id equal to the id whose view was not found.
     // That is the value the exception reports.
     missingId: {
       id = R.id.kefu_left_container;
       LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (leftContainer == null) {
         break missingId;
       }

       id = R.id.kefu_nickname;
       TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (nickname == null) {
         break missingId;
       }

       id = R.id.kefu_header;
       RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (header == null) {
         break missingId;
       }

       LinearLayout root = (LinearLayout) rootView;
       id = R.id.kefu_content;
       // A view under kefu_content that is not a MessageSpannableTextView throws
       // ClassCastException instead of the missing-id error. Every typed cast in this block
       // behaves the same way.
       MessageSpannableTextView content = (MessageSpannableTextView) ViewBindings.findChildViewById(rootView, id);
       if (content == null) {
         break missingId;
       }

       id = R.id.kefu_background;
       // background, divider and messageKefuUnread are looked up as plain View, so any view type
       // under those ids is accepted.
       View background = ViewBindings.findChildViewById(rootView, id);
       if (background == null) {
         break missingId;
       }

       id = R.id.kefu_avatar;
       SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
       if (avatar == null) {
         break missingId;
       }

       id = R.id.kefu_tags;
       // A plain LinearLayout under kefu_tags would fail this cast, because FlexboxLayout is a
       // distinct class.
       FlexboxLayout tags = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
       if (tags == null) {
         break missingId;
       }

       id = R.id.kefu_time;
       TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (timeText == null) {
         break missingId;
       }

       id = R.id.kefu_title;
       TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.kefu_status;
       TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (statusText == null) {
         break missingId;
       }

       id = R.id.kefu_divider;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.kefu_bubble;
       LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (bubble == null) {
         break missingId;
       }

       id = R.id.kefu_bottom_bar;
       LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (bottomBar == null) {
         break missingId;
       }

       id = R.id.kefu_badge_image;
       // A second SimpleDraweeView alongside avatar. Swapping these two arguments in the
       // constructor call would still compile.
       SimpleDraweeView badgeImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
       if (badgeImage == null) {
         break missingId;
       }

       id = R.id.kefu_lines_container;
       LinearLayout linesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linesContainer == null) {
         break missingId;
       }

       id = R.id.kefu_unread;
       View messageKefuUnread = ViewBindings.findChildViewById(rootView, id);
       if (messageKefuUnread == null) {
         break missingId;
       }

       id = R.id.kefu_copy_id_container;
       LinearLayout copyIdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (copyIdContainer == null) {
         break missingId;
       }

       // root is passed in both the first and the fifth positions. The remaining arguments follow
       // the lookup order above, so a new view must be added in matching positions here and in the
       // constructor.
       return new MessageKefuItemBinding(root, leftContainer, nickname, header, root, content,
           background, avatar, tags, timeText, titleText, statusText, divider, bubble, bottomBar,
           badgeImage, linesContainer, messageKefuUnread, copyIdContainer);
     }
     // Resolves the int id to its full resource name for the exception message. A missing
     // kefu_tags, for example, is reported by a name ending in id/kefu_tags.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
