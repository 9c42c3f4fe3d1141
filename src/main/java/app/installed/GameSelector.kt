/*
 * Bottom-sheet dialog fragment that lists installed games in a four-column grid and returns the
 * chosen game to another fragment. The games come from an activity-scoped InstalledAppsViewModel.
 * The result is delivered by calling onActivityResult with REQUEST_CODE and RESULT_OK on the
 * fragment whose tag was passed to show() as parent_tag. Tapping a game sends its name and a
 * name/package/version string, then dismisses the selector. The sure button instead opens a
 * separate manual-input Dialog, which sends the typed text as both extras. show() is the entry
 * point, because onViewCreated calls requireArguments() and fails without the bundle it sets.
 */
package app.installed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.observeNonNull
import app.bootstrap2.AppHolder
import app.gameitem.SelectGameAdapter
import app.ui3.BaseDialogFragment
import app.util.KeyboardUtils
import com.gh.gamecenter.feature.databinding.DialogManualInputBinding
import com.gh.gamecenter.feature.databinding.DialogSelectGameBinding
import com.gh.gamecenter.R

class GameSelector : BaseDialogFragment() {
    /**
     * Set in onCreateView and used from onViewCreated on, so it must not be read earlier.
     */
    private lateinit var mBinding: DialogSelectGameBinding
    private lateinit var mViewModel: InstalledAppsViewModel
    /**
     * Created in onViewCreated; the LiveData observer fills it with games.
     */
    private var gameAdapter: SelectGameAdapter? = null

    companion object {
        /**
         * Request code handed to the parent fragment's onActivityResult, so the parent can tell
         * this result apart.
         */
        const val REQUEST_CODE = 200

        /**
         * parentTag names the fragment that will receive the result; the dialog itself is added
         * under its class name as tag.
         */
        fun show(activity: AppCompatActivity, parentTag: String) {
            GameSelector().apply {
                arguments = bundleOf("parent_tag" to parentTag)
                show(activity.supportFragmentManager, GameSelector::class.java.name)
            }
        }
    }

    /**
     * A touch outside cancels the dialog, which sits at the bottom of the screen with a custom
     * window animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.dialogWindowAnimation)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogSelectGameBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    /**
     * DialogFragment shows its dialog in super.onStart, so the window exists here. Width is forced
     * to the full display width in pixels; height keeps the window's current value, or
     * WRAP_CONTENT if there is no window.
     */
    override fun onStart() {
        super.onStart()
        val windowWidth = AppHolder.getApplication().getResources().getDisplayMetrics().widthPixels
        val windowHeight = dialog?.window?.attributes?.height ?: WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(windowWidth, windowHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string rather than null.
        val parentTag = requireArguments().getString("parent_tag").orEmpty()

        val key = ""
        // Scoping to the activity shares the installed-games list with other fragments of the same
        // activity.
        mViewModel = if (key.isEmpty()) {
            ViewModelProviders.of(requireActivity(), null)[InstalledAppsViewModel::class.java]
        } else {
            ViewModelProviders.of(requireActivity(), null)[key, InstalledAppsViewModel::class.java]
        }

        // Example: name X, package p, version 1.0 gives game_info "X(p, 1.0)" and game_name "X".
        gameAdapter = SelectGameAdapter(requireContext(), "") { entity ->
            val intent = Intent().apply {
                putExtra("game_name", entity.gameName)
                putExtra("game_info", "${entity.gameName}(${entity.packageName}, ${entity.gameVersion})")
            }
            // The result goes straight to the parent's onActivityResult. If no fragment has that
            // tag, the result is dropped and dismissAllowingStateLoss() still runs.
            requireActivity().supportFragmentManager.findFragmentByTag(parentTag)
                ?.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, intent)
            dismissAllowingStateLoss()
        }

        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.recyclerView.adapter = gameAdapter

        mBinding.sureTv.setOnClickListener {
            onAddManualClick(parentTag, it)
        }
        mBinding.closeIv.setOnClickListener {
            onCancelClick(it)
        }

        // Each delivered list replaces the adapter's games and hides the reuseLoading view.
        mViewModel.installedLiveData.observeNonNull(this) { games ->
            gameAdapter?.setGames(games)
            mBinding.reuseLoading.root.visibility = View.GONE
        }
    }

    /**
     * The manual dialog is built on the activity, not this fragment, so it stays open after the
     * selector is dismissed right after.
     */
    private fun onAddManualClick(parentTag: String, view: View) {
        val activity = requireActivity()
        showManualInputDialog(activity, parentTag)
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Builds and shows a plain Dialog with an edit field. Yes sends the field text as both
     * game_name and game_info to the parent-tagged fragment. No closes without a result. Any
     * dismissal hides the soft keyboard.
     */
    private fun showManualInputDialog(activity: FragmentActivity, parentTag: String) {
        val dialog = Dialog(activity)
        val binding = DialogManualInputBinding.inflate(LayoutInflater.from(activity))

        binding.buttonYes.setOnClickListener { view ->
            val intent = Intent().apply {
                putExtra("game_name", binding.contentEt.text.toString())
                putExtra("game_info", binding.contentEt.text.toString())
            }
            activity.supportFragmentManager.findFragmentByTag(parentTag)
                ?.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, intent)
            dialog.dismiss()
        }

        binding.buttonNo.setOnClickListener {
            dialog.dismiss()
        }

        // The watcher changes the Yes button only after the text changes, so its state before any
        // typing comes from the layout.
        binding.contentEt.addTextChangedListener(ManualInputWatcher(binding))

        dialog.setOnDismissListener {
            KeyboardUtils.hideSoftInput(activity)
        }

        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // Runs 300 ms after show(), then focuses the field and opens the keyboard for it.
        binding.root.postDelayed({
            binding.contentEt.requestFocus()
            KeyboardUtils.showSoftInputFor(activity, binding.contentEt)
        }, 300)
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    private class ManualInputWatcher(private val binding: DialogManualInputBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Null or empty text disables buttonYes and dims it to 40% alpha.
            binding.buttonYes.isEnabled = !s.isNullOrEmpty()
            binding.buttonYes.alpha = if (s.isNullOrEmpty()) 0.4F else 1.0F
        }
    }
}
