package accountstate

/**
 * Элемент списка счетов: [ActiveAccountViewState] или [InactiveAccountViewState]
 */
typealias BaseAccountViewState = ListItem
