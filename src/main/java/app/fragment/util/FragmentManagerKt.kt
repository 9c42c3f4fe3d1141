/*
 * Extension functions that pop a FragmentManager back stack by ID or name, immediately or queued,
 * even after its state has been saved. Each one calls the normal pop when isStateSaved is false.
 * Otherwise it runs the pop inside hook, which uses findDeclaredField to reach private flags, sets
 * them false for the call and then puts back their earlier values. The popAll variants pop
 * everything.
 */
package app.fragment.util

import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field

/**
 * Searches this class, then each superclass, for the field and makes it accessible. If no class up
 * to the root declares it, NoSuchFieldException is thrown.
 */
fun Class<*>.findDeclaredField(name: String): Field {
    var clazz: Class<*>? = this
    while (clazz != null) {
        try {
            return clazz.getDeclaredField(name).also { it.isAccessible = true }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        clazz = clazz.superclass
    }
    throw NoSuchFieldException()
}

// Temporarily clears the saved/stopped flags via reflection so the callback can run after the state was saved
fun <T> FragmentManager.hook(callback: FragmentManager.() -> T): T {
    // The search starts at the runtime class, so subclasses still reach fields declared in a
    // superclass.
    val field1 = javaClass.findDeclaredField("mStateSaved")
    val origin1 = field1.get(this)
    field1.set(this,false)

    val field2 = javaClass.findDeclaredField("mStopped")
    val origin2 = field2.get(this)
    field2.set(this,false)

    // The callback's result is kept so that it is returned after both flags are restored.
    val ret = callback(this)

    field1.set(this, origin1)
    field2.set(this, origin2)

    return ret
}

fun FragmentManager.popAllBackStack() {
    // A null name with the inclusive flag pops the whole back stack.
    popBackStackSafeByName(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

fun FragmentManager.popBackStackSafeById(id: Int, flags: Int) {
    if (!isStateSaved) {
        popBackStack(id, flags)
    } else {
        hook {
            popBackStack(id, flags)
        }
    }
}

fun FragmentManager.popBackStackSafeByName(name: String?, flags: Int) {
    if (!isStateSaved) {
        popBackStack(name, flags)
    } else {
        hook {
            popBackStack(name, flags)
        }
    }
}

fun FragmentManager.popAllBackStackNow() {
    popBackStackImmediateSafeByName(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/**
 * Returns what popBackStackImmediate returns, through hook as well.
 */
fun FragmentManager.popBackStackImmediateSafeById(id: Int, flags: Int): Boolean {
    return if (!isStateSaved) {
        popBackStackImmediate(id, flags)
    } else {
        hook {
            popBackStackImmediate(id, flags)
        }
    }
}

fun FragmentManager.popBackStackImmediateSafeByName(name: String?, flags: Int): Boolean {
    return if (!isStateSaved) {
        popBackStackImmediate(name, flags)
    } else {
        hook {
            popBackStackImmediate(name, flags)
        }
    }
}
