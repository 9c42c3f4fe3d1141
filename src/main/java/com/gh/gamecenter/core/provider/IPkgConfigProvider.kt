/*
 * An ARouter service contract that returns the whitelisted package names as a mutable ArrayList.
 */
package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IPkgConfigProvider : IProvider {
    fun getWhitelistPackages(): ArrayList<String>
}
