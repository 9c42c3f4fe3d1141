/*
 * Lets the user pick a new avatar as a bottom dialog. Choosing a local upload checks storage
 * permission and a daily upload limit, opens an image picker, then a crop screen. The cropped
 * image's URL is written through UserInfoViewModel. When the view model reports the updated user
 * info, the new icon goes back to the fragment whose tag was passed to show(), and the dialog
 * closes. Results with request code 101 are passed on to that same fragment unchanged.
 */
package avatar2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import app.analytics.StoragePermissionHelper
import app.analytics3.AnalyticsEvents
import app.analytics.FileUtils
import app.localmedia.MediaType
import com.zhihu.matisse.Matisse
import app.ui3.BaseDialogFragment
import app.user.UserInfoViewModel
import app.util2.SettingsStore
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.databinding.DialogChangeAvatarBinding
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.fenrovio.assistant.HaloApp
import com.fenrovio.assistant.fragment.user.UserPortraitCropImageActivity
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AvatarSelectDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so onConfigChanged must not run before the view exists.
     */
    private lateinit var mBinding: DialogChangeAvatarBinding
    private var viewModel: UserInfoViewModel? = null
    /**
     * Set only after a crop result is sent to the view model; the observer ignores user-info
     * updates until it is true.
     */
    private var avatarChanged = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) // 必须调用父类
        val win = dialog.window
        dialog.setCanceledOnTouchOutside(true)
        win?.setGravity(Gravity.BOTTOM) // 设置位置
        win?.setWindowAnimations(R.style.community_publication_animation) // 设置动画
        return dialog
    }

    override fun onConfigChanged() {
        BaseActivity.applyThemeToViews(mBinding.root, emptyList())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an Intent are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        when (requestCode) {
            // The crop screen returns the uploaded image under the "url" extra; storing it as the
            // "icon" field later triggers the observer in onViewCreated.
            REQUEST_CROP -> {
                if (data.extras != null) {
                    val iconUrl = data.extras!!.getString("url")
                    viewModel?.updateTextField(iconUrl, "icon")
                    avatarChanged = true
                }
            }
            REQUEST_PICK_IMAGE -> {
                // 选择后图片后跳转到裁剪
                val selectImageList = Matisse.obtainResult(data) ?: return
                // Only the first selected item is used, since the picker is opened with a limit of
                // 1.
                val path = FileUtils.getPathFromUri(requireContext(), selectImageList[0])
                val intent = UserPortraitCropImageActivity.getIntent(
                    context,
                    path,
                    1f,
                    "我的光环(选择头像)"
                )
                startActivityForResult(intent, REQUEST_CROP)
            }
            101 -> {
                //往上传递回调
                val callBackTag = requireArguments().getString("parent_tag")

                // Looks up the fragment by the tag stored in show(); if none is found, the result
                // is dropped but the dialog still closes.
                val callBackFragment =
                    requireActivity().supportFragmentManager.findFragmentByTag(callBackTag)

                callBackFragment?.onActivityResult(101, Activity.RESULT_OK, data)

                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogChangeAvatarBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    /**
     * 设置宽度为屏幕宽度
     */
    override fun onStart() {
        super.onStart()
        val metrics = HaloApp.getInstance().application.resources.displayMetrics
        val width = metrics.widthPixels
        val wl = dialog?.window
        var height = wl?.attributes?.height
        // Keeps the window's current height, or WRAP_CONTENT when the window or its attributes are
        // null, so only the width changes.
        height = if (height == null) ViewGroup.LayoutParams.WRAP_CONTENT else height
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化数据
        viewModel = ViewModelProviders.of(
            this,
            UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application)
        )
            .get(UserInfoViewModel::class.java)

        viewModel?.userInfoUpdateLiveData?.observe(this) {

            // Skips empty emissions and any emission that arrives before this dialog has sent a
            // cropped avatar.
            if ((it == null || it.data == null) || !avatarChanged) {
                return@observe
            }

            val callBackTag = requireArguments().getString("parent_tag")

            val intent = Intent()

            intent.putExtra("data", it.data!!.icon)

            val callBackFragment =
                requireActivity().supportFragmentManager.findFragmentByTag(callBackTag)

            // The parent receives RESULT_AVATAR_UPDATED as its request code, with the new icon
            // under the "data" extra.
            callBackFragment?.onActivityResult(RESULT_AVATAR_UPDATED, Activity.RESULT_OK, intent)
            dismiss()
        }

        mBinding.localUploadTv.setOnClickListener {
            AnalyticsEvents.trackButtonOnlyEvent("手机上传")

            // 权限检查

            StoragePermissionHelper.checkStoragePermissionForGame(requireContext()) {
                selectAvatarFromLocal()
            }
        }

        mBinding.defaultTv.setOnClickListener {
            AnalyticsEvents.trackButtonOnlyEvent("默认头像")
            // Passes this dialog's own tag, which show() sets to this class's name, or an empty
            // string if there is no tag.
            ChooseAvatarDialog.show(requireActivity() as AppCompatActivity, tag ?: "")
        }

        mBinding.cancelBtn.setOnClickListener {
            AnalyticsEvents.trackButtonOnlyEvent("关闭")
            dismiss()
        }
    }

    fun selectAvatarFromLocal() {
        // Guards against the permission callback arriving after the fragment has been detached,
        // when requireContext() would throw.
        if (!isAdded) {
            return
        }
        // The setting is JSON with a "time" in yyyyMMdd form and a "count"; uploads are blocked
        // only when the time equals today's date and the count is 2 or more.
        val updateCountConfig = SettingsStore.getString("updateIconCount")

        if (!TextUtils.isEmpty(updateCountConfig)) {
            val currentTimeMillis = System.currentTimeMillis()
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            val currentTime = sdf.format(Date(currentTimeMillis))
            try {
                val updateCountObj = JSONObject(updateCountConfig)
                val localTime = updateCountObj.getString("time")
                val localCount = updateCountObj.getInt("count")

                if (currentTime == localTime && localCount >= 2) {
                    ToastUtils.showToast("每天最多只能上传2次头像")
                    return
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val mediaIntent =
            LocalMediaActivity.createIntent(
                requireContext(),
                MediaType.IMAGE,
                1,
                "头像选择"
            )
        startActivityForResult(mediaIntent, REQUEST_PICK_IMAGE)
    }

    /**
     * Request codes 13 and 12 tell picker and crop results apart in onActivityResult.
     */
    companion object {
        const val REQUEST_PICK_IMAGE = 13
        const val REQUEST_CROP = 12
        const val RESULT_AVATAR_UPDATED = 100

        fun show(activity: AppCompatActivity, parentTag: String) {
            val fragment = AvatarSelectDialog()
            // Both paths that pass results to the parent read "parent_tag" from these arguments.
            fragment.arguments = bundleOf("parent_tag" to parentTag)
            fragment.show(activity.supportFragmentManager, AvatarSelectDialog::class.java.name)
        }
    }
}
