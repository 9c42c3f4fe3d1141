package app.parcel

/**
 * Source-retained marker for properties.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class SourceRetainedMarker
