/*
 * Shows one of three tabs for a user's games: game lists, played games and ratings, each as a
 * child fragment placed in contentContainer. newInstance turns a tab name into an int constant and
 * stores it in the arguments with the counts and user id; onCreate reads these back, builds the
 * view model for that user and opens the first tab. Tab clicks set the shared type field, restyle
 * the tabs through updateTypeTabs and swap the child through showTypeFragment. Only the ratings
 * tab shows a sub-type selector, whose popup passes the chosen filter on to the current
 * MyRatingFragment.
 */
package app.rating2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.observeNonNull
import app.analytics.showPopupAt
import app.collection.GameCollectionFragment
import app.ui3.ToolbarFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.FragmentUserGameBinding
import com.gh.gamecenter.feature.entity.PersonalEntity

class UserGameFragment : ToolbarFragment() {
    override fun getLayoutId(): Int {
        return 0
    }

    private var binding: FragmentUserGameBinding? = null

    /**
     * Restyles the active tab so that drawables and colours resolved from the context match the
     * new night mode.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        updateTypeTabs(type)
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_COUNT = "count"

        private const val TYPE_GAME_COLLECTION = 100
        private const val TYPE_PLAYED_GAME = 101
        private const val TYPE_COMMENT = 102

        /**
         * Unknown gameType strings fall through to the game list tab because t starts as
         * TYPE_GAME_COLLECTION; for example "comment" stores 102 under KEY_TYPE.
         */
        fun newInstance(userId: String, count: PersonalEntity.Count, gameType: String = "game_collection"): UserGameFragment {
            val fragment = UserGameFragment()
            val bundle = Bundle()
            var t = TYPE_GAME_COLLECTION
            when(gameType) {
                "game_collection"->{
                    t = TYPE_GAME_COLLECTION
                }
                "played_game"->{
                    t = TYPE_PLAYED_GAME
                }
                "comment"->{
                    t = TYPE_COMMENT
                }
            }
            bundle.putParcelable(KEY_COUNT, count)
            bundle.putInt(KEY_TYPE, t)
            bundle.putString("user_id", userId)
            fragment.withArguments(bundle)
            return fragment
        }
    }

    private var viewModel: UserGameViewModel? = null
    private var userGameListFragment: GameCollectionFragment? = null
    private var playedFragment: PlayedGameFragment? = null
    private var collectionFragment: MyRatingFragment? = null
    private var userId: String = ""
    /**
     * Current ratings filter; it decides which popup entry is highlighted and what commentSubType
     * shows, and it goes back to the first entry whenever a new ratings fragment is created.
     */
    private var selectedSubType: String = "全部"
    private var count = PersonalEntity.Count()
    /**
     * The tab now on screen; the click listeners compare against it, so tapping the active tab
     * does nothing.
     */
    private var type = TYPE_GAME_COLLECTION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getString("user_id", "") ?: ""
        count = arguments?.getParcelable(KEY_COUNT) ?: PersonalEntity.Count()
        type = arguments?.getInt(KEY_TYPE) ?: TYPE_GAME_COLLECTION
        // The factory passes userId to the view model, which starts loading that user's
        // played-game total as soon as it is built.
        viewModel = ViewModelProviders.of(this, UserGameViewModel.ViewModelFactory(userId)).get(UserGameViewModel::class.java)
        // If the binding has not been inflated yet, updateTypeTabs returns without styling
        // anything.
        updateTypeTabs(type)
        showTypeFragment(type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the played label is updated only while this view exists,
        // each time the view model posts a total.
        viewModel?.totalCount?.observeNonNull(viewLifecycleOwner) {
            binding?.gameType?.text = "玩过 $it"
        }
        binding?.apply {
            // These two counts come from the Count passed in the arguments and are set only once,
            // here.
            gameCollectionType.text = "游戏单 ${count.gameList}"
            commentType.text = "评价 ${count.gameComment}"
            // Each pair links a tab constant to its label, and the guard stops a repeat tap from
            // replacing the child fragment again.
            listOf(
                TYPE_GAME_COLLECTION to gameCollectionType,
                TYPE_PLAYED_GAME to gameType,
                TYPE_COMMENT to commentType
            ).forEach { pair ->
                pair.second.setOnClickListener {
                    if (type != pair.first) {
                        type = pair.first
                        updateTypeTabs(pair.first)
                        showTypeFragment(pair.first)
                    }
                }
            }
            commentSubType.setOnClickListener {
                showSubTypePopup()
            }
        }
    }

    private fun showSubTypePopup() {
        // The non-null local is captured by the item and dismiss listeners below.
        val binding = binding ?: return
        val subTypes = listOf("全部", "精华", "安利墙")
        val inflater = LayoutInflater.from(requireContext())
        val popupView = inflater.inflate(R.layout.layout_popup_container, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Together with isOutsideTouchable and isFocusable, this lets a tap outside the popup or
        // the back key close it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val container = popupView.findViewById<LinearLayout>(R.id.container)
        // One option view per sub-type; the entry equal to selectedSubType is coloured text_theme
        // and the others text_secondary.
        subTypes.forEach { subType ->
            val item = inflater.inflate(R.layout.layout_popup_option_item, container, false)
            if (selectedSubType == subType) {
                (item as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_theme))
            } else {
                (item as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            }
            container.addView(item)
            item.findViewById<TextView>(R.id.hint_text).text = subType
            // The stored choice and label are updated before notifying, so a reopened popup
            // highlights the new entry.
            item.setOnClickListener {
                selectedSubType = subType
                binding.commentSubType.text = subType
                // 通知评价Fragment切换筛选
                notifyCollectionSubType(subType)
                popupWindow.dismiss()
            }
        }
        // The arrow turns to 180 degrees while the popup is open and goes back to 0 on every
        // dismissal, including outside taps.
        popupWindow.setOnDismissListener {
            binding.arrowIv.rotation = 0f
        }
        binding.arrowIv.rotation = 180f
        popupWindow.showPopupAt(binding.commentSubType)
    }

    private fun notifyCollectionSubType(subType: String) {
        // Does nothing until the ratings tab has been shown once, because only showTypeFragment
        // sets collectionFragment.
        collectionFragment?.selectFilter(subType)
    }

    /**
     * Each branch reuses a child already registered under a tag or makes a new one, keeps it in
     * its field, gives it fresh arguments with the user id and replaces whatever contentContainer
     * holds.
     */
    private fun showTypeFragment(type: Int) {
        when (type) {
            TYPE_GAME_COLLECTION -> {
                // 游戏单tab
                val fragment = childFragmentManager.findFragmentByTag(PlayedGameFragment::class.java.name) as? GameCollectionFragment ?: GameCollectionFragment()
                userGameListFragment = fragment
                fragment.arguments = Bundle().apply {
                    putString("user_id", userId)
                    putString("type", "user")
                }
                childFragmentManager.beginTransaction().replace(R.id.contentContainer, fragment, GameCollectionFragment::class.java.name).commit()
            }
            TYPE_PLAYED_GAME -> {
                // 玩过tab
                val fragment = childFragmentManager.findFragmentByTag(PlayedGameFragment::class.java.name)
                        as? PlayedGameFragment ?: PlayedGameFragment()
                playedFragment = fragment
                fragment.arguments = Bundle().apply {
                    putString("user_id", userId)
                }
                childFragmentManager.beginTransaction().replace(R.id.contentContainer, fragment, PlayedGameFragment::class.java.name).commit()
            }
            else -> {
                // 评价tab用我的评价Fragment，传入userId
                val fragment = childFragmentManager.findFragmentByTag(MyRatingFragment::class.java.name) as? MyRatingFragment ?: MyRatingFragment().also {
                    // A new ratings fragment starts on the default filter, so the label and choice follow it.
                    selectedSubType = "全部"
                    binding?.commentSubType?.text = selectedSubType
                }
                // This reference is what notifyCollectionSubType uses to forward popup choices.
                collectionFragment = fragment
                // The ratings fragment gets only the user id; its filter is changed later through
                // selectFilter.
                fragment.arguments = Bundle().apply { putString("user_id", userId) }
                childFragmentManager.beginTransaction().replace(R.id.contentContainer, fragment, MyRatingFragment::class.java.name).commit()
            }
        }
    }

    /**
     * The binding is created here, and its root is returned as this fragment's content; until
     * then, updateTypeTabs and showSubTypePopup return early.
     */
    override fun getContentView(): RelativeLayout {
        binding = FragmentUserGameBinding.inflate(layoutInflater)
        return binding!!.root
    }

    // 更新tab样式
    private fun updateTypeTabs(type: Int) {
        // Exactly one tab gets the selected background and text_theme colour, and the other two
        // get the unselected background and text_tertiary.
        val binding = binding ?: return
        when (type) {
            TYPE_GAME_COLLECTION -> {
                binding.commentSubType.visibility = View.GONE
                binding.arrowIv.visibility = View.GONE
                binding.gameCollectionType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_selected,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_theme, requireContext()))
                }
                binding.gameType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_unselect,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_tertiary, requireContext()))
                }
                binding.commentType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_unselect,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_tertiary, requireContext()))
                }
            }
            TYPE_PLAYED_GAME -> {
                binding.commentSubType.visibility = View.GONE
                binding.arrowIv.visibility = View.GONE
                binding.gameCollectionType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_unselect,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_tertiary, requireContext()))
                }
                binding.gameType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_selected,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_theme, requireContext()))
                }
                binding.commentType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_unselect,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_tertiary, requireContext()))
                }
            }
            else -> {
                // The else branch covers every value other than 100 and 101, so the sub-type
                // selector and its arrow are shown only here.
                binding.commentSubType.visibility = View.VISIBLE
                binding.arrowIv.visibility = View.VISIBLE
                binding.gameCollectionType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_unselect,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_tertiary, requireContext()))
                }
                binding.gameType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_unselect,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_tertiary, requireContext()))
                }
                binding.commentType.apply {
                    background = getDrawable(
                        R.drawable.bg_user_game_type_selected,
                        requireContext()
                    )
                    setTextColor(getColor(R.color.text_theme, requireContext()))
                }
            }
        }
    }

}
