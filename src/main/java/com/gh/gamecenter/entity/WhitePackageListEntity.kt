/*
 * Wraps a nullable string set, so duplicate entries collapse into one.
 */
package com.gh.gamecenter.entity

import java.util.HashSet

class WhitePackageListEntity {
    /// 白名单列表
    var data: HashSet<String>? = null
}
