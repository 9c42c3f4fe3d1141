/*
 * Builds one child fragment for each bottom tab, choosing its kind by the tab's link type. Each
 * child gets the host fragment's arguments plus the tab's identity, position and an
 * exposure-source list that traces the bottom tab and any diverter module.
 */
package app.home.tab

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.adapter2.FragmentListAdapter
import app.analytics3.LinkFragmentFactory
import app.gamecenter.listing.TabContainer
import app.update.ReloadFragment
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.BottomTab

class BottomTabFragmentAdapter(private val mFragment: Fragment) : FragmentListAdapter<BottomTab>(mFragment) {

    /**
     * A tab's identity is its link target. Two tabs whose links are both null compare as the same
     * item.
     */
    override fun isSameItem(oldItem: BottomTab?, newItem: BottomTab?) = oldItem?.link?.link == newItem?.link?.link

    override fun isSameContent(oldItem: BottomTab?, newItem: BottomTab?) = oldItem?.link?.type == newItem?.link?.type

    override fun buildFragment(data: BottomTab?, position: Int): Fragment {
        // A null tab yields a reload placeholder before any bundle work.
        if (data == null) return ReloadFragment()
        val bundle = Bundle()
        val mainWrapperFragment = mFragment as? TabContainer?
        mFragment.arguments?.let { bundle.putAll(it) }
        bundle.putBoolean("isHome", true)
        bundle.putString("bottom_tab_id", data.id)
        bundle.putString("bottom_tab_name", data.name)
        bundle.putInt("position", position)

        val exposureEventList = arrayListOf(ExposureSource("底部tab", data.name))
        data.diverter?.let {
            // The module id and index are joined with a plus; for example, module 7 at index 2
            // gives "7+2".
            exposureEventList.add(ExposureSource("分流器", "${it.moduleId}+${it.moduleIndex}"))
        }
        bundle.putParcelableArrayList("exposure_source_list", exposureEventList)
        bundle.putBoolean("is_from_main_wrapper", true)

        // Both custom_page and multi_tab_nav become a HomeFragment chained to the host, or to null
        // when the host is not a TabContainer. The link factory's `!!` is reached only after the
        // null-link branch.
        return when {
            data.link == null -> ReloadFragment()
            data.link?.type == "custom_page" -> HomeFragment().setSuperiorChain(mainWrapperFragment)
                .apply {
                    bundle.putParcelable(LinkEntity::class.java.simpleName, data.link)
                    arguments = bundle
                }
            data.link?.type == "multi_tab_nav" -> HomeFragment().setSuperiorChain(mainWrapperFragment)
                .apply {
                    bundle.putParcelable(BottomTab.SearchStyle::class.java.simpleName, data.searchStyle)
                    bundle.putString("multi_tab_nav_id", data.link?.link)
                    bundle.putString("multi_tab_nav_name", data.link?.text)
                    arguments = bundle
                }
            else -> LinkFragmentFactory.createFragment(mFragment, bundle, data.link!!, false)
        }
    }
}
