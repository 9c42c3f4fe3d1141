/*
 * Binds a subject's filtered game list into a horizontal, center-snapping video carousel inside a
 * view holder. bindSubject saves the latest autoplay manager and exposure callback in fields, and
 * the adapter callback and scroll listener read those fields each time they fire, so a rebind
 * redirects events without registering anything new. A rebind chooses one of three paths: the same
 * subject only swaps the data, a different subject gets a new adapter, and the first bind also
 * sets up the layout manager, the animator and the scroll handling.
 */
package app.home.slide

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SnapToCenterHelper
import app.ui2.BaseViewHolder
import app.video.autoplay.AutoPlayManager
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.HomeHorizontalSlideVideoListBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class HorizontalVideoHolder(val binding: HomeHorizontalSlideVideoListBinding) : BaseViewHolder<Any>(binding.root) {

    /**
     * These three fields are read lazily by the listeners created on the first bind, so they must
     * hold the values from the most recent bindSubject call.
     */
    private var currentAutoPlayManager: AutoPlayManager? = null
    private var currentExposureClosure: ((ExposureEvent) -> Unit)? = null
    private var currentSubject: SubjectEntity? = null

    fun bindSubject(
        subject: SubjectEntity,
        entrance: String,
        basicExposureSource: List<ExposureSource>,
        autoPlayManager: AutoPlayManager? = null,
        exposureClosure: (ExposureEvent) -> Unit
    ) {
        val context = binding.recyclerView.context
        val adapter = binding.recyclerView.adapter
        // If filteredData is null the method returns before anything is stored, so the listeners
        // keep the manager and callback from the previous bind.
        val adapterGames = subject.filteredData ?: return
        // On rebind to the same subject only the data is swapped, for another subject only the
        // adapter, so the layout manager, snap helper and scroll listener are attached once;
        // re-adding them here would stack duplicate listeners.
        currentAutoPlayManager = autoPlayManager
        currentExposureClosure = exposureClosure
        // Identity (===) is compared, not equality, so an equal but newly created SubjectEntity
        // still gets a fresh adapter.
        if (adapter is SlideVideoAdapter && subject === currentSubject) {
            adapter.updateGames(adapterGames)
            return
        }
        currentSubject = subject
        // Routing through the field means the adapter reports exposures to whichever closure the
        // latest bind supplied.
        val newAdapter = SlideVideoAdapter(context, adapterGames, subject.name ?: "", entrance, basicExposureSource) {
            currentExposureClosure?.invoke(it)
        }
        if (adapter is SlideVideoAdapter) {
            binding.recyclerView.adapter = newAdapter
        } else {
            // This branch runs when the current adapter is not a SlideVideoAdapter, for example
            // when it is still null on the first bind.
            binding.recyclerView.layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = newAdapter
            (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            SnapToCenterHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    currentAutoPlayManager?.onScrollStateChanged(newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Called on every scroll frame, so autoplay can re-evaluate which item to play
                    // while the list moves.
                    currentAutoPlayManager?.refresh()
                }
            })
        }
    }
}
