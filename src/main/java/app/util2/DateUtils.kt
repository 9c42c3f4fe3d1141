package app.util2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates and times as the app shows them. Timestamps from the API are in seconds, the app's own in
 * milliseconds: a value below 100,000,000,000 is taken as seconds.
 */
object DateUtils {

    private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    private fun toMillis(time: Long): Long = if (time < 100_000_000_000L) time * 1000 else time

    private fun calendarOf(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = toMillis(time) }

    private fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    @JvmOverloads
    fun formatTimestamp(time: Long, pattern: String = "yyyy-MM-dd"): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(toMillis(time)))

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getTodayDateString(): String = formatTimestamp(System.currentTimeMillis())

    @JvmStatic
    fun getTodayStartMillis(): Long = startOfDay(Calendar.getInstance()).timeInMillis

    /** Calendar days from today to the day of the time: 0 today, 1 tomorrow, -1 yesterday. */
    @JvmStatic
    fun getDaysUntil(time: Long): Int {
        val day = startOfDay(calendarOf(time)).timeInMillis
        return Math.round((day - getTodayStartMillis()) / 86_400_000.0).toInt()
    }

    @JvmStatic
    fun getDaysAgo(time: Long): Int = -getDaysUntil(time)

    @JvmStatic
    fun isToday(time: Long): Boolean = getDaysUntil(time) == 0

    @JvmStatic
    fun isTomorrow(time: Long): Boolean = getDaysUntil(time) == 1

    /** In the same Monday-to-Sunday week as today. */
    @JvmStatic
    fun isSameWeek(time: Long): Boolean {
        val monday = startOfDay(Calendar.getInstance()).apply {
            add(Calendar.DAY_OF_YEAR, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        }.timeInMillis
        val millis = toMillis(time)
        return millis >= monday && millis < monday + 7 * 86_400_000L
    }

    /** " 今天", " 昨天" or " 明天" after a date, else "". */
    @JvmStatic
    fun getDayRelativeLabel(time: Long): String = when (getDaysUntil(time)) {
        0 -> " 今天"
        -1 -> " 昨天"
        1 -> " 明天"
        else -> ""
    }

    /** The time as HH:mm, cut down to its half hour: 10:17 -> 10:00, 10:45 -> 10:30. */
    @JvmStatic
    fun formatHalfHourSlot(time: Long): String {
        val calendar = calendarOf(time)
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 30 * 30)
        return SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.time)
    }

    /** 昨天 / 今天 / 明天 HH:mm near today, MM-dd HH:mm otherwise. */
    @JvmStatic
    fun formatSmartTime(time: Long): String = when (getDaysUntil(time)) {
        -1 -> formatTimestamp(time, "昨天 HH:mm")
        0 -> formatTimestamp(time, "今天 HH:mm")
        1 -> formatTimestamp(time, "明天 HH:mm")
        else -> formatTimestamp(time, "MM-dd HH:mm")
    }

    /** Seconds as mm:ss, or HH:mm:ss from an hour on. */
    @JvmStatic
    fun formatDurationHms(seconds: Number): String {
        val total = seconds.toLong()
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.CHINA, "%02d:%02d", minutes, secs)
    }

    /** yyyy-MM-dd to milliseconds; 0 when it does not parse. */
    @JvmStatic
    fun parseDateToMillis(date: String): Long = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date)?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }

    /** Yesterday, today and tomorrow in the pattern, each with its day offset (-1, 0, 1). */
    @JvmStatic
    fun buildThreeDayLabels(pattern: String): List<Pair<String, Int>> = (-1..1).map { offset ->
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }
        Pair(formatTimestamp(day.timeInMillis, pattern), offset)
    }

    /** Each day of this and next week in the pattern, with its label: 周一 ... 周日, 下周一 ... 下周日. */
    @JvmStatic
    fun buildThisAndNextWeekDays(pattern: String): List<Pair<String, String>> =
        buildWeekDays(pattern, listOf("" to 0, "下" to 1))

    /** As buildThisAndNextWeekDays, with the days of last week first (上周一 ... 上周日). */
    @JvmStatic
    fun buildPreviousThisNextWeekDays(pattern: String): List<Pair<String, String>> =
        buildWeekDays(pattern, listOf("上" to -1, "" to 0, "下" to 1))

    private fun buildWeekDays(pattern: String, weeks: List<Pair<String, Int>>): List<Pair<String, String>> {
        val monday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        }
        return weeks.flatMap { (prefix, week) ->
            (0 until 7).map { dayIndex ->
                val day = (monday.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, week * 7 + dayIndex) }
                Pair(formatTimestamp(day.timeInMillis, pattern), prefix + WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1])
            }
        }
    }
}
