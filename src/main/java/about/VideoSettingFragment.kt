/*
 * Builds a video settings screen with two three-choice groups and a mute switch, all persisted in
 * SettingsStore. Each group stores video_option_all, video_option_wifi or video_option_close under
 * its own key, with video_option_wifi used when nothing is stored, and the mute switch stores a
 * boolean that defaults to true. On creation, bindItems labels and wires the rows, then
 * loadOptions reads the stored values and draws them. A click handler writes a choice only when it
 * differs from the stored one.
 */
package about

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import app.analytics.getColor
import app.analytics.setSwitchAnimation
import app.ui3.ToolbarFragment
import app.util2.SettingsStore
import com.gh.gamecenter.setting.databinding.FragmentVideoSettingBinding
import com.gh.gamecenter.setting.databinding.LayoutSettingItemBinding
import com.gh.gamecenter.R

class VideoSettingFragment : ToolbarFragment() {
	/**
	 * Assigned only in getContentView; every view update below goes through it and is skipped
	 * while it is null.
	 */
	var binding: FragmentVideoSettingBinding? = null
	/**
	 * Filled by loadOptions and read by onNightModeChanged when redrawing icons; the click
	 * handlers write the store directly instead.
	 */
	var contentOption = ""
	var homeOption = ""

	/**
	 * Redraw and write are skipped when the stored home choice already equals video_option_all, so
	 * repeated taps change nothing.
	 */
	fun onHomeAllClicked(view: View) {
		if (!isHomeOption("video_option_all")) {
			updateHomeIcons("video_option_all")
			SettingsStore.putString(HOME_OPTION_KEY, "video_option_all")
		}
	}

	fun onHomeWifiClicked(view: View) {
		if (!isHomeOption("video_option_wifi")) {
			updateHomeIcons("video_option_wifi")
			SettingsStore.putString(HOME_OPTION_KEY, "video_option_wifi")
		}
	}

	fun onHomeCloseClicked(view: View) {
		if (!isHomeOption("video_option_close")) {
			updateHomeIcons("video_option_close")
			SettingsStore.putString(HOME_OPTION_KEY, "video_option_close")
		}
	}

	/**
	 * Same pattern as the home handlers, but using CONTENT_OPTION_KEY and the firstItem, thirdItem
	 * and secondItem rows.
	 */
	fun onContentAllClicked(view: View) {
		if (!isContentOption("video_option_all")) {
			updateContentIcons("video_option_all")
			SettingsStore.putString(CONTENT_OPTION_KEY, "video_option_all")
		}
	}

	fun onContentWifiClicked(view: View) {
		if (!isContentOption("video_option_wifi")) {
			updateContentIcons("video_option_wifi")
			SettingsStore.putString(CONTENT_OPTION_KEY, "video_option_wifi")
		}
	}

	fun onContentCloseClicked(view: View) {
		if (!isContentOption("video_option_close")) {
			updateContentIcons("video_option_close")
			SettingsStore.putString(CONTENT_OPTION_KEY, "video_option_close")
		}
	}

	fun onMuteSwitchClicked(switchItem: LayoutSettingItemBinding, view: View) {
		// Clicks during the switch animation are ignored, so one animation finishes before the
		// value flips again.
		if (switchItem.animationView.isAnimating) {
			// still animating
			return
		}
		// The animation is set up from the value before the flip, then the negation is stored:
		// with the default true, it animates from true and writes false.
		val currentSetting = SettingsStore.getBoolean(PLAY_MUTE_KEY, true)

		setSwitchAnimation(switchItem.animationView, currentSetting)
		switchItem.animationView.playAnimation()

		SettingsStore.putBoolean(PLAY_MUTE_KEY, !currentSetting)
	}


	fun isContentOption(status: String): Boolean {
		// A missing or null stored value counts as video_option_wifi, so with nothing stored the
		// wifi handler does nothing.
		return status == (SettingsStore.getString(CONTENT_OPTION_KEY, "video_option_wifi") ?: "video_option_wifi")
	}

	fun isHomeOption(status: String): Boolean {
		return status == (SettingsStore.getString(HOME_OPTION_KEY, "video_option_wifi") ?: "video_option_wifi")
	}

	/**
	 * Marks one content row checked and the other two unchecked; wifi lives in thirdItem and close
	 * in secondItem, not in row order. Any other string matches no branch and leaves the icons
	 * unchanged.
	 */
	fun updateContentIcons(option: String) {
		val temp = binding ?: return
		when (option) {
			"video_option_all" -> {
				temp.firstItem.iconView.setImageResource(R.drawable.option_checked)
				temp.thirdItem.iconView.setImageResource(R.drawable.option_unchecked)
				temp.secondItem.iconView.setImageResource(R.drawable.option_unchecked)
			}
			"video_option_wifi" -> {
				temp.firstItem.iconView.setImageResource(R.drawable.option_unchecked)
				temp.thirdItem.iconView.setImageResource(R.drawable.option_checked)
				temp.secondItem.iconView.setImageResource(R.drawable.option_unchecked)
			}
			"video_option_close" -> {
				temp.firstItem.iconView.setImageResource(R.drawable.option_unchecked)
				temp.thirdItem.iconView.setImageResource(R.drawable.option_unchecked)
				temp.secondItem.iconView.setImageResource(R.drawable.option_checked)
			}
		}
	}

