package com.gh.gamecenter.feature.provider

import androidx.lifecycle.o0_2
import androidx.lifecycle.q0_2
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.MessageUnreadCount
import com.gh.gamecenter.feature.entity.MessageUnreadEntity

/**
 * Each live value is nullable, so consumers must check for a missing source before observing.
 */
interface IMessageUnreadRepositoryProvider : IProvider {
    val unreadEntityLiveData: o0_2<MessageUnreadEntity?>?
    val hasUnreadLiveData: q0_2<Boolean>?
    val unreadCountLiveData: q0_2<MessageUnreadCount?>?
    fun refreshUnread()
    /**
     * Tells the repository whether the unread display is currently visible to the user.
     */
    fun setMessageUnreadVisible(isUserVisible: Boolean)
}
