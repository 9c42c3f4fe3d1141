package com.gh.gamecenter

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gh.gamecenter.receiver.ActivitySkipReceiver

/**
 * A screen with no view of its own for the ACTIVITYSKIP jump: it opens the screen that its extras
 * name under "to", as ActivitySkipReceiver does for the broadcast, and closes.
 */
class SkipActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySkipReceiver.skipActivity(Intent(intent).setAction(ActivitySkipReceiver.ACTIVITY_SKIP_ACTION), this)
        finish()
    }
}
