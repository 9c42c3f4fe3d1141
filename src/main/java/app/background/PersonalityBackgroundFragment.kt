/*
 * Shows a three-column grid of background images from BackgroundViewModel and drives a
 * custom-background flow. The upload area checks storage permission and opens the image picker.
 * The picked path goes to the clip screen, the clipped path goes to preview, and a successful
 * preview finishes the host activity. onCreate wires the view models and observers, and
 * onViewCreated builds the list and the adapter they feed.
 */
package app.background

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.StoragePermissionHelper
import app.localmedia.MediaType
import app.ui.GridDividerDecoration
import app.ui3.LoadingDialog
import app.ui3.ToolbarFragment
import app.user.UserInfoViewModel
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.PersonalityBackgroundFragmentBinding
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.personalhome.background.BackgroundClipActivity
import com.gh.gamecenter.personalhome.background.BackgroundPreviewActivity
import com.fenrovio.assistant.HaloApp
import com.zhihu.matisse.Matisse

class PersonalityBackgroundFragment : ToolbarFragment() {

    private lateinit var binding: PersonalityBackgroundFragmentBinding

    private lateinit var viewModel: BackgroundViewModel
    private lateinit var userViewModel: UserInfoViewModel
    private var adapter: BackgroundImageAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.personality_background_fragment
    }

    /**
     * Builds a new divider on each call, so a fresh instance can replace the old one after a theme
     * change.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridDividerDecoration(requireContext(), 8, 20, R.color.ui_surface)
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        binding.recommendList.run {
            // Swaps only when a decoration exists, since removeItemDecorationAt(0) throws on an
            // empty list; the new divider reads the surface color again for the current mode.
            if (itemDecorationCount > 0){
                removeItemDecorationAt(0)
                addItemDecoration(createItemDecoration())
            }
        }
    }

    private var loadingDialog: LoadingDialog? = null

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK){
            // A null result intent ends handling here; only the first picked path is clipped, and
            // a null clip intent skips the launch.
            val paths = Matisse.obtainPathResult(data ?: return)
            if (!paths.isNullOrEmpty()){
                startActivityForResult(BackgroundClipActivity.createIntent(requireContext(), paths[0], entrance) ?: return, REQUEST_CLIP_IMAGE)
            }
        } else if (requestCode == REQUEST_CLIP_IMAGE && resultCode == Activity.RESULT_OK){
            if (data != null){
                val path = data.getStringExtra("result_clip_path")
                // A missing clip path is passed on as an empty string.
                requireActivity().startActivityForResult(BackgroundPreviewActivity.createIntent(requireContext(), path ?: "", null), REQUEST_PREVIEW)
            }
        } else if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK){
            // A confirmed preview ends the whole flow by closing the host activity.
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PersonalityBackgroundFragmentBinding.bind(rootView)

        userViewModel = ViewModelProviders.of(this, UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application))[UserInfoViewModel::class.java]
        viewModel = ViewModelProviders.of(this, null)[BackgroundViewModel::class.java]

        // The adapter is null until onViewCreated, so these observers do nothing before the list
        // exists; a user info change rebinds every item.
        userViewModel.userInfoUpdateLiveData.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        viewModel.backgroundImages.observe(this) {
            adapter?.addImages(it)
        }
        viewModel.isLoading.observe(this) {
            if (it){
                // Each true value shows a new dialog; false dismisses the last one without
                // throwing if state was already saved.
                loadingDialog = LoadingDialog.newInstance("下载图片中...")
                loadingDialog?.show(childFragmentManager, null)
            } else {
                loadingDialog?.dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recommendList.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            // The adapter is kept in the fragment field so the observers from onCreate can reach
            // it.
            adapter = BackgroundImageAdapter(requireContext(), viewModel).also {
                this@PersonalityBackgroundFragment.adapter = it
            }
            addItemDecoration(createItemDecoration())
        }

        binding.uploadLayout.setOnClickListener {
            requestStoragePermission(requireActivity())
        }
    }

    private fun requestStoragePermission(activity: Activity) {
        StoragePermissionHelper.checkStoragePermissionForGame(activity) {
            // Launched from the permission helper's callback; the picker result comes back under
            // REQUEST_PICK_IMAGE.
            startActivityForResult(LocalMediaActivity.createIntent(requireContext(), MediaType.IMAGE, 1, "个性背景"), REQUEST_PICK_IMAGE)
        }
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell the pick, clip and preview steps apart.
         */
        const val REQUEST_PICK_IMAGE = 101
        const val REQUEST_CLIP_IMAGE = 100
        const val REQUEST_PREVIEW = 102
    }
}
