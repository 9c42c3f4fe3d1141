/*
 * Binds one row of an invitable user: avatar, name, optional description, auth icon, invite button
 * state, answer and vote counts, and a badge. Clicks on the invite button go to this holder and
 * through the base class to its ItemClickListener. Tapping the badge shows a badge dialog whose
 * action opens that user's home page.
 */
package app.invite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.analytics3.DialogHelper;
import app.analytics3.GameNavigator;
import app.ui2.BaseViewHolder;
import app.util2.CountFormatter;

import callback.ItemClickListener;

import com.gh.gamecenter.main.R;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.QuestionsinviteItemBinding;
import com.gh.gamecenter.feature.entity.MeEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;

public class InviteViewHolder extends BaseViewHolder<InviteEntity> {
    public QuestionsinviteItemBinding binding;

    public InviteViewHolder(QuestionsinviteItemBinding binding, ItemClickListener listClickListener) {
        super(binding.getRoot(), listClickListener);
        this.binding = binding;
        // The holder is the invite button's click listener, so the base holder's click handling
        // covers it.
        binding.questionsinviteItemInvite.setOnClickListener(this);
    }

    /**
     * Opens the home page for the entity's id whatever the referer is.
     */
    public static void openInvitePage(String referer, InviteEntity entity, Context context) {
        if (!referer.equals("问题详情-邀请列表")) {
            referer.equals("问题详情-邀请回答");
        }

        new StringBuilder().append(entity.getName()).append("（").append(entity.getId()).append("）");
        GameNavigator.openUserHome(context, entity.getId());
    }

    public static void checkLoginAndOpen(Context context, InviteEntity entity, String referer, View view) {
        // The badge dialog receives a Runnable that opens the user page.
        DialogHelper.showBadgeDialog(context, entity.getBadge(), (Runnable) () -> openInvitePage(referer, entity, context));
    }

    public void bind(Context context, InviteEntity entity, String referer) {
        // bindData runs first, so the base holder has the entity before the views are filled.
        bindData(entity);
        ImageUtils.loadImageSimple(binding.questionsinviteItemIcon, entity.getIcon());
        binding.questionsinviteItemName.setText(entity.getName());
        if (!TextUtils.isEmpty(entity.getDescription())) {
            binding.questionsinviteItemDes.setVisibility(View.VISIBLE);
            binding.questionsinviteItemDes.setText(entity.getDescription());
        } else {
            binding.questionsinviteItemDes.setVisibility(View.GONE);
        }
        if (entity.getAuth() != null) {
            ImageUtils.loadImageSimple(binding.questionsinviteItemBadge, entity.getAuth().getIcon());
        } else {
            ImageUtils.loadImageSimple(binding.questionsinviteItemBadge, "");
        }
        MeEntity me = entity.getMe();
        // The invited style applies only when me is present and marks the user as invited.
        // Otherwise the default style is set, so a recycled row does not keep the invited look.
        if (me != null && me.isUserInvite()) {
            binding.questionsinviteItemInvite.setTextColor(ContextCompat.getColor(context, R.color.primary_theme));
            binding.questionsinviteItemInvite.setText(R.string.invited);
            binding.questionsinviteItemInvite.setBackgroundResource(R.drawable.button_border_blue_oval);
        } else {
            binding.questionsinviteItemInvite.setTextColor(ContextCompat.getColor(context, R.color.white));
            binding.questionsinviteItemInvite.setText(R.string.invite);
            binding.questionsinviteItemInvite.setBackgroundResource(R.drawable.button_blue_oval);
        }
        // Counts are formatted with CountFormatter.formatCountWan and set only when count data is
        // present.
        if (entity.getCount() != null) {
            binding.questionsinviteItemAnswercount.setText(context.getString(R.string.ask_answer_count, CountFormatter.formatCountWan(entity.getCount().getAnswer())));
            binding.questionsinviteItemVotecount.setText(context.getString(R.string.ask_vote_count, CountFormatter.formatCountWan(entity.getCount().getVote())));
        }
        if (entity.getBadge() != null) {
            binding.sdvUserBadge.setVisibility(View.VISIBLE);
            ImageUtils.loadImageSimple(binding.sdvUserBadge, entity.getBadge().getMIcon());
        } else {
            binding.sdvUserBadge.setVisibility(View.GONE);
        }
        // The listener is reattached on every bind, so a badge click uses this row's entity and
        // referer.
        binding.sdvUserBadge.setOnClickListener(view -> checkLoginAndOpen(context, entity, referer, view));
    }
}
