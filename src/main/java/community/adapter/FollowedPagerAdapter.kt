/*
 * Supplies one feed fragment per followed entry for a ViewPager2, built from that entry's user id
 * or its forum id and type.
 */
package community.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gh.gamecenter.entity.FollowUserEntity
import follow.FollowDynamicListFragment

class FollowedPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val dataList = arrayListOf<FollowUserEntity>()

    override fun createFragment(position: Int): Fragment {
        val data = dataList[position]
        // A missing user id is passed on as an empty string.
        val userId = data.userOrDefault.id
        return FollowDynamicListFragment.newInstance(
            userId ?: "",
            data.bbsOrDefault.idOrEmpty,
            data.bbsOrDefault.typeOrEmpty
        )
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Only appends. The first load refreshes everything, and later loads report an insert at the
     * old end: 5 entries plus 3 new ones report 3 inserted at position 5.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(newData: List<FollowUserEntity>) {
        if (dataList.isEmpty()) {
            dataList.addAll(newData)
            notifyDataSetChanged()
        } else {
            val oldSize = dataList.size
            dataList.addAll(newData)
            notifyItemRangeInserted(oldSize, newData.size)
        }
    }
}
