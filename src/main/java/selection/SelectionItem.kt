package selection

/**
 * One option of a selection dialog: the [value] it stands for, the [title] shown for it and
 * whether it is [checked] in the current selection.
 */
data class SelectionItem<T>(
    @JvmField val value: T,
    @JvmField val title: String?,
    @JvmField val checked: Boolean,
)
