/*
 * Opens UserInfoEditFragment for a given edit type. The fragment receives its arguments in a
 * bundle under the keys "editType" and "is_forced_to_certificate".
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.userinfo.UserInfoEditFragment

class UserInfoEditActivity : ToolBarActivity() {

    companion object {
        fun newIntent(context: Context, editType: String): Intent {
            // Same as the forced variant with the certificate flag set to false.
            return newIntentForced(context, editType, false)
        }

        fun newIntentForced(context: Context, editType: String, isForcedToCertificate: Boolean): Intent {
            val args = Bundle()
            args.putString("editType", editType)
            args.putBoolean("is_forced_to_certificate", isForcedToCertificate)
            return getTargetIntent(context, UserInfoEditActivity::class.java, UserInfoEditFragment::class.java, args)
        }
    }

}
