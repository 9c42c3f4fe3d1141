/*
 * Appends a timestamp parameter to request URLs. Exempt and blank URLs pass unchanged, and a
 * refresh device token or a live pattern gets the current time. Other URLs matching a period
 * pattern get the current time rounded up to that period's boundary, and the rest stay unchanged.
 * stripTimestamp takes such a parameter out again.
 */
package app.analytics

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.gh.gamecenter.core.provider.IAppProvider
import com.alibaba.android.arouter.launcher.ARouter
import java.util.regex.Pattern
import kotlin.math.ceil

typealias CachePeriodRelateArray<T> = ArrayMap<String, T>

object UrlCacheRules {
    private const val CACHE_1_MIN_MS = 60000

    private const val CACHE_5_MIN_MS = 5 * 60_000

    private const val CACHE_10_MIN_MS = 10 * 60_000

    private const val CACHE_10_MIN_ALT_MS = 10 * 60_000

    // Epoch-millisecond origin from which period boundaries are counted; offsetMap values are
    // added to it as milliseconds.
    private const val BASE_TIMESTAMP_MS = 1426608000000L


    private val offsetMap by lazy { createDurationMap() }

    private val periodMap by lazy { createPeriodMap() }

    private val exemptPatterns by lazy { createExemptPatterns() }

    private val livePatterns by lazy { createLivePatterns() }


    @JvmStatic
    fun applyCacheRules(url: String): String {
        // Exempt URLs return before the provider lookup and the blank check.
        exemptPatterns.forEach { pattern ->
            if (Pattern.matches(pattern, url)) {
                return url
            }
        }

        val appProvider = ARouter.getInstance().build("/services/app").navigation() as IAppProvider

        if (url.isBlank()) {
            return url
        }

        // The check ignores case; a matching token skips period rounding, so every request gets a
        // fresh millisecond timestamp.
        return if (appProvider.getDeviceToken().lowercase().contains("refresh")) {
            appendCurrentTimestamp(url)
        } else {
            applyTimestamp(url)
        }
    }

    private fun applyTimestamp(url: String): String {
        livePatterns.forEach { pattern ->
            if (Pattern.matches(pattern, url)) {
                return appendCurrentTimestamp(url)
            }
        }

        // Zero means no period pattern matched.
        val cd = computeCacheDuration(url)

        return if (cd != 0) {
            val ts = computeTimestamp(url, cd)

            if (url.contains("?")) {
                "$url&timestamp=$ts"

            } else {
                "$url?timestamp=$ts"
            }
        } else {
            url
        }
    }


    @JvmStatic
    fun stripTimestamp(url: String): String {
        val idx = url.indexOf("timestamp")
        // Expects url to contain timestamp right after one separator character, which sign keeps.
        // Example: a?timestamp=1&b=2 gives idx 2, sign ?, url1 a, url2 timestamp=1&b=2, post 11,
        // result a?b=2.
        val sign = url.substring(idx - 1, idx)

        var url1 = url.substring(0, idx - 1)

        val url2 = url.substring(idx)


        val post = url2.indexOf("&")

        // When timestamp was the last parameter, it is dropped with its separator and nothing is
        // re-attached.
        if (post != -1) {
            url1 += (sign + url2.substring(post + 1))
        }


        return url1
    }

    private fun appendCurrentTimestamp(url: String): String {
        val ts = System.currentTimeMillis()

        return if (url.contains("?")) {
            "$url&timestamp=$ts"

        } else {
            "$url?timestamp=$ts"
        }
    }

    private fun computeCacheDuration(url: String): Int {
        // Takes the first key in map iteration order whose regex matches the whole URL, or 0 when
        // none does.
        return periodMap.keys.find { pattern ->
            Pattern.matches(pattern, url)

        }?.let { periodMap[it]!! } ?: 0
    }

    // Rounds the current time up to the next period boundary, counted from the matching offset
    private fun computeTimestamp(url: String, cd: Int): Long {
        // A URL matching several keys, such as one containing both games and index, takes
        // whichever offset key is found first.
        val offset = offsetMap.keys.find { pattern -> Pattern.matches(pattern, url) }
            ?.let { BASE_TIMESTAMP_MS + offsetMap[it]!! } ?: BASE_TIMESTAMP_MS

        val lag = System.currentTimeMillis() - offset

        // Example: cd 300000 and lag 700000 give 2.33, rounded up to 3, so the result is offset
        // plus 900000.
        val x = ceil((lag.toFloat() / cd).toDouble())

        return (x * cd + offset).toLong()
    }


    private fun createPeriodMap(): CachePeriodRelateArray<Int> {
        return arrayMapOf(
            ".*index.*" to CACHE_5_MIN_MS,
            ".*columns.*" to CACHE_5_MIN_MS,
            ".*games.*" to CACHE_5_MIN_MS,

            ".*articles.*" to CACHE_10_MIN_MS,
            ".*halo_addons.*" to CACHE_10_MIN_ALT_MS,
            ".*packages.*" to CACHE_1_MIN_MS,
        )
    }

    private fun createDurationMap(): CachePeriodRelateArray<Int> {
        return arrayMapOf(
            ".*index.*" to 5,
            ".*columns.*" to 10,
            ".*games.*" to 15,

            ".*articles.*" to 20,
            ".*halo_addons.*" to 10,
            ".*packages.*" to 1,
        )
    }

    private fun createLivePatterns(): List<String> {
        return listOf(
            ".*rating.*",
            ".*game_lists\\?view=recommend.*",
            ".*authentication.*",
        )
    }

    private fun createExemptPatterns(): List<String> {
        return listOf(".*tasks:check.*", ".*novice_tasks.*", ".*daily_tasks.*", ".*fixed_tasks.*", ".*energies.*")
    }
}
