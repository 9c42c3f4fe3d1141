package http2

/**
 * Settings describe characteristics of the sending peer, which are used by the receiving peer.
 *
 * It is not safe to use this class from multiple threads.
 */
class Settings2 {

    /** Bitfield of the setting ids that have a value.  */
    private var set = 0

    /** Setting values, indexed by setting id.  */
    private val values = IntArray(SETTINGS_COUNT)

    /** Clears all settings.  */
    fun clear() {
        // Both the bitfield and the values are cleared, so valueAt on any id reads 0 afterwards.
        set = 0
        values.fill(0)
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Ids outside 0 until SETTINGS_COUNT are dropped silently. For example, set(12, 5) changes
        // nothing but still returns this for chaining.
        if (id >= 0 && id < values.size) {
            // Each id owns one bit, so id 7 maps to 0x80.
            val hasId = 1 shl id
            set = set or hasId
            values[id] = value
        }
        return this
    }

    fun isSet(id: Int) = set and (1 shl id) != 0

    /**
     * There is no range check here. Ids outside 0..9 throw ArrayIndexOutOfBoundsException, so
     * check isSet first to tell a real value from 0.
     */
    fun valueAt(id: Int) = values[id]

    /**
     * -1 means no header table size was received.
     */
    fun getHeaderTableSize(): Int {
        val bit = 1 shl HEADER_TABLE_SIZE
        return when {
            set and bit != 0 -> values[HEADER_TABLE_SIZE]
            else -> -1
        }
    }

    fun getEnablePush(defaultValue: Boolean): Boolean {
        val bit = 1 shl ENABLE_PUSH
        return when {
            // Only the value 1 enables push, and any other set value, such as 0, reads as false.
            set and bit != 0 -> values[ENABLE_PUSH] == 1
            else -> defaultValue
        }
    }

    /**
     * When unset there is no limit, reported as Integer.MAX_VALUE.
     */
    val maxConcurrentStreams: Int
        get() {
            val bit = 1 shl MAX_CONCURRENT_STREAMS
            return when {
                set and bit != 0 -> values[MAX_CONCURRENT_STREAMS]
                else -> Integer.MAX_VALUE
            }
        }

    fun getMaxFrameSize(defaultValue: Int): Int {
        val bit = 1 shl MAX_FRAME_SIZE
        return when {
            set and bit != 0 -> values[MAX_FRAME_SIZE]
            else -> defaultValue
        }
    }

    fun getMaxHeaderListSize(defaultValue: Int): Int {
        val bit = 1 shl MAX_HEADER_LIST_SIZE
        return when {
            set and bit != 0 -> values[MAX_HEADER_LIST_SIZE]
            else -> defaultValue
        }
    }

    fun getInitialWindowSize(): Int {
        val bit = 1 shl INITIAL_WINDOW_SIZE
        return when {
            set and bit != 0 -> values[INITIAL_WINDOW_SIZE]
            else -> DEFAULT_INITIAL_WINDOW_SIZE
        }
    }

    /**
     * Counts set ids, not array slots. After set(4, 100) and set(7, 1), size() is 2.
     */
    fun size() = Integer.bitCount(set)

    /**
     * Copies only the ids that are set in other and overwrites them here. Ids set only in this
     * object keep their values.
     */
    fun merge(other: Settings2) {
        for (i in 0 until SETTINGS_COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }

    companion object {
        /** Initial window size used when none has been set. */
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535

        /** Id of the header table size setting. */
        const val HEADER_TABLE_SIZE = 1

        /** Id of the enable push setting. */
        const val ENABLE_PUSH = 2

        /** Id of the maximum concurrent streams setting. */
        const val MAX_CONCURRENT_STREAMS = 4

        /** Id of the maximum frame size setting. */
        const val MAX_FRAME_SIZE = 5

        /** Id of the maximum header list size setting. */
        const val MAX_HEADER_LIST_SIZE = 6

        /** Id of the initial window size setting. */
        const val INITIAL_WINDOW_SIZE = 7

        /**
         * This is the array length and the exclusive upper bound on ids accepted by set, so only
         * bits 0..9 of the bitfield are used.
         */
        const val SETTINGS_COUNT = 10
    }
}
