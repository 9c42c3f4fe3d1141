/*
 * Shows a list of games as editable rows, each with a recommendation reason of at most 45
 * characters and a star rating. Edits to the reason and the rating are written straight back into
 * the bound GameEntity. Every write first checks that the row's root tag still equals that item's
 * gameId, so a recycled row cannot change a game it no longer shows. Delete, drag and move-to-top
 * are passed to the ItemActionListener given to the constructor. Diffing treats items with the
 * same gameId as the same item and compares their contents with equals.
 */
package app.addgame

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RichTextHelper
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import app.util2.RegexUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar
import com.gh.gamecenter.databinding.ItemChooseGamesBinding
import com.gh.gamecenter.feature.entity.GameEntity

class ChooseGamesAdapter(context: Context, val dragListener: ItemActionListener) :
    ListAdapter<GameEntity>(context) {

    /**
     * Receives row actions; drag and move-to-top get the holder so the caller can find the row's
     * current adapter position.
     */
    interface ItemActionListener {
        fun startDrag(holder: RecyclerView.ViewHolder)
        fun onDelete(game: GameEntity)
        fun moveToTop(holder: RecyclerView.ViewHolder)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holderRaw: RecyclerView.ViewHolder, position: Int) {
        if (holderRaw is ViewHolder) {
            val holder = holderRaw.binding
            holder.root.setBackgroundColor(getColor(R.color.ui_surface, mContext))
            holder.recommendContainer.background =
                getDrawable(R.drawable.bg_shape_f8_radius_6, mContext)
            holder.gameNameTv.setTextColor(getColor(R.color.text_primary, mContext))
            holder.recommendReasonEt.setTextColor(getColor(R.color.text_primary, mContext))
            holder.ratingScoreTv.setTextColor(getColor(R.color.text_tertiary, mContext))
            holder.recommendReasonEt.setHintTextColor(getColor(R.color.text_tertiary, mContext))

            holder.deleteIv.setImageResource(R.drawable.ic_choose_game_delete)
            holder.dragView.setImageResource(R.drawable.ic_choose_games_drag)
            holder.topView.setImageResource(R.drawable.ic_choose_games_top)

            val item = entityList[position]
            // The tag must be set before setText on the next line. A recycled EditText still holds
            // watchers from earlier binds, and setText fires them, but their gameId no longer
            // matches the tag, so they skip writing.
            holder.root.tag = item.gameId
            // 游戏名
            holder.gameNameTv.text = item.displayName
            holder.gameIcon.loadGameIcon(item)

            // 推荐内容
            holder.recommendReasonEt.setText(item.recommendText)
            holder.ratingScore.setRating(item.recommendStar.toFloat())

            // The field wraps over several lines, but ReasonLengthWatcher removes any newline that
            // is entered, so the stored text stays on one line.
            holder.recommendReasonEt.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
            holder.recommendReasonEt.isSingleLine = false
            holder.recommendReasonEt.filters = arrayOf(
                RichTextHelper.createLengthFilter(
                    45,
                    "最多输入45个字"
                )
            )
            // Each bind adds another pair of watchers to the same EditText. Only the pair whose
            // item matches the current tag acts.
            holder.recommendReasonEt.addTextChangedListener(ReasonWatcher(holderRaw, item))
            holder.recommendReasonEt.addTextChangedListener(
                ReasonLengthWatcher(
                    holderRaw,
                    item,
                    holder.recommendReasonEt
                )
            )

            // 星级
            holder.ratingScore.setOnRatingChangeListener(MaterialRatingBar.OnRatingChangeListener { ratingBar, rating ->
                if (holder.root.tag == item.gameId) {
                    item.recommendStar = rating.toInt()
                }
            })

            holder.deleteIv.setOnClickListener {
                dragListener.onDelete(item)
            }

            // 拖放的启动
            holder.dragView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // A drag starts on ACTION_DOWN. Returning true for every event consumes all
                    // touches on the drag handle.
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        dragListener.startDrag(holderRaw)
                    }
                    return true
                }

            })

            holder.topView.setOnClickListener {
                dragListener.moveToTop(holderRaw)
            }
        }
    }

    class ReasonWatcher(private val holder: RecyclerView.ViewHolder, private val item: GameEntity) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every change, including the cleaned text set by ReasonLengthWatcher, so the
            // stored text ends up with the final cleaned value.
            if ((holder as ViewHolder).binding.root.tag == item.gameId) {
                item.recommendText = s.toString()
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    class ReasonLengthWatcher(private val holder: RecyclerView.ViewHolder, private val item: GameEntity, private val editText: EditText) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if ((holder as ViewHolder).binding.root.tag == item.gameId) {
                // Typing Enter in "ab|c" at start 2 sets the text to "abc" and puts the cursor
                // back at 2. setText calls this method again, but the new text has no newline, so
                // the recursion stops.
                if (s != null && s.contains("\n")) {
                    editText.setText(s.toString().replace("\n", ""))
                    editText.setSelection(start)
                } else if (RegexUtils.hasRepeatedSpaces(s.toString())) {
                    editText.setText(RegexUtils.collapseSpaces(s.toString()))
                    editText.setSelection(start)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ViewHolder(ItemChooseGamesBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun setData(updateData: List<GameEntity>?) {
        super.setData(updateData)
    }

    /**
     * Identity is the gameId alone, so an edited entry with the same id counts as the same row.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.gameId == newItem?.gameId
    }

    override fun areContentsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem == newItem
    }

    /**
     * The count comes from entityList, the same list that onBindViewHolder indexes.
     */
    override fun getItemCount(): Int {
        return entityList.size
    }

    class ViewHolder(val binding: ItemChooseGamesBinding) :
        BaseViewHolder<GameEntity>(binding.root)
}
