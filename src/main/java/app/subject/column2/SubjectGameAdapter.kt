/*
 * Adapts a subject's filtered game list into horizontal item rows, skipping the first game when it
 * carries a header image. Each bind styles the row and loads the icon and name. Clicks either
 * launch a mini app or open the game detail page. When showDownload is set, the download button is
 * wired through GameDownloadHelper. lastGameIds keeps the previous list size and the concatenated
 * game IDs, which updateSubject uses to choose between a range change and a full refresh.
 * refreshForPackage and refreshForGame update only the row of the matching game.
 */
package app.subject.column2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.adapter.GameItemViewHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.layoutInflater
import app.analytics.setBusinessName
import app.analytics.setGone
import app.analytics3.GameDownloadHelper
import app.adapter.BaseRecyclerAdapter
import app.util2.TextUtil
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.GameHorizontalItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import game.action.MiniAppLauncher

class SubjectGameAdapter(context: Context, mSubjectEntity: SubjectEntity) :
    BaseRecyclerAdapter<GameColumnHolder>(context) {

    /**
     * updateSubject replaces this value. Every bind and count reads filteredData from the current
     * value.
     */
    private var subjectEntity: SubjectEntity = mSubjectEntity

    var label: String = ""

    var tag: String = ""

    /**
     * Looked up by adapter position i. When it is null or shorter than the list, clicks and
     * download buttons go ahead without an exposure event.
     */
    var exposureEvents: ArrayList<ExposureEvent>? = null

    /**
     * Holds the list size and every game ID joined with no separator. For example, IDs a1 and b2
     * give (2, "a1b2"). It stays null when the list is null or the joined key is empty.
     */
    private var lastGameIds: Pair<Int, String>? = null

    init {
        //获取游戏id拼接成字符串
        val key = subjectEntity.filteredData.run {
            this?.fold("") { result, game ->
                result.plus(game.gameId)
            } ?: ""
        }
        if (key.isNotEmpty()) {
            lastGameIds = Pair(subjectEntity.filteredData.run {
                this?.size ?: 0
            }, key)
        }
    }

    override fun onBindViewHolder(holder: GameColumnHolder, i: Int) {
        // view holder theme
        holder.binding.remarkLine.setBackgroundColor(
            getColor(R.color.btn_gray_light, holder.binding.root.context)
        )
        holder.binding.secondRemark.setTextColor(
            getColor(R.color.text_tertiary, holder.binding.root.context)
        )

        // Padding and wrap-content layout params are applied again on every bind, so each row
        // sizes to its content within the horizontal list.
        holder.binding.root.setPadding(0, 8F.dpToPx(), 0, 8F.dpToPx())
        holder.binding.simpleGameContainer.root.setPadding(8F.dpToPx(), 0, 8F.dpToPx(), 0)
        holder.binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        holder.binding.simpleGameContainer.downloadBtn.setGone(!subjectEntity.showDownload)
        holder.binding.simpleGameContainer.gameName.apply {
            // Without a download button, the name may use two lines.
            maxLines = if (subjectEntity.showDownload) {
                1
            } else 2
        }

        // Adapter position i maps to data index i plus the offset. With a header image, position 0
        // shows filteredData[1].
        val entity = subjectEntity.filteredData!![i + getFirstItemOffset()]
        holder.binding.simpleGameContainer.apply {
            gameName.setTextColor(getColor(R.color.text_primary, root.context))
            gameIcon.loadGameIcon(entity)
            GameSimpleItemHolder.setTrimmedText(
                gameName,
                entity.name
            )
        }

        holder.bind(entity, subjectEntity)
        // The listener is set again on each bind so it captures this row's entity and position.
        holder.itemView.setOnClickListener {
            if (entity.hasMiniGameAppId()) {
                MiniAppLauncher.launchMiniApp(entity)
            } else {
                val exposureEvent = exposureEvents?.getOrNullSafe(i)
                if (exposureEvent != null) {
                    // The entrance string holds the subject name and the one-based position, so
                    // position 0 is recorded as [1].
                    GameDetailActivity.openByIdFromEntrance(
                        mContext,
                        entity.gameId,
                        TextUtil.concat("(游戏-专题:", subjectEntity.name, "-列表[", (i + 1).toString(), "])"),
                        exposureEvent
                    )
                } else {
                    GameDetailActivity.openById(
                        mContext,
                        entity.gameId,
                        TextUtil.concat("(游戏-专题:", subjectEntity.name, "-列表[", (i + 1).toString(), "])"),
                    )
                }

            }
        }

        if (subjectEntity.showDownload) {
            // This is the same exposure lookup as in the click handler, done here with an explicit
            // bounds check.
            val exposureEvent = if (exposureEvents != null && i < exposureEvents!!.size) {
                exposureEvents?.get(i)
            } else {
                null
            }
            GameDownloadHelper.bindDownloadButtonEvent(
                mContext,
                holder.binding.simpleGameContainer.downloadBtn,
                entity,
                i,
                this,
                TextUtil.concat("(游戏-专题:", subjectEntity.name, "-列表[", (i + 1).toString(), "])"),
                location = TextUtil.concat("游戏-专题-", subjectEntity.name, ":", entity.name),
                exposureEvent = exposureEvent
            )
            // A throwaway GameItemViewHolder wraps the simple item root. Its downloadButton,
            // lottieView and infoText are set to this row's views so the helper updates those
            // views.
            GameDownloadHelper.bindGameHolder(mContext, entity, GameItemViewHolder(
                holder.binding.simpleGameContainer.root
            ).apply {
                downloadButton = holder.binding.simpleGameContainer.downloadBtn
                lottieView = holder.binding.simpleGameContainer.downloadTipsLottie
                infoText = holder.binding.simpleGameContainer.multiVersionDownloadTv
            }
            )

            holder.binding.simpleGameContainer.downloadBtn.apply {
                setBusinessName("横向专题列表")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameColumnHolder {
        val binding = GameHorizontalItemBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, parent.layoutInflater, parent, false)
                as GameHorizontalItemBinding
        return GameColumnHolder(binding)
    }

    override fun getItemCount(): Int {
        // The header game is not counted. For example, five games with a header image on the first
        // give four rows.
        return subjectEntity.filteredData!!.size - getFirstItemOffset()
    }

    /**
     *  获取列表项在数据中的起始偏移
     *  1代表第一个游戏有头图（不计入列表），0代表没有头图
     */
    fun getFirstItemOffset(): Int {
        // An empty list gives offset 0, so getItemCount returns 0 instead of -1.
        return if (subjectEntity.filteredData!!.isEmpty()) 0
        else if (subjectEntity.filteredData!![0].image.isNullOrEmpty()) 0
        else 1
    }

    fun updateSubject(subjectEntity: SubjectEntity) {
        val key = subjectEntity.filteredData.run {
            this?.fold("") { result, game ->
                result.plus(game.gameId)
            } ?: ""
        }
        this.subjectEntity = subjectEntity
        // If the size is unchanged, every row is refreshed in place whether or not the IDs differ.
        // Only a size change uses notifyDataSetChanged. With no stored key, lastGameIds?.first is
        // null, so a non-null list takes the full refresh.
        if (lastGameIds?.first == subjectEntity.filteredData?.size
            && lastGameIds?.second != key
        ) {
            notifyItemRangeChanged(0, itemCount)
        } else if (lastGameIds?.first != subjectEntity.filteredData?.size) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, itemCount)
        }
        // The key is stored after notifying so the next update compares against this subject.
        lastGameIds = Pair(subjectEntity.filteredData.run {
            this?.size ?: 0
        }, key)
    }

    fun refreshForPackage(packageName: String) {
        subjectEntity.filteredData?.forEachIndexed { index, entity ->
            entity.validApkList.forEach { path ->
                if (path.packageName == packageName) {
                    // The data index is shifted by the header offset to give the row position. The
                    // return leaves the whole method after the first matching game, even if later
                    // games share the package.
                    notifyItemChanged(index - getFirstItemOffset())
                    return
                }
            }
        }
    }

    fun refreshForGame(downloadEntity: DownloadEntity?) {
        if (downloadEntity == null) {
            // A null download entity refreshes every row.
            notifyDataSetChanged()
        } else {
            subjectEntity.filteredData?.forEachIndexed { index, entity ->
                if (downloadEntity.gameId == entity.gameId) {
                    // As in refreshForPackage, only the first game with a matching gameId is
                    // refreshed.
                    notifyItemChanged(index - getFirstItemOffset())
                    return
                }
            }
        }
    }
}
