package text

import androidx.compose.ui.text.AnnotatedString
import app.compose.text.ComposableTextEntry

data class SegmentedText(
    val text: AnnotatedString,
    val contentDescription: String,
    val inlineContent: Map<String, ComposableTextEntry> = emptyMap(),
) {
    companion object {
        val EMPTY = SegmentedText(
            text = AnnotatedString(""),
            contentDescription = "",
        )
    }
}
