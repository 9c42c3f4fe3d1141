/*
 * Edits one field of the signed-in user's profile: gender, nickname, introduction, mobile, QQ or
 * real-name ID verification, chosen by the "editType" argument. onCreate reads the arguments,
 * prepares the save menu, takes the current user info and observes the view model's update result.
 * onViewCreated then shows only the section for that type. Saving starts from the menu through
 * saveCurrentEdit, or from a gender row tap; both end in saveInput, which shows a loading dialog
 * and hands the value to the view model. The observer closes that dialog and then either shows the
 * masked verified state for id_card or finishes the activity.
 */
package app.userinfo

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.analytics.RichTextHelper
import app.analytics.fromHtmlToSpanned
import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.ui.LinkClickMovementMethod
import app.ui3.ToolbarFragment
import app.user.AccountManager
import app.user.UserInfoViewModel
import app.util2.JsonUtils
import app.util2.SettingsStore
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.common.retrofit.JSONObjectResponse
import com.gh.gamecenter.databinding.FragmentUserinfoEditBinding
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class UserInfoEditFragment : ToolbarFragment() {
    private var viewModel: UserInfoViewModel? = null
    /**
     * Empty until onCreate fills it; setupInputViews, saveCurrentEdit and the update observer all
     * branch on it by comparing it with fixed type strings.
     */
    private var editType: String = ""
    /**
     * Snapshot of the account's user info taken in onCreate; for id_card it may be replaced by the
     * device-cached entity when no account info exists.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * Null until the first saveInput; the observer treats a non-null value as proof that this
     * fragment sent the update it is receiving.
     */
    private var loadingDialog: Dialog? = null
    private lateinit var mBinding: FragmentUserinfoEditBinding
    companion object {
        const val AUTH_SUCCESS_KEY = "auth_success" // 实名认证成功的数据key
        const val REQUEST_CODE2 = 2
    }

    /**
     * The save button is the only menu item handled here; the gender type hides it because tapping
     * a gender row saves at once.
     */
    override fun onMenuItemClick(menuItem: MenuItem) {
        super.onMenuItemClick(menuItem)
        if (menuItem.itemId == R.id.menu_button) {
            saveCurrentEdit()
        }
    }

    private var saveMenuItem: MenuItem? = null
    /**
     * Read from the arguments; it is only passed to the tracking event when id_card has no stored
     * verification.
     */
    private var isForcedToCertificate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The argument is required; the !! throws if the caller did not supply "editType".
        editType = requireArguments().getString("editType")!!
        isForcedToCertificate = requireArguments().getBoolean("is_forced_to_certificate")
        // The menu has to be inflated before findMenuItem can return the save item; its label is
        // set on the custom action view's text.
        inflateMenu(R.menu.menu_button)
        saveMenuItem = findMenuItem(R.id.menu_button)
        saveMenuItem?.let {
            if (saveMenuItem!!.actionView != null) {
                val sectionText = saveMenuItem!!.actionView?.findViewById<TextView>(R.id.tv_menu_button)
                sectionText?.setText(R.string.menu_text_save)
            }
        }

        // The server hint text is only needed for the ID verification screen.
        if ("id_card" == editType) loadContactHint()

        userInfo = AccountManager.getInstance().userInfo

        val factory = UserInfoViewModel.ViewModelFactory(requireActivity().application)
        viewModel = ViewModelProviders.of(this, factory).get(UserInfoViewModel::class.java)
        viewModel?.userInfoUpdateLiveData?.observe(this, { userinfoUpdateResult: ApiResponse<UserInfoEntity>? ->
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            // Results that arrive with no loadingDialog are ignored, so an update not started by
            // this fragment's saveInput changes nothing here.
            if (loadingDialog == null || userinfoUpdateResult == null || userinfoUpdateResult.data == null) return@observe
            if (TextUtils.equals("id_card", editType)) {
                mBinding.userinfoVerifiedSuccess.visibility = View.VISIBLE
                mBinding.userinfoInformationTv.visibility = View.GONE
                mBinding.userinfoCommit.visibility = View.GONE
                mBinding.userinfoIdCardNameEt.isEnabled = false
                mBinding.userinfoIdCardEt.isEnabled = false
                // Masks the name to its first character plus one star per remaining character,
                // e.g. "王小明" becomes "王**". The name is at least two characters because
                // saveCurrentEdit checks that before sending.
                val userName = mBinding.userinfoIdCardNameEt.text.toString().substring(0, 1)
                val userNameBuilder = StringBuilder(userName)
                for (i in 0 until mBinding.userinfoIdCardNameEt.text.toString().length - 1) {
                    userNameBuilder.append("*")
                }
                mBinding.userinfoIdCardNameEt.setText(userNameBuilder.toString())
                // Keeps only the first and last characters of an 18-character ID, e.g.
                // "110101199003071234" becomes "1****************4".
                mBinding.userinfoIdCardEt.setText(mBinding.userinfoIdCardEt.text.toString().replace("(\\d)\\d{16}([0-9Xx])".toRegex(), "$1****************$2"))
                saveMenuItem?.isVisible = false
                // The activity is not finished here, so the user stays on the verified view while
                // the caller will receive RESULT_OK with AUTH_SUCCESS_KEY set to true.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(AUTH_SUCCESS_KEY, true))
            } else {
                requireActivity().finish()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no user info only id_card is set up, since that branch can fall back to cached
        // certification data.
        if (userInfo != null || "id_card" == editType) {
            setupInputViews()
        }
    }

    private fun saveInput(input: String) {
        // The dialog is assigned before the request starts so that the observer accepts the reply.
        loadingDialog = DialogHelper.showLoadingDialog(activity, "正在修改信息...")
        viewModel?.updateTextField(input, editType)
    }

    @SuppressLint("CheckResult")
    private fun loadContactHint() {
        // Fetches the hint, reads its "text" field as HTML and shows it with clickable links; a
        // missing field only prints the JSONException.
        RetrofitManager.getInstance().api.contactHint.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : JSONObjectResponse() {
                    override fun onResponse(response: JSONObject) {
                        super.onResponse(response)
                        try {
                            val hint = response.getString("text")
                            mBinding.userinfoInformationTv.text = hint.fromHtmlToSpanned()
                            mBinding.userinfoInformationTv.movementMethod = LinkClickMovementMethod()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * This is where mBinding gets its value; every other member that touches the binding relies on
     * this having run first.
     */
    override fun getContentView(): LinearLayout {
        mBinding = FragmentUserinfoEditBinding.inflate(layoutInflater)
        return mBinding.root
    }

    private fun setupInputViews() {
        val title: String

        // The contact hint and explanation are set for every edit type, not only for mobile and
        // QQ.
        mBinding.contactItem.inputEt.setHint(R.string.userinfo_edit_contact_hint)
        mBinding.contactDesItem.root.text = getString(R.string.userinfo_edit_contact_explain)
        when (editType) {
            "gender" -> {
                mBinding.userinfoEditSex.visibility = View.VISIBLE

                title = getString(R.string.title_gender_select)
                mBinding.maleItem.apply {
                    titleTv.text = getString(R.string.userinfo_edit_man)
                    // Each gender row saves its localized value as soon as it is tapped.
                    root.setOnClickListener {
                        val male = getString(R.string.gender_male)
                        saveInput(male)
                    }
                }
                mBinding.femaleItem.apply {
                    titleTv.text = getString(R.string.userinfo_edit_woman)
                    root.setOnClickListener {
                        val female = getString(R.string.gender_female)
                        saveInput(female)
                    }
                }

                val gender = userInfo?.gender
                saveMenuItem?.isVisible = false

                // An empty gender leaves both check marks as the layout sets them; any non-empty
                // value other than the male string marks female.
                if (!TextUtils.isEmpty(gender)) {
                    if (getString(R.string.gender_male) == gender) {
                        mBinding.maleItem.selectedIv.visibility = View.VISIBLE
                        mBinding.femaleItem.selectedIv.visibility = View.GONE
                    } else {
                        mBinding.maleItem.selectedIv.visibility = View.GONE
                        mBinding.femaleItem.selectedIv.visibility = View.VISIBLE
                    }
                }
            }
            "name" -> {
                mBinding.nicknameItem.apply {
                    root.visibility = View.VISIBLE
                    inputEt.setHint(R.string.nickname_hint)
                    countTv.visibility = View.VISIBLE
                    inputEt.addTextChangedListener(CounterTextWatcher(inputEt))
                    // The 12-character filter matches the "/12" limit shown by CounterTextWatcher.
                    inputEt.filters = arrayOf<InputFilter>(RichTextHelper.createLengthFilter(12, "最多12个字"))
                }

                val nickname = userInfo?.name
                if (!TextUtils.isEmpty(nickname)) {
                    mBinding.nicknameItem.inputEt.setText(nickname)
                    val editText = mBinding.nicknameItem.inputEt
                    val text = editText.text.toString()
                    // The cursor goes to the trimmed length, e.g. "abc  " (5 characters) puts it
                    // at position 3.
                    val valueNum = text.trim { it <= ' ' }.length
                    editText.setSelection(valueNum)
                }
                title = getString(R.string.title_nickname_change)
                saveMenuItem?.isVisible = true
            }
            "introduce" -> {
                mBinding.introduceItem.root.visibility = View.VISIBLE
                title = getString(R.string.userinfo_introduce)
                saveMenuItem?.isVisible = true
                val introduce = userInfo?.introduce
                mBinding.introduceItem.apply {
                    countTv.visibility = View.VISIBLE
                    inputEt.addTextChangedListener(CounterTextWatcher(inputEt))
                    // The 30-character limit matches the "/30" counter for the introduction.
                    inputEt.filters = arrayOf<InputFilter>(RichTextHelper.createLengthFilter(30, "最多30个字"))
                }
                if (!TextUtils.isEmpty(introduce)) {
                    mBinding.introduceItem.inputEt.setText(introduce)
                    val editText = mBinding.introduceItem.inputEt
                    val text = editText.text.toString()
                    val valueNum = text.trim { it <= ' ' }.length
                    editText.setSelection(valueNum)
                }
            }
            "mobile" -> {
                mBinding.userinfoEditMobile.visibility = View.VISIBLE
                saveMenuItem?.isVisible = true

                title = getString(R.string.title_contact)
                mBinding.mobileItem.inputEt.apply {
                    hint = "输入你的常用手机"
                    addTextChangedListener(CounterTextWatcher(this))
                }

                val mobile = userInfo?.mobile
                if (!TextUtils.isEmpty(mobile)) {
                    mBinding.mobileItem.inputEt.setText(mobile)
                    val editText = mBinding.mobileItem.inputEt
                    val text = editText.text.toString()
                    val valueNum = text.trim { it <= ' ' }.length
                    editText.setSelection(valueNum)
                }
                // Caps input at 11 digits, which saveCurrentEdit then requires as a minimum for
                // any non-empty number.
                mBinding.mobileItem.inputEt.filters = arrayOf<InputFilter>(RichTextHelper.createLengthFilter(11, "手机号最多11位"))

                mBinding.mobileDesItem.root.text = "常用手机仅用于预约游戏时自动填写联系方式"
            }
            "qq" -> {
                mBinding.userinfoEditQq.visibility = View.VISIBLE
                saveMenuItem?.isVisible = true
                title = getString(R.string.title_contact)

                mBinding.qqItem.inputEt.apply {
                    hint = "输入你的常用QQ"
                    addTextChangedListener(CounterTextWatcher(this))
                }
                mBinding.qqItem.inputEt.filters = arrayOf<InputFilter>(RichTextHelper.createLengthFilter(12, "QQ号最多12位"))
                val qq = userInfo?.qq
                if (!TextUtils.isEmpty(qq)) {
                    mBinding.qqItem.inputEt.setText(qq)
                    val editText = mBinding.qqItem.inputEt
                    val text = editText.text.toString()
                    val valueNum = text.trim { it <= ' ' }.length
                    editText.setSelection(valueNum)
                }
                mBinding.qqDesItem.root.text = getString(R.string.userinfo_edit_contact_explain)
            }
            "id_card" -> {
                saveMenuItem?.isVisible = false
                mBinding.userinfoEditIdCard.visibility = View.VISIBLE
                title = "实名认证"

                // Fall back to the certification info cached for this device
                val userInfoEntityJson = SettingsStore.getString("device_certification_prefix" + HaloApp.getInstance().gameId)
                if (!TextUtils.isEmpty(userInfoEntityJson)) {
                    val cacheInfo = JsonUtils.fromJson(userInfoEntityJson, UserInfoEntity::class.java)
                    if (userInfo == null) {
                        if (cacheInfo != null) {
                            userInfo = cacheInfo
                        }
                    }
                }
                if (userInfo != null) {
                    val idCardEntity = userInfo!!.idCard
                    // A stored verification with a name locks both inputs and shows masked values;
                    // otherwise the screen stays editable and the tracking event is sent.
                    if (idCardEntity != null && !TextUtils.isEmpty(idCardEntity.name)) {

                        val idCardName = idCardEntity.name!!.substring(0, 1)
                        val userNameBuilder = StringBuilder(idCardName)
                        for (i in 0 until idCardEntity.name!!.length - 1) {
                            userNameBuilder.append("*")
                        }
                        mBinding.userinfoIdCardNameEt.setText(userNameBuilder.toString())
                        mBinding.userinfoIdCardEt.setText(idCardEntity.number!!.replace("(\\d)\\d{16}([0-9Xx])".toRegex(), "$1****************$2"))

                        // 显示已认证和不显示输入框提交按钮
                        mBinding.userinfoIdCardNameEt.isEnabled = false
                        mBinding.userinfoIdCardEt.isEnabled = false
                        mBinding.userinfoCommit.visibility = View.GONE
                        mBinding.userinfoVerifiedSuccess.visibility = View.VISIBLE
                        mBinding.userinfoInformationTv.visibility = View.GONE
                    } else {
                        EventTracker2.trackFlagEventOnly(isForcedToCertificate)
                    }
                } else {
                    EventTracker2.trackFlagEventOnly(isForcedToCertificate)
                }
                // Limits of 20 name characters and 18 ID characters; the ID limit together with
                // the length check below means exactly 18 characters.
                mBinding.userinfoIdCardNameEt.filters = arrayOf<InputFilter>(RichTextHelper.createLengthFilter(20, "最多20个字"))
                mBinding.userinfoIdCardEt.filters = arrayOf<InputFilter>(RichTextHelper.createLengthFilter(18, "最多18个字"))
            }
            else -> {
                title = ""
            }
        }
        setSubtitle(title)
    }

    private fun saveCurrentEdit() {
        if ("name" == editType) {
            var value = mBinding.nicknameItem.inputEt.text.toString()
            // Outer whitespace is trimmed, then all spaces are removed, e.g. " a b " becomes "ab";
            // a nickname equal to the current one closes the screen without a request.
            value = value.trim { it <= ' ' }
            if (!TextUtils.isEmpty(value)) {
                value = value.replace(" ", "")
                if (value == userInfo?.name) {
                    requireActivity().finish()
                    return
                }
                saveInput(value)
            } else {
                showToastRes(R.string.nickname_empty_hint)
            }
        } else if ("qq" == editType) {

            // The QQ value is sent as typed, including an empty string.
            val qq = mBinding.qqItem.inputEt.text.toString()
            saveInput(qq)
        } else if ("mobile" == editType) {
            var mobile = mBinding.mobileItem.inputEt.text.toString()
            // An empty mobile number is sent unchanged; otherwise it needs at least 11 characters
            // and a leading "1", e.g. "13800000000" passes and "23800000000" is rejected.
            if (mobile.isNotEmpty() && (mobile.length < 11 || !mobile.startsWith("1"))) {
                showToast("手机号格式错误，请检查并重新输入")
                return
            }
            saveInput(mobile)
        } else if ("introduce" == editType) {
            var value = mBinding.introduceItem.inputEt.text.toString()
            value = value.trim { it <= ' ' }
            // Runs of whitespace shrink to one space, e.g. "hi  there\n!" becomes "hi there !".
            saveInput(value.replace("\\s+".toRegex(), " "))
        } else if ("id_card" == editType) {
            val name = mBinding.userinfoIdCardNameEt.text.toString()
            val idCard = mBinding.userinfoIdCardEt.text.toString()
            // Checks run in order (name empty, ID empty, name length, name characters, ID length,
            // ID pattern) and stop at the first failure with its own toast.
            if (TextUtils.isEmpty(name)) {
                showToast("请输入姓名")
                return
            }
            if (TextUtils.isEmpty(idCard)) {
                showToast("请输入身份证号码")
                return
            }
            if (name.length < 2) {
                showToast("姓名至少2个汉字")
                return
            }
            // Accepts only characters in the CJK range U+4E00 to U+9FA5, so letters, digits and
            // the middle dot are rejected.
            if (!name.matches("[\\u4e00-\\u9fa5]+".toRegex())) {
                showToast("姓名无效，请重新输入")
                return
            }
            if (idCard.length < 18) {
                showToast("必须使用18位的身份证号码")
                return
            }
            // Requires a nonzero first digit and five more digits, a four-digit year starting 1 to
            // 9, two-digit month and day fields, three digits, and a final digit or X.
            val reg = "^[1-9]\\d{5}([1-9]\\d{3})(0\\d|1[0-2])([0-2]\\d|3[0-1])\\d{3}[\\dXx]$"
            if (!idCard.matches(reg.toRegex())) {
                showToast("身份证无效，请重新输入")
                return
            }

            // Nothing is sent until the user confirms; the confirm listener sends a JSON object
            // with "id" and "name" as the id_card value.
            val dialog = VerifiedConfirmDialog(requireContext(), "我的光环_新", "实名认证")
            dialog.show()
            dialog.confirmListener = {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("id", idCard)
                    jsonObject.put("name", name)
                    saveInput(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // The layout is supplied by getContentView instead of a resource id
    override fun getLayoutId(): Int = 0

    /**
     * Updates a character counter for whichever of the two counted inputs it is attached to, found
     * by comparing editText with the binding's nickname and introduction fields.
     */
    private inner class CounterTextWatcher(private val editText: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val textLength = s.length
            if (editText == mBinding.nicknameItem.inputEt) {
                // Shows the current length against the limit, e.g. 5 characters gives "5/12";
                // Locale.CHINA fixes the digit format.
                mBinding.nicknameItem.countTv.text = String.format(Locale.CHINA, "%d/12", textLength)
            } else if (editText == mBinding.introduceItem.inputEt) {
                mBinding.introduceItem.countTv.text = String.format(Locale.CHINA, "%d/30", textLength)
            }
        }

        override fun afterTextChanged(s: Editable) = Unit

    }
}
