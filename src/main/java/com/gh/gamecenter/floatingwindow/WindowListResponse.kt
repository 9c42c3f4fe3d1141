/*
 * Takes a fetched floating-window list, filters it through the provider's filterWindowList, and
 * binds the kept windows using the stored game id, name, location, RecyclerView and callback.
 */
package com.gh.gamecenter.floatingwindow

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import app.config2.FloatingWindowManager
import app.ui3.LazyFragment

class WindowListResponse(
    val fragment: Fragment,
    val impl: FloatingWindowProviderImpl,
    val gameId: String,
    val gameName: String,
    val location: String,
    val recyclerView: RecyclerView,
    val callback: ((WelcomeDialogEntity) -> Unit)?
) : BiResponse<ArrayList<FloatingWindowEntity>>() {
    override fun onSuccess(data: ArrayList<FloatingWindowEntity>) {
        // If fragment is not a LazyFragment the data is ignored, so no display counts are written.
        if (fragment is LazyFragment) {
            FloatingWindowManager.bindFloatingWindows(
                impl.filterWindowList(data),
                gameId,
                gameName,
                location,
                fragment,
                recyclerView,
                callback
            )
        }
    }
}
