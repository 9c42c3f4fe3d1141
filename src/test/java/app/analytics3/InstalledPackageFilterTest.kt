/*
 * Checks that InstalledPackageFilter returns no installed packages until the user accepts its
 * permission dialog, and includes them once the user has done so.
 */
package app.analytics3

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageInfo
import android.os.Looper
import app.config.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class InstalledPackageFilterTest {

    @Test
    fun installedPackagesAreReadOnlyAfterTheUserAllowsTheAppList() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder().onAppCreate(app)
        // The shadow package manager now reports this package, so the empty list below comes from
        // the missing consent, not from an empty device.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game" })
        assertEquals(emptyList<String>(), InstalledPackageFilter.getInstalledPackages(app, 0))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var allowed: Boolean? = null
        InstalledPackageFilter.requestPermission(activity) { allowed = it }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Drains the main looper so work queued by the button click, including the result
        // callback, has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, allowed)
        assertTrue("com.example.game" in InstalledPackageFilter.getInstalledPackages(app, 0))
    }
}
