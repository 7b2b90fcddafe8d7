package accountstate

/**
 * Subclasses must supply a key; no default exists.
 */
sealed class ListItem {
    abstract val key: String

    /**
     * Номер договора элемента, по нему ищутся выбранный договор и его ошибка
     */
    val title: String
        get() = key
}
