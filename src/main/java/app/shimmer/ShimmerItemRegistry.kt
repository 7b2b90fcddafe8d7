package app.shimmer

import ru.pellalor.nova.composecore.shimmer.ShimmerType
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.Text
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Регистр шиммера у фичи.
 *
 * @param config Настройки шиммера фичи
 * @param items Набор стейтов для управления видимостью и наложением шиммера у конкретного элемента
 */
internal class ShimmerItemRegistry(private val config: ShimmerConfig) {

    /**
     * Keyed by element id. A null value counts as having no shimmer content.
     */
    val items: SnapshotStateMap<Int, ShimmerableItem?> = mutableStateMapOf()

    /**
     * Имеется ли в текущей фиче какие-либо шиммеры вообще
     */
    fun hasShimmer(): Boolean {
        return items.values.any {
            when (it?.item) {
                is Text.Shimmer -> true
                is Image.Shimmer -> true
                else -> false
            }
        }
    }

    /** Whether any slot of the cell shows a shimmer placeholder. */
    fun isShimmering(): Boolean = hasShimmer()

    /**
     * Нужно ли накладывать шиммер у конкретного элемента
     */
    fun isShimmerAt(id: Int): Boolean {
        // Manual: only this element's own content decides. Otherwise one shimmer placeholder
        // anywhere in the registry puts the overlay on every element.
        return if (config.type == ShimmerType.Manual) {
            when (val item = items[id]?.item) {
                is Text.Shimmer -> true
                is Image.Shimmer -> true
                else -> false
            }
        } else {
            items.values.any {
                when (it?.item) {
                    is Text.Shimmer -> true
                    is Image.Shimmer -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Нужно ли допустить до рендера конкретный элемент
     */
    fun isVisibleAt(id: Int): Boolean {
        // An unknown id, or an id mapped to null, is never rendered.
        val item = items[id] ?: return false
        val visible = item.isVisible

        return if (config.type != ShimmerType.Manual) {
            // An element that requires the overlay renders while any shimmer exists, even if
            // hidden. A visible element without that requirement renders only once no shimmer
            // remains.
            if (item.isRequiredInUniversal && isShimmerAt(id)) {
                true
            } else if (visible && !isShimmerAt(id)) {
                true
            } else {
                false
            }
        } else {
            // In Manual mode the result always equals isVisible.
            if (visible && isShimmerAt(id)) {
                true
            } else{
                if (visible) {
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShimmerItemRegistry

        if (config != other.config) return false
        if (items != other.items) return false
        if (hasShimmer() != other.hasShimmer()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + hasShimmer().hashCode()
        return result
    }
}
