/*
 * An ARouter service contract that returns package names as a Set, so no name repeats.
 */
package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IPackageHelperProvider : IProvider {
    fun getPackageNames(): Set<String>
}
