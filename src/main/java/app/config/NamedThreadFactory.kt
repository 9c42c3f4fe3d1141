/*
 * Creates threads named from the given prefix plus a per-factory atomic counter, so prefix "io"
 * yields io_0, io_1 and so on, even under concurrent calls.
 */
package app.config

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(threadNamePrefix: String): ThreadFactory {

    private val namePattern: String = "${threadNamePrefix}_%d"

    private val threadCount = AtomicInteger(0)

    override fun newThread(r: Runnable?): Thread {
        return Thread(r).apply {
            this.name = String.format(namePattern, threadCount.getAndIncrement())
        }
    }

}
