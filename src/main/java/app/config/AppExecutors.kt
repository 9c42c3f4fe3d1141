package app.config

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's executors: ioExecutor for disk, network and other background work, diskIO for the records that are
 * touched only there, one task after another, uiExecutor for the main thread (now or after a delay).
 */
object AppExecutors {

    @JvmField
    val ioExecutor: ExecutorService = Executors.newCachedThreadPool(NamedThreadFactory("io"))

    private val diskIO: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("disk_io"))

    @JvmStatic
    fun diskIO(): ExecutorService = diskIO

    @JvmField
    val uiExecutor = MainThreadExecutor()

    /** Rx schedulers on ioExecutor, which HaloApp puts in place of Rx's io and computation schedulers. */
    @JvmField
    val schedulers = RxSchedulers()

    class RxSchedulers {
        private val scheduler: Scheduler by lazy { Schedulers.from(ioExecutor) }

        fun io(): Scheduler = scheduler

        fun computation(): Scheduler = scheduler
    }

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }

        fun executeWithDelay(command: Runnable, delayMillis: Long) {
            handler.postDelayed(command, delayMillis)
        }
    }
}
