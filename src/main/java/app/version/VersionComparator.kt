package app.version

/**
 * A version name such as "5.12.3" compared part by part as numbers: "5.12" is higher than "5.9",
 * a missing part counts as 0 ("5.1" equals "5.1.0"), and a part keeps only its leading digits
 * ("3-beta" counts as 3). A null or empty name counts as "0".
 */
class VersionComparator(versionName: String?) {

    private val parts: List<Int> = (versionName ?: "").split(".").map { part ->
        part.trim().takeWhile { it.isDigit() }.toIntOrNull() ?: 0
    }

    private fun compare(other: VersionComparator): Int {
        val size = maxOf(parts.size, other.parts.size)
        for (i in 0 until size) {
            val diff = parts.getOrElse(i) { 0 } - other.parts.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }

    fun isHigherThan(versionName: String?): Boolean = compare(VersionComparator(versionName)) > 0

    fun isAtLeast(other: VersionComparator): Boolean = compare(other) >= 0
}
