package app.welvelio.state

/**
 * The beginner's hint row at the top of the ideas list. It carries no data, so any two hint rows
 * are the same item.
 */
class HintItem : AdapterItem {
    override fun equals(other: Any?): Boolean = other is HintItem

    override fun hashCode(): Int = HintItem::class.hashCode()
}
