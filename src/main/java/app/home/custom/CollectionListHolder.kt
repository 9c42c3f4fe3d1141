/*
 * Binds a titled, horizontally scrolling list of collection content items and forwards item
 * clicks, exposures and title taps to a listener. The title binder hides the refresh animation and
 * the user group, shows the name, and shows the top-right text only when it is non-empty, wiring
 * its click to a supplied callback. Each bind recolors and refills the title, then pushes the data
 * into the adapter. The spacing decoration, layout manager, scroll listener and adapter are
 * attached only on the first bind, while the adapter is still null.
 */
package app.home.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.custom.item.HomePageConfig.CommonContentCollection
import app.ui.ItemSpacingDecoration
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.CommonCollectionListCustomBinding
import com.gh.gamecenter.databinding.LayoutTitleCustomBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.ExposureLinkEntity
import com.gh.gamecenter.home.custom.adapter.CommonCollectionAdapter

class CollectionListHolder(
    val binding: CommonCollectionListCustomBinding,
    private val listener: CollectionListener
) {
    /**
     * Uses no holder state, so it can be called with any title binding.
     */
    companion object TitleBinder {
        fun bindTitle(
            data: CommonContentCollection, layoutTitle: LayoutTitleCustomBinding,
            trackInvoke: () -> Unit
        ) {
            layoutTitle.refreshAnimation.setGone(true)
            layoutTitle.userGroup.setGone(true)
            layoutTitle.titleText.text = data.nameOrEmpty
            // When the text is empty the view is hidden and no click listener is set here; a
            // listener set by an earlier bind stays attached to the hidden view.
            if (data.topRightTextOrEmpty.isNullOrEmpty()) {
                layoutTitle.rightText.setGone(true)
            } else {
                layoutTitle.rightText.setGone(false)
                layoutTitle.rightText.text = data.topRightTextOrEmpty
                layoutTitle.rightText.setOnClickListener {
                    trackInvoke()
                }
            }
        }
    }

    private val context: Context
        get() = binding.root.context

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Adapter callbacks are passed one to one to the holder's listener.
     */
    private val adapter: CommonCollectionAdapter by lazy {
        CommonCollectionAdapter(context, object : CommonCollectionAdapter.CollectionItemListener {
            override fun onItemClick(position: Int, item: CommonCollectionContentEntity) {
                listener.onItemClick(position, item)
            }

            override fun onExposure(position: Int, exposureLinkEntity: ExposureLinkEntity) {
                listener.onItemExposure(position, exposureLinkEntity)
            }
        })
    }

    fun bind(data: CommonContentCollection) {
        // The title color is set on every bind, because bindTitle does not set it.
        binding.layoutTitle.titleText.setTextColor(R.color.text_primary.getColor(context))
        // A tap on the top-right text calls onRefresh with the data bound at that time.
        TitleBinder.bindTitle(data, binding.layoutTitle) {
            listener.onRefresh(data)
        }
        // Guarded so that the decoration and the scroll listener are added only once; repeated
        // binds would otherwise stack them and double the 8dp gaps.
        if (binding.collectionList.adapter == null) {
            // Adds an 8dp right gap after every item except the last.
            binding.collectionList.addItemDecoration(
                ItemSpacingDecoration(notDecorateTheLastItem = true, right = 8f.dpToPx())
            )
            binding.collectionList.layoutManager = layoutManager
            binding.collectionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When scrolling stops and layoutManager.findLastCompletelyVisibleItemPosition() returns NO_POSITION,
                    // layoutManager.findLastVisibleItemPosition() is called.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION) {
                            layoutManager.findLastVisibleItemPosition()
                        }
                    }
                }
            })
            binding.collectionList.adapter = adapter
        }
        // Runs on every bind, so a reused holder shows the new collection.
        adapter.setCollectionData(data)
    }


    /**
     * onRefresh fires from the title's right text, not from the list itself.
     */
    interface CollectionListener {
        fun onItemClick(position: Int, item: CommonCollectionContentEntity)
        fun onItemExposure(position: Int, exposureLinkEntity: ExposureLinkEntity)
        fun onRefresh(data: CommonContentCollection)
    }
}
