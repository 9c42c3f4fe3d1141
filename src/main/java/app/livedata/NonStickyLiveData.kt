package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Objects

/**
 * 用于MutableLiveData的版本号不同步解决
 */
class NonStickyLiveData<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The observer is added first, so the step 3 lookup finds its entry and its version is
        // synced to the current value: an observer added before its owner starts never gets that
        // value (one whose owner is already started gets it while it is added).
        super.observe(owner, observer)
        syncVersion(observer)
    }

    /**
     * 版本号同步
     */
    fun syncVersion(observer: Observer<*>) {
        // 1. 获取LiveData类中的 mObservers 对象
        val mObserversField = LiveData::class.java.getDeclaredField("mObservers")
        mObserversField.isAccessible = true
        // A missing field name throws NoSuchFieldException. Only null values return early.
        val mObservers = mObserversField.get(this) ?: return


        // 2. 获取 mObservers 对象的 get(Object key) 方法
        val get = mObservers.javaClass.getDeclaredMethod("get", Any::class.java)
        get.isAccessible = true


        // 3. 执行 get() ，获取 Entry 对象
        val invokeEntry = get.invoke(mObservers, observer) ?: return
        // 4. 获取 Entry 的 value ，即 ObserverWrapper
        val entryValue: Any? = if (invokeEntry is Map.Entry<*, *>) {
            invokeEntry.value
        } else {
            null
        }
        // An entry without a value throws NullPointerException here instead of returning quietly.
        val objectWrapperOb: Any = Objects.requireNonNull<Any>(entryValue, "Wrapper can not be bull!")


        // 5. 获取 ObserverWrapper 的父类（ObserverWrapper 是 LiveData 的内部类）
        val classObserverWrapper: Class<*> = objectWrapperOb.javaClass.superclass ?: return


        // 6. 获取 mLastVersion
        val mLastVersionField = classObserverWrapper.getDeclaredField("mLastVersion")
        mLastVersionField.isAccessible = true

        // 7. 获取 mVersion
        val mVersionField = LiveData::class.java.getDeclaredField("mVersion")
        mVersionField.isAccessible = true

        // 8. 获取当前 LiveData 的 mVersion
        val mVersion = mVersionField.get(this) ?: return

        // 9. 将当前 LiveData 的 mVersion 设置给 observer 的 mLastVersion
        mLastVersionField.set(objectWrapperOb, mVersion)
    }

}
