/*
 * Decides when to ask the user to turn on app notifications and shows the hint dialog.
 * checkAndShowHint keeps, in SettingsStore, one shown flag per NotificationUgc category plus the
 * date of the last hint. It clears all of them when the installed version code grows, and it
 * allows at most one hint per day and one hint per category until the next version. When a hint is
 * due, it takes the top unfinished activity and passes it through showDialogIfAttached to
 * showNotificationDialog, which skips the dialog if notifications are already enabled. The
 * optional callback reports whether a dialog was shown, but some paths return without calling it.
 */
package app.analytics

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import app.config.AppHolder
import app.dialog.NotificationHintDialog
import app.util.ActivityStack
import app.util2.DateUtils
import app.util2.SettingsStore
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.entity.NotificationUgc
import com.gh.gamecenter.core.provider.IPackageUtilsProvider

object NotificationHintHelper {
    /*
    * 判断应用通知权限是开启还是关闭
    * */
    @JvmStatic
    fun areNotificationsEnabled(): Boolean {
        // Reads the system notification switch for the whole app through the application context.
        return NotificationManagerCompat.from(AppHolder.getApp()).areNotificationsEnabled()
    }

    @JvmStatic
    fun showNotificationDialog(
        activity: AppCompatActivity,
        ugc: NotificationUgc,
        callback: ((isShown: Boolean) -> Unit)? = null
    ) {
        // No dialog is needed when notifications are on, so the caller is told false at once.
        if (areNotificationsEnabled()) {
            callback?.invoke(false)
            return
        }
        // Showing a DialogFragment after the state is saved would throw, so this returns without
        // calling the callback.
        if (activity.supportFragmentManager.isStateSaved) return
        // The block given to create is the only place that reports true, so the callback hears
        // true only when the dialog runs that block.
        val fragment = NotificationHintDialog.create(ugc) {
            callback?.invoke(true)
        }

        fragment.show(activity.supportFragmentManager, "notification")
    }

    @SuppressLint("CheckResult")
    fun showDialogIfAttached(
        activity: AppCompatActivity?,
        ugc: NotificationUgc,
        callback: ((isShown: Boolean) -> Unit)? = null
    ) {
        // With a null activity nothing is shown and the callback is never called.
        if (activity != null) {
            showNotificationDialog(activity, ugc, callback)
        }
    }

