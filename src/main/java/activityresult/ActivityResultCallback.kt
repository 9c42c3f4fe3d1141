/*
 * Declares the listener that receives an activity's result code and optional data.
 */
package activityresult

import android.content.Intent

interface  ActivityResultCallback {
    fun onResult(resultCode: Int, data: Intent?);
}
