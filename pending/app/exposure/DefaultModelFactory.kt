package app.exposure

import app.launch.PackageLauncher
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new PackageLauncher with the fixed argument 22.
 */
object DefaultModelFactory : Lambda<PackageLauncher>(0), () -> PackageLauncher {
    override fun invoke(): PackageLauncher = PackageLauncher(22)
}
