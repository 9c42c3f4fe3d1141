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

    /**
     * Downloads plugin APKs named by the new setting.
     */
    override fun onNext(vNewSetting: VNewSetting) {
        val hostChannel = VHelper.vaProvider.hostChannel
        val newChannel = vNewSetting.vaPlugin?.versionName2.orEmpty()
        val defaultPluginUrl = VHelper.vaProvider.pluginStorageDir
        // Falls back to the default plugin URL only when neither the host nor the setting names a
        // channel; the URL's MD5 is the key.
        if (hostChannel.isEmpty() && newChannel.isEmpty() && defaultPluginUrl.isNotEmpty()) {
            val md5 = Md5Util.stringMd5(defaultPluginUrl)
            VHelper.downloadVSpaceApkOf(md5, defaultPluginUrl, VHelper.extractVersionNameOf(defaultPluginUrl), gameId)
        }

        vNewSetting.vaPlugin?.run {
            // The id with "64" or "32" appended keys each download, so both architectures can be
            // fetched under one id.
            if (!id2.isNullOrEmpty()) {
                if (!url642.isNullOrEmpty()) {
                    VHelper.downloadVSpaceApkOf(id2 + "64", url642, versionName2.orEmpty(), gameId)
                }
                if (!url322.isNullOrEmpty()) {
                    VHelper.downloadVSpaceApkOf(id2 + "32", url322, versionName2.orEmpty(), gameId)
                }
            }
        }
    }

    /**
     * Errors are ignored; no download starts.
     */
    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
