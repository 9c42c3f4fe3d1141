/*
 * Checks that a play position saved under the MD5 of one video url is read back for that url,
 * while a url never saved gives 0. AppHolder's onAppCreate runs first with the test application.
 */
package forum3

import app.config.AppHolder
import app.util2.Md5Util
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleVideoAutoPlayTest {

    @Test
    fun aVideoResumesFromThePositionSavedUnderItsUrlAndAnotherStartsFromTheBeginning() {
        AppHolder().onAppCreate(RuntimeEnvironment.getApplication())
        ArticleVideoAutoPlay.savePlayPosition(Md5Util.stringMd5("https://cdn.example/a.mp4"), 42_000L)

        assertEquals(42_000L, ArticleVideoAutoPlay.getPlayPosition(Md5Util.stringMd5("https://cdn.example/a.mp4")))
        assertEquals(0L, ArticleVideoAutoPlay.getPlayPosition(Md5Util.stringMd5("https://cdn.example/b.mp4")))
    }
}
