/*
 * Holds a view count for an id; views starts at 0 and id at null until set.
 */
package com.gh.gamecenter.feature.entity

// 浏览数的实体类
class ViewsEntity {
    var id: String? = null
    var views = 0
}
