package pridera

/**
 * How long before a server opens its reminder comes, as the remind-time sheet offers it: the label
 * shown and the lead in seconds (sent as the setting's seconds_advance).
 */
enum class ReminderOption(private val label: String, private val seconds: Int) {
    ON_TIME("开服时提醒", 0),
    FIVE_MINUTES("提前5分钟", 5 * 60),
    TEN_MINUTES("提前10分钟", 10 * 60),
    THIRTY_MINUTES("提前30分钟", 30 * 60),
    ONE_HOUR("提前1小时", 60 * 60);

    fun getText(): String = label

    fun getValue(): Int = seconds

    companion object {
        /** The option with the given lead; an unknown lead reads as reminding on time. */
        fun ofSeconds(seconds: Int): ReminderOption = values().firstOrNull { it.seconds == seconds } ?: ON_TIME
    }
}
