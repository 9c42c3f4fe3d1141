/*
 * Shows a user's authentication entries in a list, with a footer row at the end for paging state.
 * The adapter reads the entity list and the loading flags kept by its ListAdapter base. It picks a
 * row type by position, then binds either an entry row or the footer. Colors and backgrounds are
 * set on every bind rather than in the layout, so rebinding rows re-applies the current theme.
 * Tapping an entry's apply button passes its id to the view model, which sends the request and
 * reloads the list.
 */
package userauth

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibilityGone
import app.analytics.setVisibleOrGone
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import app.util.AppUtils
import app.util2.DateUtils
import app.util2.ScreenUtil
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemUserAuthBinding
import com.gh.gamecenter.entity.UserAuthEntity
import ui.holder.FooterViewHolder

class UserAuthAdapter(context: Context, private val mViewModel: UserAuthViewModel) : ListAdapter<UserAuthEntity>(context) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder) {
            is UserAuthHolder -> {
                // getOrNullSafe gives null for a position outside the list, so every field below
                // is read through safe calls.
                val userAuth = mEntityList.getOrNullSafe(position)
                viewHolder.binding.run {

                    nameTv.setTextColor(getColor(R.color.text_primary, mContext))
                    applyingTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                    expireTimeTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                    timeTv.setTextColor(getColor(R.color.text_primary, mContext))
                    divider.setBackgroundColor(getColor(R.color.ui_divider, mContext))
                    applyBtn.background = getDrawable(R.drawable.button_round_primary_light, mContext)
                    applyBtn.setTextColor(getColor(R.color.text_theme, mContext))

                    ImageUtils.loadImageSimple(iconIv, userAuth?.auth?.icon)
                    nameTv.text = userAuth?.auth?.text


                    expireTimeTv.setVisibilityGone(userAuth?.time != null)
                    // Both time views depend on the same test, whether the entry has a time range;
                    // a missing start or end is formatted from 0L instead of failing.
                    timeTv.setVisibleOrGone(userAuth?.time != null) {
                        val start = userAuth?.time?.start ?: 0L
                        val end = userAuth?.time?.end ?: 0L
                        timeTv.text = "${DateUtils.formatTimestamp(start, "yyyy.MM.dd")}-${DateUtils.formatTimestamp(end, "yyyy.MM.dd")}"
                    }

                    // The apply button and the applying label are keyed to opposite isShow values
                    // of the same non-null entry, so each entry sets up only one of the two click
                    // listeners.
                    applyBtn.setVisibilityGone(userAuth != null && userAuth.isShow) {
                        applyBtn.setDebouncedClickListener {
                            mViewModel.wearBadge(userAuth?.id ?: "")
                        }
                    }

                    applyingTv.setVisibilityGone(userAuth != null && !userAuth.isShow) {
                        applyingTv.setOnClickListener {
                            // The applying label takes no request; tapping it only shows a fixed
                            // toast.
                            AppUtils.showToastText(mContext, "无法取消认证展示")
                        }
                    }

                }
            }
            is FooterViewHolder -> {
                viewHolder.run {
                    reset()
                    // The footer's text and state come from the base adapter's mIsLoading,
                    // mIsNetworkError and mIsOver flags, and reset() runs before they are applied.
                    initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
                    hint.setTextColor(getColor(R.color.text_instance, mContext))
                    // The cast assumes the item view already carries RecyclerView.LayoutParams;
                    // the height is fixed at 48dp converted to pixels, and the width fills the
                    // parent.
                    itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                        height = ScreenUtil.dpToPx(48f)
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 101) {
            val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            return FooterViewHolder(footerView)
        }

        return UserAuthHolder(ItemUserAuthBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun getItemCount(): Int {
        // An empty list gives no rows at all, so a lone footer never shows; three entries give
        // four rows.
        return if (mEntityList.isEmpty()) {
            0
        } else {
            mEntityList.count() + 1
        }
    }

    // The last row is the footer (101), every other row is an item (100)
    override fun getItemViewType(position: Int): Int {
        // With three entries itemCount is 4, so position 3 becomes the footer (101) and positions
        // 0 to 2 are entries.
        if (position == itemCount - 1) {
            return 101
        }

        return 100
    }

    class UserAuthHolder(val binding: ItemUserAuthBinding) : BaseViewHolder<Any>(binding.root)
}
