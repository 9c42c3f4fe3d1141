/*
 * A generic ARouter service contract that looks up a package by name and delivers its T-typed
 * result through a callback instead of a return value.
 */
package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IPkgProvider<T> : IProvider {
    fun fetchPackage(pkg: String, callback: (hasPackage: T) -> Unit)
}
