/*
 * Declares an annotation for annotation classes, kept in compiled output, whose level defaults to
 * ERROR.
 */
package annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class DeprecationNotice(val level: DeprecationLevel = DeprecationLevel.ERROR) {

    enum class DeprecationLevel {

        WARNING,

        ERROR
    }
}
