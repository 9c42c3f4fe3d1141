package app.util2

/**
 * Base of a companion object that holds one instance of its class, made by creator on the first
 * getInstance() and shared by all threads after.
 */
open class SafeLazy<T>(private val creator: () -> T) {

    @Volatile
    private var instance: T? = null

    fun getInstance(): T = instance ?: synchronized(this) {
        instance ?: creator().also { instance = it }
    }
}
