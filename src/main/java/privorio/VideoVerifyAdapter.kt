/*
 * Shows the submitted videos with their review state, followed by one footer row for paging state.
 * Each video row shows cover, title and a status line chosen from status and the audit flag, and
 * tapping the row opens the video detail. The more button opens a popup that hands back the chosen
 * label, which decides between editing (the upload screen, after a storage permission check) and
 * deleting (after confirmation, through the view model).
 */
package privorio

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.VideoVerifyItemBinding
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.video.upload.view.UploadVideoActivity
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import ui.holder.FooterViewHolder
import app.analytics.CommonDialogs
import app.analytics.StoragePermissionHelper
import app.analytics.dpToPx
import app.analytics.toColor
import app.analytics.showPopupAt
import app.paging.ListAdapter
import app.util2.ToastUtils
import app.video.feed.VideoListViewModel.VideoLocation
import gamecenter.video.VideoVerifyViewHolder
import app.ui.BasePopupWindow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * mViewModel is used here only for deletion, and mEntrance is forwarded to the upload screen when
 * editing.
 */
class VideoVerifyAdapter(context: Context, private val mViewModel: VideoVerifyViewModel, private val mEntrance: String) : ListAdapter<VideoEntity>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoVerifyViewHolder) {
            val paddingTop = if (position == 0) 8F.dpToPx() else 0
            val paddingBottom = if (position == itemCount - 2) 8F.dpToPx() else 0
            // The footer takes the last position, so itemCount - 2 is the last video: with 3
            // videos itemCount is 4 and only position 2 gets the bottom padding. Zero padding is
            // also set, because recycled views would otherwise keep padding from an earlier
            // position.
            holder.itemView.setPadding(0, paddingTop, 0, paddingBottom)
            val videoEntity = mEntityList[position]
            ImageUtils.loadImageSimple(holder.binding.videoCover, videoEntity.poster)
            holder.binding.videoTitle.text = videoEntity.title
            if (videoEntity.status == "pending") {
                holder.binding.videoStatus.setTextColor(R.color.text_FF700F.toColor())
                if (videoEntity.audit) { //编辑过审核流程
                    holder.binding.videoStatus.text = "编辑内容审核中"
                } else {
                    holder.binding.videoStatus.text = "审核中，" + expectedReviewText(videoEntity.time.upload)
                }
            } else if (videoEntity.status == "pass") {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                holder.binding.videoStatus.setTextColor(R.color.text_tertiary.toColor())
                // The upload time is in seconds, so it is scaled to milliseconds and formatted in
                // the device's default time zone.
                holder.binding.videoStatus.text = simpleDateFormat.format(videoEntity.time.upload * 1000L)
            } else {
                // Any other status, including fail, is styled by VideoVerifyViewHolder.showStatus.
                VideoVerifyViewHolder.showStatus(holder.binding.videoStatus, videoEntity.status)
            }

            holder.itemView.setOnClickListener { v ->
                GameNavigator.openVideoDetail(mContext, videoEntity.id, VideoLocation.USER_UPLOADED_VIDEO.value, false, entrance = "视频投稿-已投稿")
            }

