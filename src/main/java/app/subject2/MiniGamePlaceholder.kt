/*
 * Declares an empty class with no members or behaviour.
 */
package app.subject2

class MiniGamePlaceholder {
}
