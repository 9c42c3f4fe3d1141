/*
 * Shows the user's profile screen. A view model's user-info LiveData feeds bindUserInfo, which
 * labels the rows, wires most rows to an editor screen and fills each row's content from the
 * entity. A second view model's switch LiveData and a stored setting both toggle the
 * community-certification row, so whichever runs later decides whether it shows. An image URL
 * returned in a successful activity result is loaded into the user icon. All these paths share the
 * binding created in getContentView, which must exist before any of them run.
 */
package app.userinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analytics.dpToPx
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.ui3.ToolbarFragment
import app.user.UserInfoViewModel
import app.util2.SettingsStore
import app.util2.TextUtil
import avatar2.AvatarSelectDialog
import com.gh.gamecenter.BbsCertificationActivity
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.UserAuthActivity
import com.gh.gamecenter.UserInfoEditActivity
import com.gh.gamecenter.UserRegionActivity
import com.gh.gamecenter.VerifyPhoneActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentUserinfoBinding
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.resources.R

class UserInfoFragment : ToolbarFragment() {

    /**
     * Assigned only in getContentView. The observers and onActivityResult all read it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentUserinfoBinding

    private val viewModel by viewModels<AuthSwitchViewModel>()

    override fun getContentView(): LinearLayout {
        mBinding = FragmentUserinfoBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Any request code is accepted: a successful result whose "data" extra holds a string is
     * loaded as the icon, while a cancelled result, a null intent or a missing extra leaves the
     * icon unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val iconUrl = data.getStringExtra("data")
            iconUrl?.apply {
                ImageUtils.loadImageSimple(mBinding.userIcon, iconUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle(getString(R.string.title_userinfo))

        val factory = UserInfoViewModel.ViewModelFactory(requireActivity().application)
        val userInfoViewModel = ViewModelProviders.of(this, factory).get(UserInfoViewModel::class.java)
        // Binding runs only when the emitted wrapper and its data are both non-null, so an empty
        // emission leaves the previous values on screen.
        userInfoViewModel.userInfoLiveData.observe(this, Observer {
            it?.data?.apply {
                bindUserInfo(it.data)
            }
        })

        // Shows the certification row and its divider when the switch is true. bindUserInfo also
        // sets them from the stored setting, so the later call wins.
        viewModel.authSwitch.observe(this, Observer {
            mBinding.bbsCertItem.root.setGone(!it)
            mBinding.bbsCertDivider.root.setGone(!it)
        })
    }

    /**
     * Returns 0; the view comes from the binding inflated in getContentView instead.
     */
    override fun getLayoutId(): Int  = 0

    /**
     * Each call reassigns the listeners, and setOnClickListener replaces rather than stacks them.
     * With a null entity only labels, visibility and listeners are set: contents stay as before
     * and the certification row gets no click listener.
     */
    private fun bindUserInfo(userInfo: UserInfoEntity?) {
        mBinding.userIcon.setOnClickListener { showTagPicker(it) }

        mBinding.nicknameItem.titleTv.text = getString(R.string.userinfo_nickname)
        mBinding.nicknameItem.contentTv.visibility = View.VISIBLE
        mBinding.nicknameItem.root.setOnClickListener { openNameEdit(it) }

        mBinding.sexItem.titleTv.text = getString(R.string.userinfo_gender)
        mBinding.sexItem.contentTv.visibility = View.VISIBLE
        mBinding.sexItem.root.setOnClickListener { openGenderEdit(it) }

        mBinding.areaItem.titleTv.text = getString(R.string.userinfo_region)
        mBinding.areaItem.contentTv.visibility = View.VISIBLE
        mBinding.areaItem.root.setOnClickListener { openRegionSelect(it) }

        mBinding.introduceItem.titleTv.text = getString(R.string.userinfo_introduce)
        mBinding.introduceItem.contentTv.visibility = View.VISIBLE
        mBinding.introduceItem.root.setOnClickListener { openIntroduceEdit(it) }

        // The verification row and its divider are hidden whenever the entity or its auth is null.
        // The row's side text shows auth.text.
        mBinding.userVerifyItem.root.setGone(userInfo?.auth == null)
        mBinding.userVerifyDivider.root.setGone(userInfo?.auth == null)
        mBinding.userVerifyItem.titleTv.text = "用户认证"
        mBinding.userVerifyItem.textMoreTv.text = userInfo?.auth?.text
        mBinding.userVerifyItem.textMoreTv.visibility = View.VISIBLE
        mBinding.userVerifyItem.root.setOnClickListener { openUserAuth(it) }

        mBinding.realNameVerifyItem.titleTv.text = "实名认证"
        mBinding.realNameVerifyItem.contentTv.visibility = View.VISIBLE
        // Under the same null-auth condition the real-name row gets an 8dp top margin, otherwise
        // 0. This is recomputed on every bind, so a later non-null auth resets it.
        mBinding.realNameVerifyItem.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(0, if (userInfo?.auth == null) 8f.dpToPx() else 0, 0, 0)
        }
        mBinding.realNameVerifyItem.root.setOnClickListener { openRealNameInfo(it) }

