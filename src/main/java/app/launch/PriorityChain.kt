/*
 * Holds a priority queue of launch handlers, with the lowest priority value at the head, and
 * starts that head on demand. A handler gets the queue reference only when it is started, and
 * proceed needs that reference to remove itself and start the next one. The completion callback
 * fires when proceed empties the queue.
 */
package app.launch

import java.util.Queue
import java.util.concurrent.PriorityBlockingQueue

class PriorityChain(private val completeCallback: (() -> Unit)? = null) {
    /**
     * 线程安全队列：最小堆+阻塞
     */
    private val emptyCheck: Queue<PriorityChainHandler> = PriorityBlockingQueue<PriorityChainHandler>()

    fun addHandler(handler: PriorityChainHandler) {
        handler.priorityChain = this
        emptyCheck.add(handler)
    }

    fun isQueueEmpty(): Boolean {
        return emptyCheck.isEmpty()
    }

    fun notifyComplete() {
        // 处理队列弹出后的操作，弹出后队列为空
        completeCallback?.invoke()
    }

    fun processHead() {
        emptyCheck.peek()?.takeIf { it.state != PriorityChainHandler.STATE_DONE }?.apply {
            queue = emptyCheck
            start()
        }
    }

    /**
     * Unlike processHead, this doesn't skip a DONE head, though start returns early for one
     * anyway.
     */
    fun startNext() {
        emptyCheck.peek()?.apply {
            queue = emptyCheck
            start()
        }
    }
}