            // The callback receives the option's label text, so the comparison below must match
            // the labels built in showPopupMenu exactly.
            holder.binding.more.setOnClickListener { v ->
                showPopupMenu(holder.binding.more, videoEntity) { opText ->
                    if (opText == "编辑") {
                        // The edit screen is started and the click is reported only once the
                        // permission helper runs this callback.
                        StoragePermissionHelper.checkStoragePermissionForGame(mContext) {
                            //跳转页面编辑视频
                            val intent = UploadVideoActivity.createVideoIntent(mContext, videoEntity, mEntrance, "视频投稿-已投稿")
                            if (mContext is Activity) {
                                (mContext as Activity).startActivityForResult(intent, 112)
                            }
                            EventReporter.reportUploadVideoStreaming("点击编辑按钮", "视频投稿-已投稿", "", "")
                        }
                    } else {
                        // The popup only greys out delete for pending videos, so this check is
                        // what actually stops the deletion.
                        if (videoEntity.status == "pending") {
                            ToastUtils.showToast("视频正在审核中")
                            return@showPopupMenu
                        }
                        // The list changes only later, when the view model's delete request
                        // succeeds.
                        CommonDialogs.buildAlertDialog(mContext, "提示", "视频删除后不可恢复，确定删除吗？", "确定删除", "暂不删除", {
                            mViewModel.deleteVideo(videoEntity.id)
                            EventReporter.reportUploadVideoStreaming("点击删除按钮", "视频投稿-已投稿", "", videoEntity.id)
                        })
                    }
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType gives 101 to the last position, which becomes the footer, and every
        // other type becomes a video row.
        return if (viewType == 101) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            VideoVerifyViewHolder(VideoVerifyItemBinding.bind(mLayoutInflater.inflate(R.layout.video_verify_item, parent, false)))
        }
    }

    override fun areItemsTheSame(oldItem: VideoEntity?, newItem: VideoEntity?): Boolean {
        // Rows are matched by id only, and two null items also count as the same.
        return oldItem?.id == newItem?.id
    }

    override fun getItemCount(): Int {
        // An empty list yields zero rows, so the footer appears only once at least one video is
        // loaded.
        return if (mEntityList.size > 0) {
            mEntityList.size + 1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    /**
     * Calendar.DAY_OF_WEEK gives 1 for Sunday and 7 for Saturday. Weekend uploads are promised the
     * day after tomorrow and weekday uploads tomorrow, in both cases by the upload's own hour. For
     * example, a Saturday upload at 15:40 gets 172,800,000 ms added, which formats to 15, so the
     * text names 15 o'clock the day after tomorrow.
     */
    private fun expectedReviewText(sumbitTime: Long): String {
        var expectedTime: String
        val calendar = Calendar.getInstance()
        calendar.time = Date(sumbitTime * 1000)
        val day = calendar[Calendar.DAY_OF_WEEK]
        val time = if (day == 1 || day == 7) {
            sumbitTime * 1000 + 24 * 60 * 60 * 2000L//后天
        } else {
            sumbitTime * 1000 + 24L * 60 * 60 * 1000L//明天
        }
        val simpleDateFormat = SimpleDateFormat("HH", Locale.CHINA)
        val date = simpleDateFormat.format(time)
        expectedTime = if (day == 1 || day == 7) {
            "预计后天${date}点前审核完成"
        } else {
            "预计明天${date}点前审核完成"
        }

        return expectedTime
    }

    /**
     * A failed video offers only delete, and every other video offers edit and delete. For a
     * pending video the delete row is restyled in muted colors but stays clickable. Each row
     * passes its label to clickListener and then dismisses the popup.
     */
    private fun showPopupMenu(view: View, videoEntity: VideoEntity, clickListener: (String) -> Unit) {
        val options = if (videoEntity.status == "fail") {
            arrayListOf("删除")
        } else {
            arrayListOf("编辑", "删除")
        }
        val inflater = LayoutInflater.from(view.context)
        val popupView = inflater.inflate(R.layout.layout_popup_container, null)
        val popupWindow = BasePopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val popupContainer = popupView.findViewById<LinearLayout>(R.id.container)
        options.forEach {
            val itemView = inflater.inflate(R.layout.layout_popup_option_item, popupContainer, false)
            popupContainer.addView(itemView)
            val textView = itemView.findViewById<TextView>(R.id.hint_text)
            textView.text = it
            if (videoEntity.status == "pending" && it == "删除") {
                textView.setBackgroundColor(R.color.ui_background.toColor())
                textView.setTextColor(R.color.text_instance.toColor())
            }
            itemView.setOnClickListener { view ->
                clickListener(it)
                popupWindow.dismiss()
            }
        }

        // Both flags are set before showing because a PopupWindow applies them on its next show.
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showPopupAt(view)
    }

}
