/*
 * Declares an annotation, kept in compiled output, that names one or more annotation classes and
 * can sit on classes, functions, properties, accessors, parameters, files and type aliases.
 */
package annotations

import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS, AnnotationTarget.PROPERTY,
    AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FILE, AnnotationTarget.TYPEALIAS
)
annotation class OptInMarker(val markerClass: Array<KClass<out Annotation>>)
