/*
 * Hosts the photo grid. onCreate binds the cached root view, sets up a three-column
 * GridLayoutManager with 2dp spacing and attaches a MidaVikAdapter. loadAlbum replaces any current
 * AlbumMediaCollection with a new one; its load and reset callbacks swap the adapter's cursor in
 * and out. getSelectedPath asks the adapter for the chosen item's path, and onDestroy shuts the
 * loader down.
 */
package app.midavik

import android.database.Cursor
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.dpToPx
import app.ui.SpacingItemDecoration
import com.zhihu.matisse.internal.model.AlbumMediaCollection
import app.ui3.BaseSyncFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.FragmentMidaVikBinding
import com.zhihu.matisse.internal.entity.Album

/**
 * Shows the photos of one album in a three-column grid, fed by AlbumMediaCollection callbacks.
 */
class MidaVikFragment : BaseSyncFragment<Any>(), AlbumMediaCollection.AlbumMediaCallbacks {
    private lateinit var viewModel: MidaVikViewModel
    private lateinit var mBinding:FragmentMidaVikBinding
    private lateinit var mAdapter: MidaVikAdapter
    /**
     * This is null until the first loadAlbum call and becomes null again after onDestroy.
     */
    private var mediaLoader:AlbumMediaCollection?=null

    companion object {
        fun newInstance(): MidaVikFragment {
            return MidaVikFragment()
        }
    }

    override fun onAlbumMediaReset() {
        mAdapter.swapCursor(null)
    }

    override fun onAlbumMediaLoad(cursor: Cursor?) {
        mAdapter.swapCursor(cursor)
    }

    fun getSelectedPath():String?{
        // mAdapter only exists after onCreate, so a detached fragment returns null instead of
        // touching it.
        if (isAdded)
        return mAdapter.getFirstSelectedPath()
            return null
    }

    fun loadAlbum(album: Album){
        // requireActivity below needs an attached fragment, so calls made while it is detached do
        // nothing.
        if (!isAdded)
            return
        // The previous loader is ended first, so only the loader for the new album stays active.
        mediaLoader?.onDestroy()

        mediaLoader = AlbumMediaCollection()
        mediaLoader?.onCreate(requireActivity(), this)
        mediaLoader?.load(album)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound in onCreate from the cached layout, so rootView must already exist
        // here.
        mBinding=FragmentMidaVikBinding.bind(rootView)
        viewModel = ViewModelProviders.of(this).get(MidaVikViewModel::class.java)
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(),3)
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(3, dpToPx(2f) , false))
        mAdapter=MidaVikAdapter()
        mBinding.recyclerView.adapter=mAdapter
    }

    override fun onDestroy() {
        // The loader is released and cleared before super.onDestroy, so it does not outlive the
        // fragment.
        mediaLoader?.onDestroy()
        mediaLoader = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int  = R.layout.fragment_photo_poster

}
