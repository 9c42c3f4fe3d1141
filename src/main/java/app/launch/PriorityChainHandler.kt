/*
 * Base class for launch chain steps. start runs each subclass's handle, and proceed removes the
 * handler from the shared queue and starts the new head. A step ends either by calling proceed
 * directly or by returning true from handle and calling proceed later from a callback.
 */
package app.launch

import java.util.Queue

/**
 * 处理优先级队列的父类
 */
abstract class PriorityChainHandler(val priority: Int) :
    Comparable<PriorityChainHandler> {
    /**
     * 当前状态：未就绪、等待中和执行中
     */
    var state: Int = STATE_INIT

    /**
     * 队列引用
     */
    var queue: Queue<PriorityChainHandler>? = null

    /**
     * 所属的优先级链
     */
    var priorityChain: PriorityChain? = null

    /**
     * 实现该方法，调用{@link start}后执行
     */
    abstract fun handle(): Boolean

    /**
     * Smaller values sort first: priorities 1 and 5 give -4, so 1 is the head.
     */
    override fun compareTo(other: PriorityChainHandler): Int {
        return priority - other.priority
    }

    /**
     * 入口方法，调用该方法开始执行当前处理器，可调用多次。
     * 当处于STATE_INIT时，改为STATE_READY；handle()返回true时改为STATE_DONE。
     */
    fun start() {
        if (state == STATE_INIT) {
            state = STATE_READY
        }

        // A DONE handler that is started again does nothing.
        if (state == STATE_DONE) {
            return
        }

        if (handle()) {
            state = STATE_DONE
        }
    }

    /**
     * 完成当前处理器并出列：队列为空时通知完成，否则执行队列中的下一个。
     */
    fun proceed() {
        queue?.apply chain@{
            // queue is set only once the chain or a previous handler's proceed has started this
            // handler; before that, proceed does nothing.
            remove(this@PriorityChainHandler)

            if (isEmpty()) {
                priorityChain?.notifyComplete()
            } else {
                this.peek()?.apply {
                    queue = this@chain
                    start()
                }
            }
        }
    }

    companion object HELPER {
        const val STATE_READY = 0 // 就绪状态
        const val STATE_WAITING = 1 // 等待弹出
        const val STATE_SHOWING = 2 // 处理弹出逻辑中
        const val STATE_INIT = 3 // 初始状态
        const val STATE_DONE = 4 // 完成状态
        const val TAG = "PriorityChainHandler"
    }
}
