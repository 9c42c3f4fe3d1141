/*
 * Header kinds that split the download dialog rows into two sections.
 */
package app.download4

enum class SectionType {
    INSTALLED,
    OTHER,
}
