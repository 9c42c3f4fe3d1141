/*
 * Shows a crop view for the chosen poster frame above a ten-column grid of candidate frames, both
 * fed by VideoPosterViewModel. onCreate builds the view model from the arguments and observes
 * frameList into the adapter and firstFrame into the crop view. Tapping a frame in the adapter
 * posts it to firstFrame, which brings it back here to the crop view. saveClipPicture writes the
 * current crop to a file path.
 */
package videoposter

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.observeNonNull
import app.analytics.requireNonEmptyNoop
import app.ui3.BaseSyncFragment
import com.gh.gamecenter.a1.R
import com.squareup.picasso.Picasso
import com.gh.gamecenter.databinding.FragmentVideoPosterBinding
import com.gh.gamecenter.entity.VideoEntity
import app.config.AppHolder

class VideoPosterFragment : BaseSyncFragment<Any>() {

    companion object {
        /**
         * Either argument may be null; onCreate reads them back under these same keys, and the
         * view model uses the path before the entity.
         */
        fun newInstance(videoPath: String?, videoEntity: VideoEntity?): VideoPosterFragment {
            val fragment = VideoPosterFragment()
            val bundle = Bundle()
            bundle.putString("pathVideo", videoPath)
            bundle.putParcelable(VideoEntity::class.java.simpleName, videoEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentVideoPosterBinding
    private lateinit var adapter: VideoPreviewAdapter
    private lateinit var viewModel: VideoPosterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to rootView in onCreate, before onViewCreated, so the observers below can reach
        // the views.
        binding = FragmentVideoPosterBinding.bind(rootView)
        val path = arguments?.getString("pathVideo")
        val entity = arguments?.getParcelable<VideoEntity>(VideoEntity::class.java.simpleName)
        // The factory is needed because the view model takes the path and entity as constructor
        // arguments.
        val factory = VideoPosterViewModel.VideoPosterViewModelFactory(AppHolder.getApp(), path, entity)
        viewModel = ViewModelProviders.of(this, factory).get(VideoPosterViewModel::class.java)
        // This observer uses adapter, which is only assigned in onViewCreated, so no list may be
        // delivered before that runs.
        viewModel.frameList.observeNonNull(this) {
            adapter.submitList(it)
        }
        viewModel.firstFrame.observeNonNull(this) {
            // A decoded bitmap wins over a URL; if both are null the crop view keeps its current
            // image.
            if (it.thumbs != null) {
                binding.receiveIv.setBitmap(it.thumbs)
            } else if (it.thumbsUrl != null) {
                Picasso.get().load(Uri.parse(it.thumbsUrl)).into(binding.receiveIv.cropImageZoomView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 9f / 16 gives a 0.5625 width-to-height crop.
        binding.receiveIv.setCropRatio(9f / 16)
        // Ten spans match FRAME_COUNT, so with one span per item all ten frames fill a single row.
        binding.reviewList.layoutManager = GridLayoutManager(requireContext(), 10)
        adapter = VideoPreviewAdapter(requireContext(), viewModel)
        binding.reviewList.adapter = adapter
    }

    fun saveClipPicture(path: String) {
        // binding is only usable while the fragment is attached, so calls before or after that
        // return without saving.
        if (!isAdded) {
            return
        }
        // The negation passes true when saveBitmap reports that the save failed.
        requireNonEmptyNoop("save clip picture failure", !binding.receiveIv.saveBitmap(path))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_poster
    }
}