        // A false or absent "certification_switch" setting hides the row here, even if the switch
        // observer showed it earlier.
        mBinding.bbsCertItem.root.setGone(!SettingsStore.getBoolean("certification_switch"))
        mBinding.bbsCertDivider.root.setGone(!SettingsStore.getBoolean("certification_switch"))
        mBinding.bbsCertItem.titleTv.text = "社区交流身份认证"
        mBinding.bbsCertItem.contentTv.visibility = View.VISIBLE

        mBinding.qqItem.titleTv.text = "QQ"
        mBinding.qqItem.contentTv.visibility = View.VISIBLE
        mBinding.qqItem.root.setOnClickListener { openQqEdit(it) }

        mBinding.mobileItem.titleTv.text = "手机"
        mBinding.mobileItem.contentTv.visibility = View.VISIBLE
        mBinding.mobileItem.root.setOnClickListener { openMobileEdit(it) }

        mBinding.userinfoSafeTutorialTv.setOnClickListener {
            openSafetyGuide(it)
        }

        userInfo?.let { entity ->
            ImageUtils.loadImageSimple(mBinding.userIcon, entity.icon)
            mBinding.nicknameItem.contentTv.text = entity.name

            // Region, gender, QQ, mobile and introduction each fall back to a placeholder when
            // null or empty, since TextUtils.isEmpty treats both alike.
            entity.region.let { region ->
                if (!TextUtils.isEmpty(region)) {
                    mBinding.areaItem.contentTv.text = region
                } else {
                    mBinding.areaItem.contentTv.setText(R.string.userinfo_region_empty)
                }
            }

            entity.gender.let { gender ->
                if (!TextUtils.isEmpty(gender)) {
                    mBinding.sexItem.contentTv.text = gender
                } else {
                    mBinding.sexItem.contentTv.setText(R.string.userinfo_gender_empty)
                }
            }

            entity.qq.let { qq ->
                if (!TextUtils.isEmpty(qq)) {
                    mBinding.qqItem.contentTv.text = qq
                } else {
                    mBinding.qqItem.contentTv.text = "仅用于意见反馈时自动填写联系方式"
                }
            }

            entity.mobile.let { mobile ->
                if (!TextUtils.isEmpty(mobile)) {
                    mBinding.mobileItem.contentTv.text = mobile
                } else {
                    mBinding.mobileItem.contentTv.text = "仅用于预约游戏时自动填写联系方式"
                }
            }

            entity.introduce.let { introduce ->
                if (!TextUtils.isEmpty(introduce)) {
                    // A non-empty introduction passes through TextUtil.truncate with a limit of 15
                    // before it is displayed.
                    mBinding.introduceItem.contentTv.text = TextUtil.truncate(introduce, 15)
                } else {
                    mBinding.introduceItem.contentTv.setText(R.string.userinfo_contact_empty)
                }
            }

            // These three flags decide the certification status below; any one being true counts
            // as certified.
            var isRealName = false
            var hasMobile = false
            var hasMobileAuth = false

            val idCard = entity.idCard
            if (idCard != null && !TextUtils.isEmpty(idCard.name)) {
                // Only the first character of the real name is shown, the rest is masked
                val nameStr = StringBuilder(idCard.name)
                val starSb = StringBuilder()
                // Appends one star per character after the first. A three-character name yields
                // two stars and shows as its first character plus "**". A one-character name gets
                // no stars, and replace(1, 1, "") leaves it unchanged.
                for (i in 0 until nameStr.length - 1) {
                    starSb.append("*")
                }
                mBinding.realNameVerifyItem.contentTv.text = nameStr.replace(1, nameStr.length, starSb.toString())
                isRealName = true
            } else {
                mBinding.realNameVerifyItem.contentTv.setText(R.string.userinfo_contact_empty)
            }

            // A null loginMobile leaves hasMobile false, and so does a whitespace-only one,
            // because isNotBlank rejects it.
            entity.loginMobile?.let {
                hasMobile = it.isNotBlank()
            }

            entity.mobileAuth?.let {
                hasMobileAuth = !it.phone.isNullOrEmpty()
            }

            // Example: no ID-card name and a blank login mobile, but a mobile-auth phone present,
            // gives false, false, true. The row then reads as certified and its click opens the
            // certification screen.
            val certified = isRealName || hasMobile || hasMobileAuth
            if (certified) {
                mBinding.bbsCertItem.contentTv.text = "已认证"
            } else {
                mBinding.bbsCertItem.contentTv.text = "未认证"
            }
            // The listener captures this bind's certified value, so the value changes only when
            // the next emission rebinds.
            mBinding.bbsCertItem.root.setOnClickListener { openBbsCertification(certified, it) }
        }
    }

    private fun openUserAuth(view: View?) {
        startActivity(UserAuthActivity.newIntent(requireContext()))
    }

    private fun openRealNameInfo(view: View?) {
        startActivity(ShellActivity.createIntentWithData(requireContext(), ShellActivity.FragmentType.REAL_NAME_INFO, null))
    }

    /**
     * Certified users go to the certification screen. Others are sent to phone verification, and
     * the entrance event is tracked only on that branch.
     */
    private fun openBbsCertification(certified: Boolean, view: View?) {
        if (certified) {
            startActivity(BbsCertificationActivity.createIntent(requireContext()))
        } else {
            startActivity(VerifyPhoneActivity.newIntent(requireContext()))
            AnalyticsEvents.trackEntranceOnlyEvent("个人中心-社区交流身份认证")
        }
    }

    private fun openNameEdit(view: View?) {
        startActivity(UserInfoEditActivity.newIntent(requireContext(), "name"))
    }

    private fun openMobileEdit(view: View?) {
        startActivity(UserInfoEditActivity.newIntent(requireContext(), "mobile"))
    }

    private fun openQqEdit(view: View?) {
        startActivity(UserInfoEditActivity.newIntent(requireContext(), "qq"))
    }

    private fun openGenderEdit(view: View?) {
        startActivity(UserInfoEditActivity.newIntent(requireContext(), "gender"))
    }

    private fun openRegionSelect(view: View?) {
        startActivity(UserRegionActivity.newIntent(requireContext()))
    }

    private fun openIntroduceEdit(view: View?) {
        startActivity(UserInfoEditActivity.newIntent(requireContext(), "introduce"))
    }

    private fun showTagPicker(view: View?) {
        // The host activity must be an AppCompatActivity or this cast throws. The fragment's tag
        // is passed, or an empty string when it has none.
        AvatarSelectDialog.show(requireActivity() as AppCompatActivity, tag ?: "")
    }

    private fun openSafetyGuide(view: View?) {
        // Opens a fixed safety-guide web page and passes a source label as the third argument.
        GameNavigator.openWebPage(requireContext(), "https://static.example/page/guide_page/safety_guide.html", "(个人中心)")
    }
}
