package inv.library.composite.container.model

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer

@JsonClass(generateAdapter = true)
data class PlainCompositeContainer(
    @JsonName(name = "type")
    val type: String
) : CompositeContainer() {
    /**
     * Wraps type in quotes, unlike the data class default output.
     */
    override fun toString(): String = "PlainCompositeContainer(type=\"$type\")"
}
