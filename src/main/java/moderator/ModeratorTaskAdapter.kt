/*
 * Lists the tasks for a moderator application. Each row shows a name, an icon, an optional
 * description and a finish button whose background, label and text colour change with
 * finishedTask. The owner replaces the rows through updateTasks, which refills taskList and
 * redraws every row. Click handlers come from each entity, so the adapter holds no task logic of
 * its own.
 */
package moderator

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.ui2.BaseViewHolder
import com.gh.gamecenter.res.R
import com.gh.gamecenter.databinding.ItemModeratorTaskBinding
import com.gh.gamecenter.entity.ApplyModeratorTaskEntity
import app.adapter.BaseRecyclerAdapter

class ModeratorTaskAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * getItemCount and binding both read this list. Changes made to it directly, instead of
     * through updateTasks, are not reported to RecyclerView.
     */
    val taskList = ArrayList<ApplyModeratorTaskEntity>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TaskViewHolder) {
            val entity = taskList[position]
            holder.binding.taskNameTv.text = entity.taskName
            holder.binding.taskIconIv.setImageDrawable(getDrawableById(entity.taskIcon))
            holder.binding.finishTv.background = if (entity.finishedTask) {
                getDrawable(R.drawable.bg_moderator_task_disabled, mContext)
            } else {
                getDrawable(R.drawable.download_button_normal_style, mContext)
            }
            holder.binding.finishTv.text = if (entity.finishedTask) "已完成" else "去完成"
            holder.binding.finishTv.setTextColor(
                if (entity.finishedTask)
                    getColor(R.color.text_tertiary, mContext)
                else getColor(R.color.white, mContext)
            )
            // Listeners are attached whether or not the task is finished, so a finished task's
            // button still runs taskAction.
            holder.binding.finishTv.setOnClickListener(entity.taskAction)
            holder.binding.taskDesTv.setOnClickListener(entity.taskDesAction)
            // TextUtils.isEmpty is true for both null and "", so either one hides the description
            // row.
            if (!TextUtils.isEmpty(entity.taskDescription)) {
                holder.binding.taskDesTv.visibility = View.VISIBLE
                holder.binding.taskDesTv.text = entity.taskDescription
            } else {
                holder.binding.taskDesTv.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemModeratorTaskBinding.bind(mLayoutInflater.inflate(R.layout.item_moderator_task, parent, false))
        return TaskViewHolder(binding)
    }

    override fun getItemCount() = taskList.size

    fun updateTasks(data: ArrayList<ApplyModeratorTaskEntity>) {
        // Clearing first makes this a replacement rather than an append. notifyDataSetChanged then
        // rebinds every row.
        taskList.clear()
        taskList.addAll(data)
        notifyDataSetChanged()
    }

    class TaskViewHolder(val binding: ItemModeratorTaskBinding) : BaseViewHolder<ApplyModeratorTaskEntity>(binding.root)
}
