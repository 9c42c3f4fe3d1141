/*
 * Checks ErrorHandler.showError on a server error body carrying a code and a toast text: a result
 * callback that returns true takes over the error, while one that returns false lets the server's
 * text appear as a toast.
 */
package app.analytics3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    @Test
    fun theCallersHandlerSeesTheCodeFirstAndOnlyAnUnhandledErrorShowsTheServersText() {
        val context = RuntimeEnvironment.getApplication()
        val body = """{"code":403008,"toast":"今日投票次数已用完"}"""
        var seen = 0

        // The callback receives the parsed code 403008 and returns true, so no toast is shown.
        ErrorHandler.showError(context, body, result = { code -> seen = code; true })
        assertEquals(403008, seen)
        assertNull(ShadowToast.getTextOfLatestToast())

        ErrorHandler.showError(context, body, result = { false })
        assertEquals("今日投票次数已用完", ShadowToast.getTextOfLatestToast())
    }
}
