package app.exposure

import app.launch.ContentHandler
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new ContentHandler with the fixed argument 22.
 */
object DefaultModelFactory : Lambda<ContentHandler>(0), () -> ContentHandler {
    override fun invoke(): ContentHandler = ContentHandler(22)
}
