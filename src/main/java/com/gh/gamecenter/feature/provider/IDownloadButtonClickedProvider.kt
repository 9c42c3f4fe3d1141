/*
 * Declares an ARouter service that is called back with the DownloadButton that was clicked.
 */
package com.gh.gamecenter.feature.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.view.DownloadButton

interface IDownloadButtonClickedProvider : IProvider {
    fun onDownloadButtonClicked(button: DownloadButton)
}
