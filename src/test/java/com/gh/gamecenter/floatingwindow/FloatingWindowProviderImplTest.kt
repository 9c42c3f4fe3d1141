/*
 * Checks the daily cap on floating windows. Today's count for "shown" is written to the
 * "floating_window" preferences, and then two windows, each with the limit "1", go through
 * filterWindowList. The window already shown once is dropped. The new window is kept and gets its
 * own entry for today.
 */
package com.gh.gamecenter.floatingwindow

import android.content.Context
import app.config.AppHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FloatingWindowProviderImplTest {

    @Test
    fun aWindowShownAsOftenAsItsDailyLimitIsDroppedAndANewOneIsCounted() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        AppHolder().onAppCreate(app)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val counts = app.getSharedPreferences("floating_window", Context.MODE_PRIVATE)
        // The value is the day of the year and the count joined by "<->". On day 40, "40<->1"
        // means one showing, which already equals the limit. commit writes at once, so the filter
        // reads the count.
        counts.edit().putString("shown", "$today<->1").commit()

        val kept = FloatingWindowProviderImpl().filterWindowList(arrayListOf(
            FloatingWindowEntity("shown", "", WelcomeDialogEntity(), "1"),
            FloatingWindowEntity("new", "", WelcomeDialogEntity(), "1")
        ))

        assertEquals(listOf("new"), kept.map { it.id })
        assertEquals("$today<->1", counts.getString("new", ""))
    }
}
