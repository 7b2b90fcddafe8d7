package app.selection.disclaimer

/**
 * A row of a selection's screen list (text, authors, instruments, shimmers); the selection adapter
 * picks each row's holder by its type.
 */
interface ContentItem
