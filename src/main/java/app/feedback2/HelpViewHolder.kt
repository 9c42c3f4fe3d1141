/*
 * Binds one help entry into a list row: a title with an optional tag icon, an optional coloured
 * rank number, a divider, and a click handler that opens the entry in a web screen. Every
 * entry-dependent view is set or cleared on each bind, so a reused row never keeps a previous
 * entry's state.
 */
package app.feedback2

import app.analytics.clearCompoundDrawables
import app.analytics.fromHtmlToSpanned
import app.analytics.getColor
import app.analytics.DebugTools
import app.analytics.setCompoundDrawableStartRes
import app.analytics.setVisibilityGone
import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IWebProvider
import com.gh.gamecenter.feedback.databinding.HelpItemBinding
import com.gh.gamecenter.feedback.entity.HelpEntity
import feedback.R
import app.ui2.BaseViewHolder
import common.R as CommonR

class HelpViewHolder(val binding: HelpItemBinding) : BaseViewHolder<Any>(binding.root) {

    fun bind(
        context: Context,
        entity: HelpEntity,
        navigationTitle: String,
        searchKey: String? = "",
        position: Int = -1,
        showDivider: Boolean,
        itemClicked: (() -> Unit)? = null
    ) {
        // Icon, title colour and typeface are reset on each call because holders are reused across
        // entries.
        binding.icon.visibility = View.VISIBLE
        binding.titleText.setTextColor(CommonR.color.text_title.getColor(context))
        binding.titleText.text = entity.title.fromHtmlToSpanned()
        binding.titleText.typeface = Typeface.DEFAULT
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        // The rank number is hidden when no position is given
        binding.contentText.setVisibilityGone(position == -1) {
            // The number font is loaded from assets on every bind that shows a rank.
            binding.contentText.typeface = Typeface.createFromAsset(
                context.assets,
                "fonts/d_din_bold_only_number.ttf"
            )
            // Position is zero-based, so index 0 shows 1. The first three ranks get their own
            // colours, and every later rank shares one.
            binding.contentText.text = (position + 1).toString()
            when (position) {
                0 -> binding.contentText.setTextColor(CommonR.color.rank_first.getColor(context))
                1 -> binding.contentText.setTextColor(CommonR.color.rank_second.getColor(context))
                2 -> binding.contentText.setTextColor(CommonR.color.rank_third.getColor(context))
                else -> binding.contentText.setTextColor(CommonR.color.rank_other.getColor(context))
            }
        }
        // An empty type, "none", or any type outside the four known ones clears the start
        // drawable, so a recycled row does not keep an older tag.
        if (entity.recommendType.isNotEmpty() && entity.recommendType != "none") {
            val iconId = when (entity.recommendType) {
                "activity" -> R.drawable.help_tag_activity
                "notice" -> R.drawable.help_tag_notice
                "hot" -> R.drawable.help_tag_hot
                "new" -> R.drawable.help_tag_new
                else -> null
            }
            if (iconId != null) {
                binding.titleText.setCompoundDrawableStartRes(iconId)
            } else {
                clearCompoundDrawables(binding.titleText)
            }
        } else {
            clearCompoundDrawables(binding.titleText)
        }

        binding.root.setOnClickListener {
            val provider =
                ARouter.getInstance().build("/services/webActivity").navigation() as? IWebProvider
            // Content starting with http is opened directly as a link. Anything else is treated as
            // an entry and shown through the help page, whose host depends on the dev environment
            // flag and whose query carries the entry id and helpId.
            if (entity.content.startsWith("http")) {
                context.startActivity(
                    provider?.getWebIntentAutoTitle(
                        context,
                        entity.content,
                        false
                    )
                )
            } else {
                // The last argument is 1 when there is no search key and 0 during a search.
                context.startActivity(
                    provider?.getWebIntentWithQa(
                        context,
                        if (DebugTools.isDevEnv()) {
                            "https://dev-and-static.appstore.example/web/app_help/help.html?content=${entity.id}&help_id=${entity.helpId}"
                        } else {
                            "https://and-static.appstore.example/web/app_help/help.html?content=${entity.id}&help_id=${entity.helpId}"
                        },
                        navigationTitle,
                        false,
                        if (searchKey.isNullOrEmpty()) {
                            1
                        } else {
                            0
                        }
                    )
                )
            }
            // Runs after the activity start in either branch.
            itemClicked?.invoke()
        }

    }
}
