/*
 * Shows a game's gift list in a RecyclerView, optionally collapsed to three entries followed by a
 * toggle row. getItemCount and getItemViewType both read the expand flag and collapseNum to decide
 * whether a trailing toggle row exists and where it sits. onBindViewHolder fills the item rows and
 * flips expand when the toggle row is clicked. Each item row either shows a code or shows
 * remaining stock, depending on receiveMethod, universal, status and whether the account has an
 * access token, and updateProgress computes the stock percentage. Clicks open
 * DorsaniaDetailActivity for result with request code 100.
 */
package app.gamedetail.desc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.analytics.copyToClipboardWithToast
import app.analytics.fromHtmlToSpanned
import app.analytics.getLayoutInflater
import app.analytics3.EventTracker2
import app.analytics3.DorsaniaUtils
import app.user.AccountManager
import app.util2.SpanBuilder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemGameDetailMoreBinding
import com.gh.gamecenter.databinding.ItemGameDorsaniaBinding
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.dorsania.DorsaniaDetailActivity

class DorsaniaAdapter(
    val context: Context,
    val libaos: ArrayList<DorsaniaEntity>,
    val gameName: String,
    val gameId: String,
    val showExpandIcon: Boolean = true,
    val standaloneStyle: Boolean = false
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val TYPE_MORE = 0

        const val TYPE_ITEM = 1
    }

    /**
     * With the expand icon disabled, Int.MAX_VALUE means the list size can never exceed it, so no
     * toggle row is ever added and all entries show.
     */
    private val collapseNum = if (showExpandIcon) {
        3
    } else {
        Int.MAX_VALUE
    }

    /**
     * Shared by getItemCount, getItemViewType and the toggle row's arrow, and only a click on the
     * toggle row flips it.
     */
    private var expand = false

    class GameDorsaniaRecyclerViewHolder(var binding: ItemGameDorsaniaBinding) : ViewHolder(binding.root)

    class GameDetailMoreHolder(var binding: ItemGameDetailMoreBinding) : ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        var type = TYPE_ITEM
        val size = libaos.size
        if (size > collapseNum) {
            // The toggle row is the slot right after the visible entries: with 5 entries and
            // collapseNum 3, that is position 3 when collapsed and position 5 when expanded.
            if (!expand && collapseNum == position || expand && size == position) {
                type = TYPE_MORE
            }
        }
        return type
    }

    /**
     * One extra slot is counted for the toggle row only when entries outnumber collapseNum: 5
     * entries give 4 rows collapsed and 6 expanded, while 2 entries give 2.
     */
    override fun getItemCount(): Int {
        val size = libaos.size
        val itemCount = if (size > collapseNum) {
            if (expand) {
                size + 1
            } else {
                collapseNum + 1
            }
        } else {
            size
        }
        return itemCount
    }

    /**
     * Any view type other than TYPE_ITEM yields the toggle row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == TYPE_ITEM) {
            val binding = ItemGameDorsaniaBinding.inflate(getLayoutInflater(parent), parent, false)
            holder = GameDorsaniaRecyclerViewHolder(binding)
        } else {
            val binding = ItemGameDetailMoreBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = GameDetailMoreHolder(binding)
        }
        return holder
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is GameDorsaniaRecyclerViewHolder) {
            // Only the outer corners of the block are rounded. With a single row, position 0
            // matches first, and when the toggle row takes the last position no item row gets the
            // bottom-only shape.
            if (standaloneStyle) {
                when (position) {
                    0 -> {
                        holder.binding.root.setBackgroundResource(R.drawable.background_shape_white_radius_5_top_only)
                    }
                    itemCount - 1 -> {
                        holder.binding.root.setBackgroundResource(R.drawable.background_shape_white_radius_5_bottm_only)
                    }
                    else -> {
                        holder.binding.root.setBackgroundResource(R.color.ui_surface)
                    }
                }
            }
            // Item positions line up with libaos indices because the toggle row, when present,
            // always comes after them.
            val entity = libaos[position]
            holder.binding.dorsaniaNameTv.text = entity.name
            holder.binding.contentTv.text = entity.content?.fromHtmlToSpanned()
            // Three display modes follow. Copy entries show their fixed code, universal or
            // check-status entries show the user's code or a dash, and the rest show either the
            // user's code or the remaining-stock bar.
            val isCopy = entity.receiveMethod == "copy"
            if (isCopy) {
                holder.binding.dorsaniaSchedulePb.visibility = View.GONE
                holder.binding.remainingTv.visibility = View.GONE

                holder.binding.dorsaniaCodeTv.visibility = View.VISIBLE
                val code = "兑换码：${entity.code}"
                // Colour starts at index 4, just past the four-character prefix, so only the code
                // itself is tinted.
                holder.binding.dorsaniaCodeTv.text = SpanBuilder(code)
                        .setColorResource(holder.binding.root.context, 4, code.length, R.color.text_theme)
                        .build()

                holder.binding.copyDorsaniaCodeIv.visibility = View.VISIBLE
                // The copy icon forwards to the receive button, whose behaviour is set by
                // bindDorsaniaButton below.
                holder.binding.copyDorsaniaCodeIv.setOnClickListener { holder.binding.receiveTv.performClick() }
            } else if (entity.universal || entity.status == "check") {
                holder.binding.dorsaniaSchedulePb.visibility = View.GONE
                holder.binding.remainingTv.visibility = View.GONE
                holder.binding.dorsaniaCodeTv.visibility = View.VISIBLE
                holder.binding.copyDorsaniaCodeIv.visibility = View.GONE
                // Without an access token the code line shows only a dash.
                if (!AccountManager.getInstance().hasAccessToken()) {
                    holder.binding.dorsaniaCodeTv.text = "礼包码：-"
                } else if (entity.status in listOf("linged", "repeatTao", "taoed", "repeatLing", "repeatTaoed", "repeatLinged")) {
                    // The most recent entry is taken as the last element. An absent or empty list
                    // gives size 0, getOrNull(-1) returns null, and the code falls back to an
                    // empty string.
                    val size = entity.me?.userDataDorsaniaList?.size ?: 0
                    val code = entity.me?.userDataDorsaniaList?.getOrNull(size - 1)?.code ?: ""
                    val content = "礼包码：$code"
                    holder.binding.dorsaniaCodeTv.text = SpanBuilder(content)
                            .setColorResource(holder.binding.root.context, 4, content.length, R.color.text_theme)
                            .build()

                    holder.binding.copyDorsaniaCodeIv.visibility = View.VISIBLE
                    holder.binding.copyDorsaniaCodeIv.setOnClickListener {
                        copyToClipboardWithToast(code, "$code 复制成功")
                    }
                } else {
                    holder.binding.dorsaniaCodeTv.text = "礼包码：-"
                }
            } else {
                // Signed-out users of non-copy entries see the stock bar and percentage instead of
                // a code.
                if (!AccountManager.getInstance().hasAccessToken()) {
                    holder.binding.dorsaniaSchedulePb.visibility = View.VISIBLE
                    holder.binding.remainingTv.visibility = View.VISIBLE
                    holder.binding.dorsaniaCodeTv.visibility = View.GONE
                    holder.binding.copyDorsaniaCodeIv.visibility = View.GONE
                    updateProgress(entity, holder)
                } else if (entity.status in listOf("linged", "repeatTao", "taoed", "repeatLing", "repeatTaoed", "repeatLinged")) {
                    holder.binding.dorsaniaSchedulePb.visibility = View.GONE
                    holder.binding.remainingTv.visibility = View.GONE

                    holder.binding.dorsaniaCodeTv.visibility = View.VISIBLE
                    val size = entity.me?.userDataDorsaniaList?.size ?: 0
                    val code = entity.me?.userDataDorsaniaList?.getOrNull(size - 1)?.code ?: ""
                    val content = "礼包码：$code"
                    holder.binding.dorsaniaCodeTv.text = SpanBuilder(content)
                        .setColorResource(holder.binding.root.context, 4, content.length, R.color.text_theme)
                        .build()
                    holder.binding.copyDorsaniaCodeIv.visibility = View.VISIBLE
                    holder.binding.copyDorsaniaCodeIv.setOnClickListener {
                        copyToClipboardWithToast(code, "$code 复制成功")
                    }
                } else {
                    holder.binding.dorsaniaSchedulePb.visibility = View.VISIBLE
                    holder.binding.remainingTv.visibility = View.VISIBLE
                    holder.binding.dorsaniaCodeTv.visibility = View.GONE
                    holder.binding.copyDorsaniaCodeIv.visibility = View.GONE
                    updateProgress(entity, holder)
                }
            }

            // The trailing lambda rebinds only this row by notifying its position.
            DorsaniaUtils.bindDorsaniaButton(context, holder.binding.receiveTv, entity,
                    false, null, true, "游戏详情", "游戏详情") {
                notifyItemChanged(position)
            }

            val packageName = entity.packageName
            // When a package name is present this replaces the receive listener set by
            // bindDorsaniaButton and opens the detail screen with the download flag instead.
            if (!packageName.isNullOrEmpty()) {
                holder.binding.receiveTv.setOnClickListener {
                    val intent = DorsaniaDetailActivity.createIntentWithClickFlag(context, entity,
                        true, "游戏详情")
                    if (it.context is Activity) {
                        (it.context as Activity).startActivityForResult(intent, 100)
                    }
                }
            }

            // Copy entries get no row click action; other entries open the detail screen for
            // result and log a gift click.
            holder.itemView.setOnClickListener {
                if (!isCopy) {
                    val intent = DorsaniaDetailActivity.createIntent(context, entity, "游戏详情")
                    if (it.context is Activity) {
                        (it.context as Activity).startActivityForResult(intent, 100)
                    }
                    EventTracker2.trackGameGiftClick(gameName, gameId, "礼包详情")
                }
            }
        } else if (holder is GameDetailMoreHolder) {
            // The arrow is turned 180 degrees while expanded.
            holder.binding.arrowIv.rotation = (if (expand) 180 else 0).toFloat()
            holder.itemView.setOnClickListener {
                expand = !expand
                // A full refresh is needed because expanding changes the item count and moves the
                // toggle row's position.
                notifyDataSetChanged()
                EventTracker2.trackGameGiftClick(gameName, gameId, "展开")
            }
        }
    }

    /**
     * Writes a whole-number percentage of available over total into both the text and the progress
     * bar.
     */
    private fun updateProgress(dorsaniaEntity: DorsaniaEntity, holder: GameDorsaniaRecyclerViewHolder) {
        val total = dorsaniaEntity.total
        val available = dorsaniaEntity.available
        // With total 0 the holder keeps whatever text and progress it showed before.
        if (total == 0) return // 防止除数为0的错误
        val percent = available.toFloat() / total * 100

        // 大于0但不足1%时按1%显示
        val p = when {
            // Values of 1% or more are truncated, so 999 of 1000 gives 99.9 and shows 99, while 3
            // of 1000 gives 0.3 and shows 1.
            percent >= 1 -> percent.toInt()
            percent == 0f -> 0
            else -> 1
        }

        holder.binding.remainingTv.text = "剩余${p}%"
        holder.binding.dorsaniaSchedulePb.progress = p
    }
}
