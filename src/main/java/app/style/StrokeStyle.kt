/*
 * Describes how text outlines are stroked: width, miter limit and integer cap and join codes,
 * compared by value so equal settings count as the same style.
 */
package app.style

import graphics.PathEffect
import graphics.StrokeCap
import graphics.StrokeJoin

class StrokeStyle(
    val strokeWidth: Float = 0f,
    val strokeMiter: Float = 4f,
    val cap: Int = 0,
    val join: Int = 0
) : BondInfo() {

    val pathEffect: PathEffect? = null

    /**
     * Equality covers all five properties, including pathEffect, and hashCode combines the same
     * ones so equal styles hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false

        if (strokeWidth != other.strokeWidth) return false
        if (strokeMiter != other.strokeMiter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = strokeWidth.hashCode()
        result = 31 * result + strokeMiter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    /**
     * Cap and join are printed through their fromValue lookups rather than as raw integers.
     */
    override fun toString(): String {
        return "Stroke(width=$strokeWidth, miter=$strokeMiter, cap=${StrokeCap.fromValue(cap)}, " +
                "join=${StrokeJoin.fromValue(join)}, pathEffect=$pathEffect)"
    }
}
