/*
 * Groups carousel items under a name and main type, with title, column count and priority supplied
 * by each of its two subclasses.
 */
package app.sollevel

import inv.network.entity.enums.MainType
import java.util.Objects

sealed class SelectionGroup(
    val name: String,
    val mainType: MainType
) : ReportMarker {
    abstract val title: String
    abstract val columns: Int
    abstract val priority: Int

    /**
     * Groups are equal when they share runtime class, name and mainType; title, items, priority
     * and columns are ignored, so the same name and type with different items compare equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val group = other as SelectionGroup
        return Objects.equals(name, group.name) && Objects.equals(mainType, group.mainType)
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    final override fun hashCode() = Objects.hash(name, mainType)

    class InstrumentGroup(
        name: String,
        mainType: MainType,
        override val title: String,
        val items: List<CarouselItem.YieldDatedItem>,
        override val priority: Int,
        override val columns: Int
    ) : SelectionGroup(name, mainType)

    class PromoGroup(
        name: String,
        mainType: MainType,
        override val title: String,
        val items: List<CarouselItem.FlaggedItem>,
        override val priority: Int,
        override val columns: Int
    ) : SelectionGroup(name, mainType)
}
