/*
 * The test class is its own LifecycleOwner, moving a LifecycleRegistry by hand between CREATED and
 * STARTED. The first test observes while started and expects a later value to arrive. The second
 * builds NonStickyLiveData with the initial value "old" and observes while only created. It then
 * starts the lifecycle and sets "new", expecting the observer to see only "new".
 */
package app.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NonStickyLiveDataTest : LifecycleOwner {

    /**
     * JUnit creates a new instance for each test, so every test starts with a fresh registry in
     * the INITIALIZED state until it sets one.
     */
    override val lifecycle = LifecycleRegistry(this)

    @Test
    fun anObserverGetsTheValueSetAfterItRegisters() {
        lifecycle.currentState = Lifecycle.State.STARTED
        val data = NonStickyLiveData<String>()
        val seen = mutableListOf<String>()
        data.observe(this) { seen.add(it) }
        data.value = "new"
        assertEquals("new", seen.last())
    }

    @Test
    fun anObserverAddedAfterAValueGetsOnlyTheValuesSetLater() {
        lifecycle.currentState = Lifecycle.State.CREATED
        val data = NonStickyLiveData("old")
        val seen = mutableListOf<String>()
        data.observe(this) { seen.add(it) }
        // STARTED makes the observer active, and a value held before it registered would be
        // delivered here. The one-element list compared below would then fail.
        lifecycle.currentState = Lifecycle.State.STARTED
        data.value = "new"
        assertEquals(listOf("new"), seen)
    }
}
