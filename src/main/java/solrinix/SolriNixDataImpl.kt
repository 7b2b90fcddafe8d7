/*
 * SolriNixDataImpl adapts a suggest chip model to a SuggestChipItem by copying the model's texts,
 * icon, value and flags into private fields at construction. Its getters return those copies, so
 * later changes to the model are not seen. Only the selection state can change afterwards.
 * Equality, hashing and the string form cover all eight copied fields.
 */
package solrinix

import ru.pellalor.nova.components.icon.Icon
import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence

class SolriNixDataImpl(model: SuggestChipModel) : SuggestChipItem() {
    private val titleForUI = model.primaryText
    private val subtitleForUI = model.secondaryText
    private val shortValueToUI = model.alternateText
    private val fullValueToUI = model.hintText
    private val icon = model.icon
    private val valueToServer = model.value
    private val isDeletable = model.closeable
    /**
     * The only mutable field, which starts from the model's selected flag.
     */
    private var isSelected = model.selected

    override fun getPrimaryText(): AccessibilityCharSequence = titleForUI

    override fun getSecondaryText(): AccessibilityCharSequence = subtitleForUI

    override fun getAlternateText(): AccessibilityCharSequence = shortValueToUI

    override fun getHintText(): AccessibilityCharSequence = fullValueToUI

    override fun getIcon(): Icon = icon

    override fun getValue(): String = valueToServer

    override fun isCloseable(): Boolean = isDeletable

    override fun isSelected(): Boolean = isSelected

    /**
     * Changing selection also changes equals and hashCode results, so an item should not be
     * mutated while it is stored as a key in a hash-based collection.
     */
    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    /**
     * Two items are equal only when every copied field matches, including the current selection
     * state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolriNixDataImpl) return false

        if (titleForUI != other.titleForUI) return false
        if (subtitleForUI != other.subtitleForUI) return false
        if (shortValueToUI != other.shortValueToUI) return false
        if (fullValueToUI != other.fullValueToUI) return false
        if (icon != other.icon) return false
        if (valueToServer != other.valueToServer) return false
        if (isDeletable != other.isDeletable) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Combines the fields in the same order that equals compares them, using the 31-multiplier
     * scheme.
     */
    override fun hashCode(): Int {
        var result = titleForUI.hashCode()
        result = 31 * result + subtitleForUI.hashCode()
        result = 31 * result + shortValueToUI.hashCode()
        result = 31 * result + fullValueToUI.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + valueToServer.hashCode()
        // Booleans contribute 1 or 0
        result = 31 * result + (if (isDeletable) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    /**
     * Labels fields by their internal names rather than by the getter names.
     */
    override fun toString() = "SolriNixDataImpl(" +
            "titleForUI=$titleForUI, " +
            "subtitleForUI=$subtitleForUI, " +
            "shortValueToUI=$shortValueToUI, " +
            "fullValueToUI=$fullValueToUI, " +
            "icon=$icon, " +
            "valueToServer=$valueToServer, " +
            "isDeletable=$isDeletable, " +
            "isSelected=$isSelected" +
            ")"
}
