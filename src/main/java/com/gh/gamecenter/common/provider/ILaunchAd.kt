/*
 * Builds the launch-screen ad view for a fragment inside the given container, using two ViewStubs,
 * and reports dismissal through onAdDismiss.
 */
package com.gh.gamecenter.common.provider

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface ILaunchAd: IProvider {
    fun createLaunchAdView(
        fragment: Fragment,
        container: ViewGroup,
        androidView: View,
        adTbStub: ViewStub,
        adDdStub: ViewStub,
        onAdDismiss: () -> Unit
    ): View
}
