/*
 * Lists a subject's games for a tab host: subjectData comes from arguments in onCreate, tab
 * arguments form the PageLocation, and the game-list factory builds the list model; lazy load adds
 * the download menu, subtitle and ad flag.
 */
package app.subject

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.feature.entity.PageLocation

class SubjectTabHostFragment : SubjectListFragment() {

    var subjectData: SubjectData? = null


    override fun createViewModel(): SubjectListViewModel {

        // Missing tab arguments fall back to empty strings and an index of -1.
        val bottomTabName = arguments?.getString("bottom_tab_name", "") ?: ""
        val tabIndex = arguments?.getInt("tab_index", -1) ?: -1
        val tabName = arguments?.getString("tab_name", "") ?: ""
        val multiTabNavId = arguments?.getString("multi_tab_nav_id", "") ?: ""
        val multiTabNavName = arguments?.getString("multi_tab_nav_name", "") ?: ""


        val pageLocation = PageLocation(bottomTabName, multiTabNavName, multiTabNavId, tabIndex, tabName)
        val exposureSourceList = arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list")
        // Throws if arguments had no "subjectData"; the model is stored under the
        // SubjectListViewModel class key.
        return ViewModelProviders.of(this, SubjectGameListViewModel.Factory(subjectData!!, pageLocation, exposureSourceList)).get(SubjectListViewModel::class.java)
    }

    override fun onLazyLoad() {
        inflateMenu(R.menu.menu_download)
        super.onLazyLoad()
        setSubtitle(subjectData?.subjectName)
        // With no subject data the ad marker is hidden.
        setAdVisible(subjectData?.isAdData ?: false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so it is already set for anything the superclass runs there.
        subjectData = arguments?.getParcelable("subjectData")
        super.onCreate(savedInstanceState)
    }

}
