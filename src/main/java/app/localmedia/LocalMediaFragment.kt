/*
 * Lets the user pick local videos or images from device albums and returns the picks to the host
 * activity as its result. setupAlbums starts an AlbumCollection that fills the album popup.
 * Choosing an album, or the first album load, calls loadAlbum. loadAlbum starts a fresh
 * AlbumMediaCollection, which reports back through onAlbumMediaLoad and hands its cursor to the
 * activity-scoped LocalMediaViewModel. The grid, the preview screen and the bottom bar all follow
 * that view model's LiveData, and its submitted flag builds the result intent.
 */
package app.localmedia

import com.zhihu.matisse.internal.model.AlbumCollection
import com.zhihu.matisse.internal.model.AlbumMediaCollection
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.dpToPx
import app.analytics.enlargeTouchArea
import app.analytics.getColor
import app.lifecycle.event.EventObserver
import app.ui.SpacingItemDecoration
import app.ui3.BaseSyncFragment
import app.util2.textMd5
import com.gh.gamecenter.common.entity.LocalVideoEntity
import com.gh.gamecenter.feature.selector.LocalMediaPreviewFragment
import com.gh.gamecenter.selector.databinding.FragmentLocalMediaBinding
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PathUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.gh.gamecenter.R

/**
 * Serves as the media loader's callback, so every AlbumMediaCollection created in loadAlbum
 * delivers its cursor here.
 */
class LocalMediaFragment : BaseSyncFragment<Any>(), AlbumMediaCollection.AlbumMediaCallbacks {

    lateinit var binding: FragmentLocalMediaBinding
    lateinit var adapter: MediaSelectAdapter

    /**
     * Obtained from the activity, so the factory and its maxCount are used only when the activity
     * has no LocalMediaViewModel yet.
     */
    lateinit var viewModel: LocalMediaViewModel

    private lateinit var albumsSpanner: AlbumPopupHelper

    private lateinit var albumsAdapter: AlbumAdapter

    /**
     * The media loader for the album now shown; it is destroyed before a replacement is made and
     * again in onDestroy.
     */
    var albumLoader: AlbumMediaCollection? = null

    /**
     * When set, the bottom preview/confirm bar is hidden, and the flag is passed to the adapter.
     */
    var quickChoose = false

    /**
     * Only an exact match with MediaType.VIDEO.value selects video mode; any other value,
     * including the empty default, means images.
     */
    var mediaType = ""
    var maxCount = 1

    /**
     * Despite its name, this loads the album list and remembers which album row is selected.
     */
    private val albumCallbacks = AlbumCollection()

    // The chosen album is loaded only on each new adapter's first album load
    private var firstLoad = true

    override fun getContentView(): View {
        binding = FragmentLocalMediaBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.root
    }

    /**
     * true turns the arrow from 0 to 180 degrees and false from 180 to 360, so an open followed by
     * a close leaves it at a visually unchanged angle.
     */
    fun animateArrow(rotateTo: Boolean) {
        val arrowView = binding.selectImage
        val animator = ObjectAnimator.ofFloat(
            arrowView, "rotation",
            if (rotateTo) 0f else 180f,
            if (rotateTo) 180f else 360f
        )
        animator.duration = 200
        animator.start()
    }

