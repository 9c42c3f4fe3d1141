package app.util2

import java.math.RoundingMode
import java.text.DecimalFormat

/** Counts and durations as the app shows them. */
object CountFormatter {

    /** Below 10,000 the number itself; from 10,000 on in 万 with one decimal, cut not rounded: 12,345 -> 1.2万, 10,000 -> 1万. */
    @JvmStatic
    fun formatCountWan(count: Number): String {
        val value = count.toLong()
        if (value < 10000) return value.toString()
        val format = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }
        return format.format(value / 10000.0) + "万"
    }

    /** Seconds as 小时 and 分钟 (1小时5分钟, 20分钟), or 秒 under a minute. */
    @JvmStatic
    fun formatDurationChinese(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return when {
            hours > 0 -> "${hours}小时" + if (minutes > 0) "${minutes}分钟" else ""
            minutes > 0 -> "${minutes}分钟"
            else -> "${seconds}秒"
        }
    }

    /** The largest of the last visible positions of a staggered grid's columns. */
    @JvmStatic
    fun maxOfPositions(positions: IntArray): Int = positions.maxOrNull() ?: 0
}
