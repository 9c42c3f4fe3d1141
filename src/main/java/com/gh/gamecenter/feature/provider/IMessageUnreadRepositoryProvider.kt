/*
 * Declares an ARouter service that exposes unread-message state as LiveData: the unread entity
 * through a MediatorLiveData, plus a has-unread flag and unread counts. All three properties are
 * nullable, so observers must handle an implementation that supplies none.
 */
package com.gh.gamecenter.feature.provider

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.MessageUnreadCount
import com.gh.gamecenter.feature.entity.MessageUnreadEntity

interface IMessageUnreadRepositoryProvider : IProvider {
    val unreadEntityLiveData: MediatorLiveData<MessageUnreadEntity?>?
    val hasUnreadLiveData: MutableLiveData<Boolean>?
    val unreadCountLiveData: MutableLiveData<MessageUnreadCount?>?
    fun refreshUnread()
    fun setMessageUnreadVisible(isUserVisible: Boolean)
}
