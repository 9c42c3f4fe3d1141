/*
 * Binds navigation entries into a four-column grid and passes item clicks on to the
 * NavigationListener. The layout manager and adapter are built lazily from the root view's
 * context. The first bindData call attaches them to the list together with the spacing decoration.
 * Later calls only hand new data to the adapter.
 */
package app.home.custom

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.dpToPx
import app.ui.SpacingItemDecoration
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.RecyclerNavigationCustomBinding
import com.gh.gamecenter.entity.GameNavigationEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.GameNavigationAdapter

class NavigationViewHolder(val binding: RecyclerNavigationCustomBinding, private val listener: NavigationListener) {
    private val layoutManager by lazy { GridLayoutManager(resolveContext(), 4) }
    private val adapter by lazy {
        GameNavigationAdapter(resolveContext(), object : GameNavigationAdapter.OnNavigationClickListener {
            override fun onNavigationClick(link: LinkEntity, text: String, exposure: ExposureEvent?) {
                listener.onItemClick(link, text, exposure)
            }
        })
    }

    fun bindData(navigations: List<GameNavigationEntity>?, exposure: List<ExposureEvent>?) {
        // The null adapter check means the decoration is added only once, so the spacing does not
        // pile up each time the holder is rebound.
        if (binding.navigationList.adapter == null) {
            binding.navigationList.layoutManager = layoutManager
            binding.navigationList.addItemDecoration(SpacingItemDecoration(4, 8F.dpToPx(), false, 16F.dpToPx()))
            binding.navigationList.adapter = adapter
            binding.navigationList.isNestedScrollingEnabled = false
        }
        // A null or empty list skips setData, so the adapter keeps showing whatever it was given
        // before.
        if (!navigations.isNullOrEmpty()) {
            adapter.setData(navigations, exposure)
        }
    }

    private fun resolveContext(): Context {
        return binding.root.context
    }

    interface NavigationListener {
        fun onItemClick(link: LinkEntity, text: String, exposure: ExposureEvent?)
    }
}
