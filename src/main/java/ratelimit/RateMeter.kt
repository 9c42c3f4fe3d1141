/*
 * Adds consumed bytes toward a total and reports progress. consume returns true only once
 * INTERVAL_MS has passed since the last true. Because lastTime starts at 0, the first call returns
 * true.
 */
package ratelimit

/**
 * 每秒 5 次， 也就是每 200 毫秒执行 1 次数据通知
 */
class RateMeter {

    companion object {
        const val INTERVAL_MS = 200
    }

    private var lastTime: Long = 0
    private var total: Long = 0
    private var consumed: Long = 0

    val progress: Float
            get() = 1f * consumed / total

    fun setTotal(total: Long) {
        this.total = total
        consume(0)
    }

    fun consume(consumeBytes: Int): Boolean {
        consumed += consumeBytes
        val currentTimeMillis = System.currentTimeMillis()
        if (INTERVAL_MS <= currentTimeMillis - lastTime) {
            lastTime = currentTimeMillis
            return true
        }
        return false
    }
}
