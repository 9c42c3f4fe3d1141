/*
 * Receives JPush callbacks and keeps the badge count in step with notifications. An arriving
 * notification increments the count, and dismissing or opening one decrements it. The registration
 * id reported by JPush is handed to JPushHelper.registerDevice.
 */
package com.gh.gamecenter.jg.push.service

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import app.push.JPushHelper

class HaloJPushMessageReceiver : JPushMessageReceiver() {

    companion object {
        const val TAG = "HaloJPushMessageReceiver"
    }

    override fun onNotifyMessageArrived(
        context: Context,
        message: NotificationMessage
    ) {
        super.onNotifyMessageArrived(context, message)
        // The application context is passed so the helper gets a context not tied to this
        // callback.
        JPushHelper.incrementBadge(context.applicationContext)
    }



    override fun onNotifyMessageDismiss(
        context: Context,
        message: NotificationMessage
    ) {
        super.onNotifyMessageDismiss(context, message)
        JPushHelper.decrementBadge(context.applicationContext)

    }

    override fun onNotifyMessageOpened(
        context: Context,
        message: NotificationMessage
    ) {
        super.onNotifyMessageOpened(context, message)
        // Opening counts like dismissing, so each arrived notification is decremented once,
        // whichever way it leaves.
        JPushHelper.decrementBadge(context.applicationContext)

    }

    override fun onRegister(context: Context?, registrationId: String?) {
        // registrationId may be null and is passed on unchanged; super is not called here.
        JPushHelper.registerDevice(registrationId)
    }
}