    /**
     * Runs its checks in order: version reset, daily limit, all-shown check, then the per-category
     * decision. Each check that stops the flow reports false.
     */
    @JvmStatic
    fun checkAndShowHint(ugc: NotificationUgc, callback: ((isShown: Boolean) -> Unit)? = null) {
        /*
         * 如果存储的版本比当前版本低，则清除当前版本的状态重新展示通知权限引导
         * */
        SettingsStore.getInt("show_notification_new_version", 0).run {
            val packageUtils = ARouter.getInstance()
                .build("/services/packageUtils").navigation() as? IPackageUtilsProvider
            val newVersionCode = packageUtils?.getVersionCode() ?: 0
            // Example: a stored 0 and a current version of 300 clear all nine flags and the date,
            // then store 300; a later call on version 300 skips this block. If the provider is
            // missing, the version is 0 and nothing is reset.
            if (newVersionCode > this) {
                SettingsStore.putBoolean("show_notification_login_hint", false)
                SettingsStore.putBoolean("show_notification_question_hint", false)
                SettingsStore.putBoolean("show_notification_answer_hint", false)
                SettingsStore.putBoolean("show_notification_article_hint", false)
                SettingsStore.putBoolean("show_notification_video_hint", false)
                SettingsStore.putBoolean("show_notification_rating_hint", false)
                SettingsStore.putBoolean("show_notification_gift_hint", false)
                SettingsStore.putBoolean("show_notification_reserve_game_hint", false)
                SettingsStore.putBoolean("show_notification_feedback_hint", false)
                // Clearing the date lets a hint appear on the same day as the version change.
                SettingsStore.putString("show_is_notification_today", "")
                SettingsStore.putInt("show_notification_new_version", newVersionCode)
            }
        }
        /*
        * 判断今天是否已经展示过通知权限引导
        * */
        if (SettingsStore.getString("show_is_notification_today", "") == DateUtils.getTodayDateString()) {
            // At most one hint is shown per calendar day, across all categories.
            callback?.invoke(false)
            return
        }
        /*
        * 判断是否全部通知权限引导都展示完毕，全部展示完毕了就不加载弹窗了
        * */
        val isShowNotificationLoginHint = SettingsStore.getBoolean("show_notification_login_hint", false)
        val isShowNotificationQuestionHint = SettingsStore.getBoolean("show_notification_question_hint", false)
        val isShowNotificationAnswerHint = SettingsStore.getBoolean("show_notification_answer_hint", false)
        val isShowNotificationArticleHint = SettingsStore.getBoolean("show_notification_article_hint", false)
        val isShowNotificationVideoHint = SettingsStore.getBoolean("show_notification_video_hint", false)
        val isShowNotificationRatingHint = SettingsStore.getBoolean("show_notification_rating_hint", false)
        val isShowNotificationGiftHint = SettingsStore.getBoolean("show_notification_gift_hint", false)
        val isShowNotificationReserveGameHint = SettingsStore.getBoolean("show_notification_reserve_game_hint", false)
        val isShowNotificationFeedbackHint = SettingsStore.getBoolean("show_notification_feedback_hint", false)

        if (
            isShowNotificationLoginHint
            && isShowNotificationQuestionHint
            && isShowNotificationAnswerHint
            && isShowNotificationArticleHint
            && isShowNotificationVideoHint
            && isShowNotificationRatingHint
            && isShowNotificationGiftHint
            && isShowNotificationReserveGameHint
            && isShowNotificationFeedbackHint
        ) {
            // Every category has already been shown for this version, so no dialog is tried.
            callback?.invoke(false)
            return
        }

        /*
        * 判断当前是否需要展示通知权限引导
        * */
        when (ugc) {
            NotificationUgc.LOGIN -> {
                if (!isShowNotificationLoginHint) {
                    // The flag and today's date are written right after this call whether or not a
                    // dialog appears. So a missing activity, enabled notifications or saved state
                    // still use up this category and the day.
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_login_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            // Each category below follows the LOGIN pattern: show once, then mark its flag and the
            // day.
            NotificationUgc.QUESTION -> {
                if (!isShowNotificationQuestionHint) {
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_question_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            NotificationUgc.ANSWER -> {
                if (!isShowNotificationAnswerHint) {
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_answer_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            NotificationUgc.ARTICLE -> {
                if (!isShowNotificationArticleHint) {
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_article_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            NotificationUgc.VIDEO -> {
                if (!isShowNotificationVideoHint) {
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_video_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            NotificationUgc.RATING -> {
                if (!isShowNotificationRatingHint) {
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_rating_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            NotificationUgc.GIFT -> {
                if (!isShowNotificationGiftHint) {
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_gift_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            NotificationUgc.RESERVE_GAME -> {
                if (!isShowNotificationReserveGameHint) {
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_reserve_game_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            // Categories not listed reach the empty else branch below, which stores nothing and
            // never calls the callback.
            NotificationUgc.FEEDBACK -> {
                if (!isShowNotificationFeedbackHint) {
                    val activity = ActivityStack.getInstance().topUnfinishedActivity as? AppCompatActivity
                    showDialogIfAttached(activity, ugc, callback)
                    SettingsStore.putBoolean("show_notification_feedback_hint", true)
                    SettingsStore.putString("show_is_notification_today", DateUtils.getTodayDateString())
                } else {
                    callback?.invoke(false)
                }
            }
            else -> {}
        }
    }
}
