/*
 * Singleton with activity attach, release and bind hooks whose bodies are empty.
 */
package app.bbs.publish

import androidx.appcompat.app.AppCompatActivity

object ActivityHelper {

    fun attach(activity: AppCompatActivity) {
    }

    fun release() {
    }

    private fun bindActivity(activity: AppCompatActivity) {
    }
}
