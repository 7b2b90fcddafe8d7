package app.util

import app.util.b_2
import hashing.HashCodes
import z0.u_2

/**
 * Describes the properties of a specific color space such as its name, its model and its id.
 */
abstract class ColorSpace(
    val model: Long,
    /**
     * Returns the unique, human-readable name of this color space. The name contains
     * at least one character.
     *
     * @return The name of this color space, never null.
     */
    val name: String,
    /**
     * Returns the native index of this color space.
     *
     * @return An integer between -1 and 63
     */
    val id: Int
) {
    /**
     * Converts the specified color expressed in this color space to CIE XYZ.
     *
     * @param v A float array of size >= 3 where the components to convert are stored in the first three entries.
     * @return A float array of size >= 3 with the converted CIE XYZ components in the first three entries.
     */
    abstract fun toXyz(v: FloatArray): FloatArray

    /**
     * Convert the specified color in CIE XYZ to this color space.
     *
     * @param v A float array where the components to convert are stored in the first three entries.
     * @return A float array with the converted components in the first three entries.
     */
    abstract fun fromXyz(v: FloatArray): FloatArray

    /**
     * Returns the minimum allowed value for the specified component.
     *
     * @param component The index of the component.
     *
     * @return The minimum allowed value for the component.
     */
    abstract fun getMin(component: Int): Float

    /**
     * Returns the maximum allowed value for the specified component.
     *
     * @param component The index of the component.
     *
     * @return The maximum allowed value for the component.
     */
    abstract fun getMax(component: Int): Float

    init {
        // The name has a non-null type, so only the empty string can be rejected here; a name made
        // only of spaces passes.
        if (name.isEmpty()) {
            throw IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character")
        }
        // Both bounds are inclusive: ids -1 and 63 pass, while -2 and 64 throw.
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
    }

    /**
     * Converts the color given by its three components in this color space to CIE XYZ
     * and returns its Z coordinate.
     *
     * @return The Z coordinate of the color.
     */
    open fun computeZ(x: Float, y: Float, z: Float): Float {
        // This converts the whole color again, because packXy keeps only X and Y.
        val xyz1 = toXyz(floatArrayOf(x, y, z))
        return xyz1[2]
    }

    /**
     * Converts the color given by its three components in this color space to CIE XYZ
     * and packs its X and Y coordinates into a single value, X in the upper 32 bits.
     */
    open fun packXy(v0: Float, v1: Float, v2: Float): Long {
        val xyz = toXyz(floatArrayOf(v0, v1, v2))
        val x = xyz[0]
        val y = xyz[1]
        // Y is masked because toLong sign-extends. Y = -1f has bits 0xBF800000, and without the
        // mask the upper 32 bits would become all ones and overwrite X.
        return (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFFL)
    }

    /**
     * Converts the CIE XYZ coordinates into this color space and packs the result
     * together with [a] as a color of [colorSpace].
     */
    open fun xyzaToColor(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpace): Long {
        // The upper 32 bits of the model hold the component count.
        val values = FloatArray((model shr 32).toInt())
        // fromXyz reads only the first three entries, and any further entries stay 0. A component
        // count below 3 makes these writes throw.
        values[0] = x
        values[1] = y
        values[2] = z
        val color = fromXyz(values)
        return u_2.a(color[0], color[1], color[2], a, colorSpace)
    }

    /**
     * Indicates whether this color space is wide-gamut.
     *
     * @return True if this color space is wide-gamut, false otherwise.
     */
    open val isWideGamut: Boolean
        get() {
            // Subclasses override this. Only those that do so report a wide gamut.
            return false
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal to a parent instance,
        // even with the same name, id and model.
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace

        if (id != other.id) return false
        if (name != other.name) return false

        return b_2.a(model, other.model)
    }

    /**
     * This hash uses the same three fields that equals compares, so equal spaces hash equally.
     */
    override fun hashCode(): Int {
        val result = name.hashCode() * 31
        return HashCodes.combine(model, result, 31) + id
    }

    final override fun toString() = "$name (id=$id, model=${b_2.b(model)})"
}
