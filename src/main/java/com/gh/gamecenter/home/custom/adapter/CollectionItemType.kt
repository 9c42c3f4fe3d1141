/*
 * Sealed set of three singleton item states: empty, loading and error.
 */
package com.gh.gamecenter.home.custom.adapter

sealed class CollectionItemType {
    object EmptyType : CollectionItemType()
    object LoadingType : CollectionItemType()
    object ErrorType : CollectionItemType()
}
