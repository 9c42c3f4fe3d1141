/*
 * Reacts to each new setting by scheduling plugin downloads for the given game; subscribe, error
 * and complete events are ignored. One onNext can start up to three downloads: a fallback from the
 * plugin storage dir, plus 64-bit and 32-bit plugin URLs.
 */
package com.gh.vspace

import app.util2.Md5Util
import com.gh.gamecenter.entity.VNewSetting
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class VNewSettingObserver(
        private val gameId: String
) : Observer<VNewSetting> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(vNewSetting: VNewSetting) {
        val hostChannel = VHelper.vaProvider.getHostChannel()
        val newChannel = vNewSetting.vaPlugin?.versionName.orEmpty()
        val defaultPluginUrl = VHelper.vaProvider.getPluginStorageDir()
        // The fallback runs only when neither the host channel nor the new version name is set but
        // a storage dir string exists; its MD5 serves as the id.
        if (hostChannel.isEmpty() && newChannel.isEmpty() && defaultPluginUrl.isNotEmpty()) {
            val md5 = Md5Util.stringMd5(defaultPluginUrl)
            VHelper.downloadVSpaceApk(defaultPluginUrl, md5, VHelper.extractVersionName(defaultPluginUrl), gameId)
        }

        vNewSetting.vaPlugin?.run {
            // Without an id no plugin download starts; the suffix keeps the two ids apart, e.g. id
            // abc gives abc64 and abc32.
            if (!id.isNullOrEmpty()) {
                if (!url64.isNullOrEmpty()) {
                    VHelper.downloadVSpaceApk(url64, id + "64", versionName.orEmpty(), gameId)
                }
                if (!url32.isNullOrEmpty()) {
                    VHelper.downloadVSpaceApk(url32, id + "32", versionName.orEmpty(), gameId)
                }
            }
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
