/*
 * Display state that holds a single title string.
 */
package app.selection.disclaimer

data class TitleViewState(val title: String)
