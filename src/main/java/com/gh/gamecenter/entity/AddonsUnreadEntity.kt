/*
 * Holds one mutable favorite count that starts at zero.
 */
package com.gh.gamecenter.entity

class AddonsUnreadEntity(var favorite: Int = 0)
