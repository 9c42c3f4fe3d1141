/*
 * Pairs a category name with its list of label strings.
 */
package com.gh.gamecenter.entity

class ServersGameCategory(
    val name: String,
    val label: List<String>
)
