package app.util

/**
 * Version made of three components, each in the range 0 to 255.
 *
 * @param major The major version, the first component.
 * @param minor The minor version, the second component.
 * @param patch The patch version, the third component.
 * @property major major version
 * @property minor minor version
 */
class Version(val major: Int, val minor: Int, val patch: Int) :
    Comparable<Version> {

    // All three components packed into one number, used for comparisons
    private val packedValue = (major shl 16) + (minor shl 8) + patch

    /**
     * Each component is limited to one byte so the shifted fields in packedValue never overlap.
     */
    init {
        require(major in 0..0xff && minor in 0..0xff && patch in 0..0xff) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    override fun compareTo(other: Version): Int {
        // Subtraction cannot overflow, because packed values stay below 2^24. For example, 1.4.10
        // packs to 65536 + 1024 + 10 = 66570.
        return packedValue - other.packedValue
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Version -> false
        else -> packedValue == other.packedValue
    }

    override fun hashCode() = packedValue

    override fun toString() = "$major.$minor.$patch"

    companion object {
        val CURRENT_VERSION = Version(1, 4, 10)
    }
}
