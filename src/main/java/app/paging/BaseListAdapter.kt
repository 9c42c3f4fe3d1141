/*
 * Keeps a list of items and updates a RecyclerView when a new list is set. A null or empty list
 * clears everything at once. Otherwise, a DiffUtil diff between copies of the old and new lists is
 * computed on the IO executor and posted to the UI executor. A generation counter, bumped by every
 * setData call, lets only the latest pending diff take effect. Subclasses tune matching through
 * areItemsTheSame and areContentsTheSame.
 */
package app.paging

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.config.AppExecutors
import app.analytics.getOrNullSafe
import com.alibaba.android.arouter.launcher.ARouter
import app.util2.ToastUtils
import com.gh.gamecenter.core.provider.IAppProvider

abstract class BaseListAdapter<DataType>(context: Context) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    var mDataList: ArrayList<DataType> = ArrayList()

    /**
     * Stamp captured by each setData call. For example, setData(A) takes 1, then setData(B) takes
     * 2 before A's diff lands, so A's result sees 1 != 2 and is dropped.
     */
    private var mDiffGeneration = 0

    open fun areContentsTheSame(oldItem: DataType?, newItem: DataType?): Boolean {
        return oldItem == newItem
    }

    /**
     * Both checks default to ==. The parameters are nullable so they can accept what getOrNullSafe
     * returns in DiffCallback.
     */
    open fun areItemsTheSame(oldItem: DataType?, newItem: DataType?): Boolean {
        return oldItem == newItem
    }

    @SuppressLint("StaticFieldLeak")
    open fun setData(list: List<DataType>?) {
        if (list.isNullOrEmpty()) {
            // Bumping here also discards any diff still in flight, so it cannot refill the cleared
            // list.
            mDiffGeneration++
            mDataList.clear()
            notifyDataSetChanged()
            return
        } else {
            // Snapshots let the background diff read lists that later changes to mDataList or to
            // the caller's list cannot touch.
            val oldList = ArrayList(mDataList) as ArrayList<DataType>
            val newList = ArrayList(list) as ArrayList<DataType>
            val generation = ++mDiffGeneration
            try {
                // Diff is calculated off the main thread, the result is applied on the main thread
                AppExecutors.ioExecutor.execute {
                    val diff = DiffUtil.calculateDiff(
                        DiffCallback(
                            oldList,
                            newList
                        )
                    )
                    AppExecutors.uiExecutor.execute uiUpdate@{
                        // A result superseded by a later setData call is dropped.
                        if (generation != mDiffGeneration) return@uiUpdate
                        // The new list is installed before dispatching, so items bound during the
                        // notifications read it.
                        mDataList = newList
                        diff.dispatchUpdatesTo(this)
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                if ((ARouter.getInstance().build("/services/app").navigation() as? IAppProvider)?.getDeviceToken() == "GH_TEST3") {
                    ToastUtils.showToast("DiffUtilAdapter 遇到数组越界异常，请检查")
                }
                mDataList = newList
                notifyDataSetChanged()
            }
        }
    }

    private inner class DiffCallback(
        private val oldList: ArrayList<DataType>,
        private val newList: ArrayList<DataType>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNullSafe(oldItemPosition)
            val newItem = newList.getOrNullSafe(newItemPosition)

            return areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNullSafe(oldItemPosition)
            val newItem = newList.getOrNullSafe(newItemPosition)
            return areContentsTheSame(oldItem, newItem)
        }
    }
}
