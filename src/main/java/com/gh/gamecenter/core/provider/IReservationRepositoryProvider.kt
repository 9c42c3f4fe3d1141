/*
 * An ARouter service contract to refresh or clear reservations; neither call returns a value.
 */
package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IReservationRepositoryProvider : IProvider {
    fun refreshReservations()
    fun clearReservations()
}
