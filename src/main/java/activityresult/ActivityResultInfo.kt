package activityresult

import android.content.Intent

/**
 * The result an activity started for result returned: its result code and data.
 */
data class ActivityResultInfo(val resultCode: Int, val data: Intent?)
