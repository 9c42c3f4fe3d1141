/*
 * A context wrapper that takes the audio system service from the application context and passes
 * every other service lookup through unchanged.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.ContextWrapper

internal class ServiceContextWrapper(context: Context?) : ContextWrapper(context) {
    override fun getSystemService(name: String): Any? {
        // audio 服务改从 ApplicationContext 获取
        if (Context.AUDIO_SERVICE == name) {
            return applicationContext.getSystemService(name)
        }
        return super.getSystemService(name)
    }
}
