/*
 * Returns the fragment given at construction each time it is invoked.
 */
package app.exposure

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/** Fragment Provider */
internal class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