	/**
	 * Home counterpart: fourthItem is all, sixthItem is wifi and fifthItem is close.
	 */
	fun updateHomeIcons(option: String) {
		val temp = binding ?: return
		when (option) {
			"video_option_all" -> {
				temp.fourthItem.iconView.setImageResource(R.drawable.option_checked)
				temp.sixthItem.iconView.setImageResource(R.drawable.option_unchecked)
				temp.fifthItem.iconView.setImageResource(R.drawable.option_unchecked)
			}
			"video_option_wifi" -> {
				temp.fourthItem.iconView.setImageResource(R.drawable.option_unchecked)
				temp.sixthItem.iconView.setImageResource(R.drawable.option_checked)
				temp.fifthItem.iconView.setImageResource(R.drawable.option_unchecked)
			}
			"video_option_close" -> {
				temp.fourthItem.iconView.setImageResource(R.drawable.option_unchecked)
				temp.sixthItem.iconView.setImageResource(R.drawable.option_unchecked)
				temp.fifthItem.iconView.setImageResource(R.drawable.option_checked)
			}
		}
	}

	/**
	 * Redraws the background colour, the switch state and both groups' icons after a night-mode
	 * change.
	 */
	override fun onNightModeChanged() {
		super.onNightModeChanged()
		binding?.root?.setBackgroundColor(getColor(R.color.uiBackground, requireContext()))
		binding?.seventhItem?.animationView?.let {
			setSwitchAnimation(it, SettingsStore.getBoolean(PLAY_MUTE_KEY, true))
		}
		updateContentIcons(contentOption)
		updateHomeIcons(homeOption)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Rows are labelled and wired first, then the stored choices are marked; both steps need
		// binding already set by getContentView.
		bindItems()
		loadOptions()
	}

	override fun getContentView(): ScrollView {
		// Keeps the inflated binding as a side effect while returning its root view.
		return FragmentVideoSettingBinding.inflate(layoutInflater).apply { binding = this }.root
	}

	override fun getLayoutId(): Int {
		return 0
	}

	fun loadOptions() {
		contentOption = SettingsStore.getString(
			CONTENT_OPTION_KEY, "video_option_wifi"
		) ?: "video_option_wifi"
		homeOption = SettingsStore.getString(
			HOME_OPTION_KEY, "video_option_wifi"
		) ?: "video_option_wifi"
		updateContentIcons(contentOption)
		updateHomeIcons(homeOption)
		binding?.seventhItem?.animationView?.let {
			setSwitchAnimation(it, SettingsStore.getBoolean(PLAY_MUTE_KEY, true))
		}
	}

	/**
	 * The row-to-choice mapping set here must match the one in updateContentIcons and
	 * updateHomeIcons.
	 */
	fun bindItems() {
		binding?.firstTitleItem?.root?.text = "内容视频"
		binding?.secondTitleItem?.root?.text = "首页/游戏详情页视频"
		binding?.firstItem?.let {
			it.hintText.text = getString(R.string.TEXT_PLAY_STRATE_ALL)
			it.iconView.visibility = View.VISIBLE
			it.root.setOnClickListener { view -> onContentAllClicked(view) }
		}
		binding?.thirdItem?.let {
			it.hintText.text = getString(R.string.TEXT_PLAY_STRATE_WIFI)
			it.iconView.visibility = View.VISIBLE
			it.root.setOnClickListener { view -> onContentWifiClicked(view) }
		}
		binding?.secondItem?.let {
			it.hintText.text = getString(R.string.TEXT_PLAY_STRATE_CLOSE)
			it.iconView.visibility = View.VISIBLE
			it.root.setOnClickListener { view -> onContentCloseClicked(view) }
		}
		binding?.fourthItem?.let {
			it.hintText.text = getString(R.string.TEXT_PLAY_STRATE_ALL)
			it.iconView.visibility = View.VISIBLE
			it.root.setOnClickListener { view -> onHomeAllClicked(view) }
		}
		binding?.sixthItem?.let {
			it.hintText.text = getString(R.string.TEXT_PLAY_STRATE_WIFI)
			it.iconView.visibility = View.VISIBLE
			it.root.setOnClickListener { view -> onHomeWifiClicked(view) }
		}
		binding?.fifthItem?.let {
			it.hintText.text = getString(R.string.TEXT_PLAY_STRATE_CLOSE)
			it.iconView.visibility = View.VISIBLE
			it.root.setOnClickListener { view -> onHomeCloseClicked(view) }
		}
		binding?.seventhItem?.let {
			it.hintText.text = getString(R.string.TEXT_PLAY_OPTION_MUTE)
			it.valueText.text = getString(R.string.TEXT_PLAY_INFO)
			it.valueText.visibility = View.VISIBLE
			it.animationView.visibility = View.VISIBLE
			// The row's own binding is passed along so the handler can check and drive its
			// animation.
			it.root.setOnClickListener { view -> onMuteSwitchClicked(it, view) }
		}
	}

	/**
	 * Keys under which SettingsStore keeps the three settings; renaming one stops previously
	 * stored values from being read.
	 */
	companion object {
		const val PLAY_MUTE_KEY = "video_play_mute"
		const val CONTENT_OPTION_KEY = "content_video_option"
		const val HOME_OPTION_KEY = "home_or_detail_video_option"
	}
}
