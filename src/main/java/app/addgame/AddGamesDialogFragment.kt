/*
 * Shows a top-anchored, full-width dialog for picking games, which swaps between a recommendation
 * list and a search list as the search box empties or fills. Both lists are child fragments kept
 * under their class simple names, so they can be found and reused. The chosen games live in the
 * shared ChooseGamesViewModel. selectedGames keeps a copy taken when the view opens, so a cancel
 * can put the earlier choice back. A one-time guide popup appears half a second after the view is
 * built, until it has been dismissed once.
 */
package app.addgame

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import app.analytics.CommonDialogs
import app.analytics.setGone
import app.config.AppHolder
import app.ui.BasePopupWindow
import app.ui3.BaseDialogFragment
import app.util.ActivityStack
import app.util.KeyboardUtils
import app.util2.SettingsStore
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DialogAddGamesBinding
import com.gh.gamecenter.databinding.LayoutGameCollectionAddGamesGuideBinding
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * 添加游戏彈窗
 */
class AddGamesDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * 是否已经有一个AddGamesDialogFragment实例
         */
        private fun hasInstance(activity: FragmentActivity): Boolean {
            // Scans only the activity's top-level fragments, so a dialog nested as a child of
            // another fragment is not detected.
            val fragments = activity.supportFragmentManager.fragments
            fragments.forEach {
                if (it is AddGamesDialogFragment) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun show(context: Context?) {
            // A non-activity context falls back to the top activity, and anything that is not a
            // FragmentActivity throws.
            val activity: FragmentActivity =
                context as? FragmentActivity ?: (ActivityStack.getInstance().getTopActivity() as? FragmentActivity)
                ?: throw IllegalStateException("current activity context must be FragmentActivity")
            // Stops a second dialog from stacking when show is called twice in a row.
            if (hasInstance(activity)) return
            AddGamesDialogFragment().apply {
                arguments = Bundle()
                show(activity.supportFragmentManager, AddGamesDialogFragment::class.java.name)
            }
        }
    }

    private val bindingLazy by lazy { DialogAddGamesBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy
    private val viewModelLazy by lazy {
        ViewModelProviders.of(this, ChooseGamesViewModel.ViewModelFactory())
            .get(ChooseGamesViewModel::class.java)
    }
    private val viewModel get() = viewModelLazy

    var searchFragment: Fragment? = null
    var historyFragment: Fragment? = null
    var guidePopup: PopupWindow? = null
    val selectedGames = ArrayList<GameEntity>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.run {
            setGravity(Gravity.TOP)
            setWindowAnimations(R.style.community_publication_animation) // 添加动画
        }
        return dialog
    }

    override fun onBackKeyPressed(): Boolean {
        // An open guide popup takes the back press first, so one press closes only the guide.
        if (guidePopup?.isShowing == true) {
            guidePopup?.dismiss()
            return true
        }
        // With nothing chosen in the view model and nothing copied at open, there is nothing to
        // lose, so the default back handling runs.
        if (viewModel.games.value.isNullOrEmpty() && selectedGames.isEmpty()) {
            return super.onBackKeyPressed()
        }
        // Saving clicks saveTv, which only dismisses and keeps the view model's current games.
        // Cancelling posts back the copy taken in onViewCreated, undoing this session's changes.
        CommonDialogs.buildAlertDialog(requireContext(),
            title = "提示",
            content = "是否保存本次选择的游戏",
            confirmText = "保存",
            cancelText = "取消",
            confirmClickCallback = { binding.saveTv.performClick() },
            cancelClickCallback = {
                viewModel.games.postValue(selectedGames)
                dismiss()
            },
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists. The recommendation branch builds no arguments from the
        // search box.
        showFragment(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics: DisplayMetrics = AppHolder.getApp().resources.displayMetrics
        val widthPixels: Int = displayMetrics.widthPixels
        // Forces the dialog to the full screen width and keeps the window's current height, or
        // wraps content when no attributes are set.
        dialog?.window?.setLayout(widthPixels, dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the choice as it stood when the view opened; this is what a cancel restores.
        selectedGames.clear()
        selectedGames.addAll(viewModel.games.value ?: arrayListOf())
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hides the clear button only when the text is empty; null text leaves it as it
                // is.
                binding.searchBack.setGone(s?.isEmpty() == true)
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit. An empty box brings back the recommendation list, and any
                // text switches to the search list, which reuses an existing one and searches with
                // the new key.
                showFragment(s.isNullOrEmpty())
            }
        })
        binding.searchInput.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(requireActivity())
                performSearch(true)
            }
            // Returning false lets the IME's default handling of the action go on after the
            // search.
            false
        }
        binding.searchBack.setOnClickListener {
            binding.searchBack.visibility = View.GONE
            binding.searchInput.setText("")
        }
        binding.searchButton.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            performSearch(true)
        }
        // A tap on the dimmed root goes through the same path as the close icon, including the
        // save prompt.
        binding.root.setOnClickListener { binding.closeIv.performClick() }
        // Dismisses directly only when onBackKeyPressed has not consumed the event, for example
        // when nothing is selected.
        binding.closeIv.setOnClickListener { if (!onBackKeyPressed()) dismiss() }
        binding.saveTv.setOnClickListener { dismiss() }

        viewModel.games.observe(viewLifecycleOwner) {
            // Shows the live count, e.g. three chosen games give "保存 (3)".
            binding.saveTv.text = "保存 (${it.size})"
        }
        // The 500 ms delay lets the root be laid out before the popup is anchored to it.
        binding.root.postDelayed({
            if (SettingsStore.getBoolean("show_game_collection_add_games_guide", true)) {
                guidePopup = createGuidePopup()
            }
        }, 500L)
    }

    private fun <T : Fragment> addOrReuseFragment(
        transaction: FragmentTransaction,
        clazz: Class<T>,
        useRecommend: Boolean,
    ): T {
        // The class simple name is also the tag that showFragment keeps, which is what ties reuse
        // to removal.
        val tag = clazz.simpleName
        var newFragment = childFragmentManager.findFragmentByTag(tag)
        try {
            if (newFragment == null) {
                // Needs a public no-arg constructor on the fragment class.
                newFragment = clazz.newInstance()
                if (!useRecommend) {
                    newFragment.arguments = Bundle().apply {
                        // A new search list gets its first key through arguments, because its view
                        // does not exist yet to receive setSearchKey.
                        putString("searchKey", binding.searchInput.text.toString().trim())
                    }
                }
                transaction.add(R.id.contentContainer, newFragment, tag)
            } else {
                transaction.show(newFragment)
                // A reused fragment gets the current key with no empty-input toast.
                performSearch()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newFragment as T
    }

    private fun showFragment(useRecommend: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        // Every other child is removed in the same transaction before adding, so only one list is
        // visible at a time.
        val keepTag = if (useRecommend) ChooseGamesFragment2::class.java.simpleName else ChooseGamesSearchFragment::class.java.simpleName
        childFragmentManager.fragments.filter { it.tag != keepTag }.forEach { transaction.remove(it) }
        if (useRecommend) {
            historyFragment = addOrReuseFragment(transaction, ChooseGamesFragment2::class.java, true)
        } else {
            searchFragment = addOrReuseFragment(transaction, ChooseGamesSearchFragment::class.java, false)
        }
        transaction.commit()
    }

    private fun removeChildFragments(transaction: FragmentTransaction) {
        val fragments = childFragmentManager.fragments
        fragments.forEach {
            transaction.remove(it)
        }
    }

    /**
     * An empty key with notEmptyTips set shows a toast. An empty key without it does nothing. A
     * non-empty key is passed to the search list only if that list exists.
     */
    private fun performSearch(notEmptyTips: Boolean = false) {
        val key = binding.searchInput.text.toString().trim()
        if (key.isEmpty() && notEmptyTips) {
            showToast("请输入搜索内容")
        } else if (key.isNotEmpty()) {
            (searchFragment as? ChooseGamesSearchFragment)?.setSearchKey(key)
        }
    }

    private fun createGuidePopup(): PopupWindow? {
        // The delayed post can fire after the fragment is detached, so this builds nothing then.
        if (!isAdded) return null
        val guideBinding = LayoutGameCollectionAddGamesGuideBinding.inflate(layoutInflater)
        val guidePopup =
            BasePopupWindow(guideBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        guideBinding.guideContainer.setOnClickListener { guidePopup.dismiss() }
        guidePopup.apply {
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
            // With clipping off, the full-screen guide can cover the status bar area too.
            isClippingEnabled = false
            animationStyle = R.style.popup_window_ease_in_and_out_anim_style
            setOnDismissListener {
                // Saving the flag on dismiss, whether by tap, back or outside touch, means the
                // guide appears once per install; clearing the field lets back presses reach the
                // dialog again.
                SettingsStore.putBoolean("show_game_collection_add_games_guide", false)
                this@AddGamesDialogFragment.guidePopup = null
            }
            showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }
        return guidePopup
    }
}
