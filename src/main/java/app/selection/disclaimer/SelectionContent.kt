/*
 * A closed set of content blocks: nothing, a title, plain text, an author list or a list of
 * instruments.
 */
package app.selection.disclaimer

sealed class SelectionContent {
    object Empty : SelectionContent()

    data class Title(val title: String) : SelectionContent()

    data class Text(val text: String) : SelectionContent()

    data class Authors(val authors: List<String>) : SelectionContent()

    data class Instruments(val instrumentList: List<SelectionInstrument>) : SelectionContent()
}
