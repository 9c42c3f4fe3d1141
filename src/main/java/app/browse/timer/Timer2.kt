/*
 * The start and stop contract that the chainable, value and handler timers build on.
 */
package app.browse.timer

interface Timer2 {
    /**
     * 开始计时
     */
    fun start()

    /**
     * 计时结束
     */
    fun stop()
}
