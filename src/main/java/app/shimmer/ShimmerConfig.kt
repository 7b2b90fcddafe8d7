/*
 * Bundles the theme, effect and type that shape a feature's shimmer, with value equality over all
 * three so configs built from equal parts compare and hash alike.
 */
package app.shimmer

import ru.pellalor.nova.composecore.shimmer.ShimmerEffect
import ru.pellalor.nova.composecore.shimmer.ShimmerType

/**
 * Конфигурация анимации шиммера
 */
class ShimmerConfig(
    val theme: ShimmerTheme,
    val effect: ShimmerEffect,
    val type: ShimmerType
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShimmerConfig

        if (theme != other.theme) return false
        if (effect != other.effect) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines the three hashes with the multiply-by-31 scheme, in the same order that equals
     * checks them.
     */
    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + effect.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