    /**
     * Each media load replaces the view model's cursor and rebuilds its item list, then clears
     * every placeholder state and the refresh spinner.
     */
    override fun onAlbumMediaLoad(cursor: Cursor?) {
        viewModel.setCursor(cursor)
        viewModel.loadAlbumMedia()
        binding.noneData.root.visibility = View.GONE
        binding.loadingState.root.visibility = View.GONE
        binding.noConnection.root.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Drops the view model's cursor when the loader resets its data.
     */
    override fun onAlbumMediaReset() {
        viewModel.setCursor(null)
    }

    /**
     * Saved state takes priority over the arguments for maxCount and quickChoose, while mediaType
     * is always read from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaType = arguments?.getString("type") ?: ""
        maxCount = if (savedInstanceState != null) {
            savedInstanceState.getInt("choose_max_count", 1)
        } else {
            arguments?.getInt("choose_max_count", 1) ?: 1
        }
        quickChoose = if (savedInstanceState != null) {
            savedInstanceState.getBoolean("quick_choose", false)
        } else {
            arguments?.getBoolean("quick_choose", false) ?: false
        }

        viewModel = ViewModelProviders.of(
            requireActivity(),
            LocalMediaViewModel.LocalMediaViewModelFactory(maxCount)
        )[LocalMediaViewModel::class.java]

        // Restored picks are re-added one by one through addItemIfAllowed, so they pass the same
        // checks as new picks.
        savedInstanceState?.getParcelableArrayList<Item>("video_list")?.forEach {
            viewModel.addItemIfAllowed(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        albumLoader?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("choose_max_count", maxCount)
        outState.putBoolean("quick_choose", quickChoose)
        // The selection is saved under "video_list" in image mode as well.
        outState.putParcelableArrayList("video_list", ArrayList(viewModel.currentSelection()))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because it builds albumsSpanner, which the title click listener below uses.
        setupAlbums()
        if (mediaType == MediaType.VIDEO.value) {
            binding.titleText.text = "本地视频"
        } else {
            binding.titleText.text = "本地图片"
        }

        binding.titleText.enlargeTouchArea(10f.dpToPx())

        binding.selectImage.setOnClickListener {
            binding.titleText.performClick()
        }

        // Opens the album popup 280 dp tall; its dismiss listener in setupAlbums turns the arrow
        // back.
        binding.titleText.setOnClickListener {
            albumsSpanner.show(280f.dpToPx())
            animateArrow(true)
        }

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(3, 4f.dpToPx(), false))
        if (quickChoose) {
            binding.mediaControl.root.visibility = View.GONE
        }
        adapter = MediaSelectAdapter(requireContext(), mediaType, quickChoose, viewModel)
        binding.recyclerView.adapter = adapter

        // Pull-to-refresh is disabled; the layout only has isRefreshing cleared when media
        // arrives.
        binding.refreshLayout.isEnabled = false

        // Any change in the selection redraws every cell, which refreshes selection marks across
        // the grid.
        viewModel.selectedItems.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        // This label acts as the preview button and opens only the selected items, starting at
        // index 0.
        binding.mediaControl.titleText.setOnClickListener {
            viewModel.showPreview(isSelectedPreview = true, 0, previewItem = null, emptyMap())
        }

        binding.mediaControl.durationText.setOnClickListener { viewModel.submit() }

        viewModel.mediaItems.observe(viewLifecycleOwner) {
            adapter.replaceItems(it)
        }

        // Only a true value builds a result; the activity finishes afterwards.
        viewModel.submitted.observe(viewLifecycleOwner) {
            if (it) {
                val resultIntent = Intent()
                if (mediaType == MediaType.VIDEO.value) {
                    val videos = ArrayList<LocalVideoEntity>()
                    viewModel.currentSelection().forEach { item ->
                        val path = PathUtils.getPath(requireContext(), item.contentUri)
                        // A pick whose file path cannot be resolved is skipped with a toast, and
                        // the other videos are still returned.
                        if (path == null) {
                            showToast("视频已不存在，请重新选择")
                            return@forEach
                        }
                        // The id is the path digest followed by the current time in milliseconds,
                        // so the same file gets a different id on each submission.
                        val videoId = path.textMd5() + System.currentTimeMillis()
                        val format = getMimeSubtype(item.mimeType)
                        videos.add(
                            LocalVideoEntity(
                                id = videoId,
                                filePath = path,
                                contentUri = item.contentUri,
                                duration = item.duration,
                                format = format,
                                size = item.size
                            )
                        )
                    }
                    resultIntent.putExtra(LocalVideoEntity::class.java.name, videos)
                } else {
                    // The URI list and the path list share indices, so entry i of each describes
                    // the same pick.
                    val selects = viewModel.currentSelection().map { item -> item.contentUri }.toList()
                    val selectString = selects.map { uri -> PathUtils.getPath(requireContext(), uri) }.toList()

                    resultIntent.putParcelableArrayListExtra(
                        "extra_result_selection",
                        ArrayList(selects)
                    )
                    resultIntent.putStringArrayListExtra(
                        "extra_result_selection_path",
                        ArrayList(selectString)
                    )
                }
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        }

        // The preview replaces this fragment in fragmentContainer and is put on the back stack, so
        // Back returns to the grid. commitAllowingStateLoss lets an event that arrives after state
        // saving still commit.
        viewModel.previewEvents.observe(viewLifecycleOwner, EventObserver {
            val fragment = LocalMediaPreviewFragment.newInstance(
                it.previewList, it.album, it.positionInAlbum, it.previewItem, it.urlAndViewMap
            )
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null).commitAllowingStateLoss()
        })

        // With a count of 2, the confirm label reads the confirm string plus "(2)". At 0, both
        // controls are disabled and dimmed to 0.6 alpha, and the text colour is the same in both
        // cases.
        viewModel.selectedCount.observe(viewLifecycleOwner) {
            val enabled = it > 0
            binding.mediaControl.titleText.isEnabled = enabled
            binding.mediaControl.durationText.isEnabled = enabled
            if (enabled) {
                binding.mediaControl.titleText.setTextColor(
                    getColor(R.color.previewText, requireContext())
                )
                binding.mediaControl.titleText.alpha = 1f
                binding.mediaControl.durationText.alpha = 1f
                binding.mediaControl.durationText.text = getString(R.string.confirm) + "(" + it + ")"
            } else {
                binding.mediaControl.titleText.setTextColor(
                    getColor(R.color.previewText, requireContext())
                )
                binding.mediaControl.titleText.alpha = 0.6f
                binding.mediaControl.durationText.alpha = 0.6f
                binding.mediaControl.durationText.text = getString(R.string.confirm)
            }
        }
    }

    /**
     * "video/mp4" gives "mp4" and "a/b/c" gives "b". A value without a slash, such as "mp4", is
     * returned unchanged, and null gives "".
     */
    fun getMimeSubtype(mimeType: String?): String {
        return try {
            val parts = mimeType?.split("/")
            if (parts != null && parts.size >= 2) {
                parts[1]
            } else {
                mimeType ?: ""
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Creates a new popup and adapter on each call and sets firstLoad again, so the next album
     * load also opens an album.
     */
    fun setupAlbums() {
        albumsSpanner = AlbumPopupHelper(requireContext())
        albumsAdapter = AlbumAdapter(requireContext())
        firstLoad = true
        albumsSpanner.setAnchorView(binding.toolbar)
        albumsSpanner.setAdapter(albumsAdapter)
        albumsSpanner.itemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The row is recorded in AlbumCollection and the adapter cursor is moved to it
                // before Album.valueOf reads that cursor, so the album is built from the chosen
                // row.
                albumCallbacks.setStateCurrentSelection(position)
                albumsAdapter.cursor.moveToPosition(position)
                albumsAdapter.selectedPosition = position
                val album = Album.valueOf(albumsAdapter.cursor)
                // Only the all-media album gets the capture count added, and only when the spec
                // has capture enabled.
                if (album.isAll() && SelectionSpec.getInstance().capture) {
                    album.addCaptureCount()
                }
                binding.titleText.text = album.getDisplayName(requireContext())
                loadAlbum(album)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        albumsSpanner.setOnDismissListener { animateArrow(false) }
        val types = if (mediaType == MediaType.VIDEO.value) {
            MimeType.ofVideo()
        } else {
            MimeType.ofImage()
        }
        // The builder's result is discarded; the call is made to configure Matisse's shared
        // SelectionSpec, which this class later reads for the capture flag.
        Matisse.from(this)
            .choose(types)
            .showSingleMediaType(true)
            .maxSelectable(maxCount)
        albumCallbacks.onCreate(requireActivity(), object : AlbumCollection.AlbumCallbacks {

            override fun onAlbumLoad(cursor: Cursor?) {
                // Every album load reaches the adapter, as the loader closes the cursor it replaces;
                // only the first one loads an album, so a later reload does not reset the choice.
                albumsAdapter.swapCursor(cursor)
                if (firstLoad) {
                    firstLoad = false
                    // The first album is loaded in a posted task, from the row AlbumCollection
                    // reports as currently selected.
                    handler.post {
                        if (cursor != null) {
                            cursor.moveToPosition(albumCallbacks.getCurrentSelection())
                        }
                        val album = Album.valueOf(cursor)
                        if (album.isAll() && SelectionSpec.getInstance().capture) {
                            album.addCaptureCount()
                        }
                        loadAlbum(album)
                    }
                }
            }

            override fun onAlbumReset() {}
        })
        // Starts loading the album list, whose first result leads to the first loadAlbum call.
        albumCallbacks.loadAlbums()
    }

    /**
     * Returns 0 because the view comes from getContentView.
     */
    override fun getLayoutId(): Int = 0

    /**
     * The old loader is destroyed before the new one registers this fragment as its callback. The
     * view model gets the album before loading starts, so it is set when onAlbumMediaLoad arrives.
     */
    fun loadAlbum(album: Album) {
        albumLoader?.onDestroy()
        val loader = AlbumMediaCollection()
        loader.onCreate(requireActivity(), this)
        this.albumLoader = loader
        viewModel.setCurrentAlbum(album)
        loader.load(album)
    }
}
