package inv.feature.feed.composite.api.composite.model

import pg.JsonName
import pg.h_2

/**
 * Omitting contentDescription copies text into it, so {"text":"Hi"} gives Text("Hi", "Hi").
 */
@h_2(generateAdapter = true)
data class Text(
    @JsonName(name = "text")
    val text: String,
    @JsonName(name = "contentDescription")
    val contentDescription: String = text
) {
    companion object {
        @JvmField
        val EMPTY = Text("", "")
    }
}
