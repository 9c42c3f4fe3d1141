/*
 * Describes one moderator-application task for display: an icon resource, texts, a finished flag
 * and optional click listeners.
 */
package com.gh.gamecenter.entity

import android.view.View

import com.gh.gamecenter.a1.R

/**
 * Every field except taskId is var and may change after construction.
 */
class ApplyModeratorTaskEntity(val taskId: String = "",
                               var taskIcon: Int = R.drawable.ic_moderator_task_etiquette,
                               var taskName: String = "",
                               var taskDescription: String = "",
                               var finishedTask: Boolean = false,
                               var taskAction: View.OnClickListener? = null,
                               var taskDesAction: View.OnClickListener? = null)
