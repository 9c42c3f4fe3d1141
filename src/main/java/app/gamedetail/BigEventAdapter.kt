/*
 * Turns a list of big events into rows that show a formatted time and the event text. When an
 * event carries a link, the link's value is added after a space and drawn as an underlined,
 * tappable span. A tap passes the link and the row's current adapter position to the onLinkClick
 * callback supplied by the owner. There is only one view type, so every row uses
 * BigEventViewHolder.
 */
package app.gamedetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.util2.formatTime
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.ItemGameDetailBigEventBinding
import com.gh.gamecenter.gamedetail.entity.BigEvent

class BigEventAdapter(
    val context: Context,
    val bigEvents: List<BigEvent>,
    val onLinkClick: (LinkEntity, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BigEventViewHolder(ItemGameDetailBigEventBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun getItemCount(): Int {
        return bigEvents.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bigEvent = bigEvents[position]
        if (holder is BigEventViewHolder) {
            holder.binding.timeTv.text = formatTime(bigEvent.time)
            if (bigEvent.link == null) {
                // Events without a link show plain content with no span.
                holder.binding.contentTv.text = bigEvent.content
            } else {
                // 拼合文本与链接
                val totalText = "${bigEvent.content} ${bigEvent.link?.value}"
                // The span covers only the added link text and starts at content.length + 1 to
                // skip the joining space. For content "Launch" (6 chars) and link value "Go",
                // totalText is "Launch Go" and the span runs from 7 to 9.
                val content = SpannableStringBuilder(totalText)

                // 调整链接字体颜色与样式
                content.setSpan(object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        // adapterPosition is read when the tap happens, so it reflects any moves
                        // since binding. RecyclerView returns NO_POSITION (-1) if the row has left
                        // the adapter.
                        onLinkClick.invoke(bigEvent.link!!, holder.adapterPosition)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // 设置文字的颜色
                        ds.color = ContextCompat.getColor(context, R.color.text_theme)
                        // 显示链接下划线
                        ds.isUnderlineText = true
                    }

                }, bigEvent.content.length + 1, totalText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 设置可点击
                holder.binding.contentTv.movementMethod = LinkMovementMethod()
                // The ClickableSpan only gets taps because LinkMovementMethod is installed on this
                // TextView just above.
                holder.binding.contentTv.text = content
            }
        }
    }

    class BigEventViewHolder(var binding: ItemGameDetailBigEventBinding) : RecyclerView.ViewHolder(binding.root)

}
