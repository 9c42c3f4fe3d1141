package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.concern2.ConcernFragment
import com.gh.gamecenter.common.base.activity.ToolBarActivity

/**
 * Hosts ConcernFragment (news of the games the user follows) inside the toolbar activity.
 */
class ConcernActivity : ToolBarActivity() {

    override fun getExtraIntent(): Intent? {
        return getTargetIntent(this, ConcernActivity::class.java, ConcernFragment::class.java)
    }

    companion object {

        /** The entrance goes into the bundle under "entrance", where the fragment reads it. */
        @JvmStatic
        fun getIntent(context: Context, entrance: String): Intent {
            val bundle = Bundle().apply { putString("entrance", entrance) }
            return getTargetIntent(context, ConcernActivity::class.java, ConcernFragment::class.java, bundle)
        }
    }
}
