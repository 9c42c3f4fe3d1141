/*
 * Builds and serves the bind-phone screen: a toolbar activity whose companion factories create
 * intents through ToolBarActivity.getTargetIntent. Each intent pairs this activity with either
 * BindPhoneFragment or BindPhoneConflictFragment and an argument bundle. Callers pick a factory by
 * entry path: after login, changing the phone, or a conflicting account. getExtraIntent supplies a
 * BindPhoneFragment intent with no bundle. The status bar is painted ui_background on creation and
 * on every night-mode refresh.
 */
package com.gh.gamecenter.setting.view.security

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.setting.entity.ConflictUserEntity
import app.security.BindPhoneConflictFragment
import app.security.BindPhoneFragment
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.R

/**
 * 绑定手机
 */
@Route(path = "/security/BindPhoneActivity")
class BindPhoneActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun getExtraIntent(): Intent {
        return ToolBarActivity.getTargetIntent(this, BindPhoneActivity::class.java, BindPhoneFragment::class.java)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Repeats the colors set in onCreate so the status bar is painted again whenever night
        // mode is refreshed.
        setStatusBarStyle(this, R.color.ui_background, R.color.ui_background)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_background, R.color.ui_background)
    }

    companion object {

        /**
         * 冲突用户进入绑定手机界面
         */
        @JvmStatic
        fun newIntentWithConflict(context: Context, phoneNum: String, conflictUser: ConflictUserEntity): Intent {
            // The phone number and the conflicting user are stored as conflictPhone and
            // conflictUser, and the intent targets the conflict fragment rather than
            // BindPhoneFragment.
            val bundle = Bundle()
            bundle.putString("conflictPhone", phoneNum)
            bundle.putParcelable("conflictUser", conflictUser)
            val intent = ToolBarActivity.getTargetIntent(
                context,
                BindPhoneActivity::class.java,
                BindPhoneConflictFragment::class.java,
                bundle
            )
            return intent
        }

        @JvmStatic
        fun newIntentWithFlags(context: Context, isFromLogin: Boolean, isChangePhone: Boolean): Intent {
            // Both flags are always written, so the fragment gets explicit values; for example,
            // newIntent yields fromLogin=true and changePhone=false.
            val bundle = Bundle()
            bundle.putBoolean("fromLogin", isFromLogin)
            bundle.putBoolean("changePhone", isChangePhone)
            return ToolBarActivity.getTargetIntent(context, BindPhoneActivity::class.java, BindPhoneFragment::class.java, bundle)
        }

        /**
         * 用户登录后没有绑定手机，进入绑定手机界面
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return newIntentWithFlags(context, true, false)
        }

        /**
         * 修改手机进入绑定手机界面
         */
        @JvmStatic
        fun newChangePhoneIntent(context: Context, isChangePhone: Boolean): Intent {
            // fromLogin is always false here; only the change-phone flag comes from the caller.
            return newIntentWithFlags(context, false, isChangePhone)
        }

        const val REQUEST_CODE = 411
    }

}
