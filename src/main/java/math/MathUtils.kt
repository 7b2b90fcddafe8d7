package math

/** Small numeric helpers. */
object MathUtils {

    /** Goes from [start] towards [end] by [fraction] of the way, then adds [offset]. */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, offset: Float): Float = (end - start) * fraction + offset

    /** [value] kept within [min] and [max]. */
    @JvmStatic
    fun clamp(min: Float, value: Float, max: Float): Float = value.coerceIn(min, max)
}
