/*
 * A deprecated toolbar screen that hosts ChooseActivityLabelFragment; createIntent puts the tag
 * activity id into a Bundle under TAG_ACTIVITY_ID and hands it, with both classes, to
 * getTargetIntent.
 */
package com.gh.gamecenter.video.label

import android.content.Context
import android.content.Intent
import android.os.Bundle
import activitylabel.ChooseActivityLabelFragment
import com.gh.gamecenter.common.base.activity.ToolBarActivity

@Deprecated("v5.0.0废弃")
class VideoLabelActivity : ToolBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("活动标签")
    }

    companion object {
        const val TAG_ACTIVITY_ID = "tagActivityId"

        /**
         * The id defaults to an empty string, so the key is present in the arguments even when the
         * caller passes no id.
         */
        fun createIntent(context: Context, tagActivityId: String = ""): Intent {
            val args = Bundle()
            args.putString(TAG_ACTIVITY_ID, tagActivityId)
            return getTargetIntent(
                    context,
                    VideoLabelActivity::class.java,
                    ChooseActivityLabelFragment::class.java,
                    args
            )
        }
    }
}
