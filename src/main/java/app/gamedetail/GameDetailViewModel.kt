/*
 * Collects the game's optional detail sections into an ordered list of rows and exposes it as
 * observable data for the view. Factory hands its constructor values straight to a new view model.
 * Nothing is emitted until buildItems runs, and each call publishes a fresh list that replaces the
 * previous one. Every row fills exactly one field, which tells the view what kind of row it is.
 */
package app.gamedetail

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.gamecenter.feature.entity.GameDetailServer
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity

import app.download.overlay.OverlayPermissionHelper

class GameDetailViewModel(
        val gameEntity: GameEntity,
        val zoneUrl: String?,
        val dorsaniaList: ArrayList<DorsaniaEntity>?,
        val server: GameDetailServer?) : ViewModel() {

    private val mutableItems = MutableLiveData<ArrayList<DetailItem>>()
    val items: LiveData<ArrayList<DetailItem>>
        get() = mutableItems

    fun buildItems(context: Context) {
        val items = arrayListOf<DetailItem>()
        // Both null and empty zone URLs are skipped, so if every input is absent and overlays are
        // allowed, an empty list is published.
        if (!zoneUrl.isNullOrEmpty()) {
            items.add(DetailItem(zoneUrl = zoneUrl))
        }
        dorsaniaList?.let { items.add(DetailItem(dorsaniaList = dorsaniaList)) }
        server?.let { items.add(DetailItem(server = server)) }
        // The permission row is added only when overlays cannot be drawn, and always comes last.
        if (!OverlayPermissionHelper.canDrawOverlays(context)) {
            // 没有悬浮窗权限
            items.add(DetailItem(isAlertPermissionGranted = false))
        }
        // setValue must run on the main thread, so buildItems must be called from there.
        mutableItems.setValue(items)
    }

    class DetailItem(
            val zoneUrl: String? = null,
            val dorsaniaList: ArrayList<DorsaniaEntity>? = null,
            val server: GameDetailServer? = null,
            val isAlertPermissionGranted: Boolean? = null
    )

    class Factory(private val gameEntity: GameEntity,
                  private val zoneUrl: String?,
                  private val dorsaniaList: ArrayList<DorsaniaEntity>?,
                  private val server: GameDetailServer?) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GameDetailViewModel(gameEntity, zoneUrl, dorsaniaList, server) as T
        }
    }
}
