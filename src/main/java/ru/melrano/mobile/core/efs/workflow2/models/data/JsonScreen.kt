/*
 * Models one workflow screen that its own deserializer builds from JSON, and exposes title,
 * description, type, properties and widget areas with empty defaults. The deserializer reads the
 * screen object key by key. Four reserved keys fill the text and property slots, and every other
 * array-valued key becomes a widget area named after that key. The header, widgets and footer
 * getters look up those area names, and the analytics values are read from the properties map.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.node.ArrayNode
import java.io.Serializable
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import ru.melrano.mobile.core.efs.workflow2.processor.utils.stringProperty
import ru.melrano.mobile.core.efs.workflow2.processor.utils.stringsProperty

@JsonDeserialize(using = JsonScreen.ScreenJsonDeserialize::class)
data class JsonScreen(
    private var allWidgets: Map<String, List<Widget>>? = mutableMapOf(),
    private var internalTitle: String? = null,
    private var internalDescription: String? = null,
    private var internalType: String? = null,
    private var internalProperties: PropertyEntity? = null
) : Screen, Serializable {
    override val header: List<Widget>
        get() = allWidgets?.get("header") ?: emptyList()

    override val widgets: List<Widget>
        get() = allWidgets?.get("widgets") ?: emptyList()

    override val footer: List<Widget>
        get() = allWidgets?.get("footer") ?: emptyList()

    override val title: String
        get() = internalTitle ?: ""

    override val description: String
        get() = internalDescription ?: ""

    override val type: String
        get() = internalType ?: ""

    override val properties: Map<String, Property>
        get() = internalProperties?.propertiesMap ?: emptyMap()

    override val analyticsProperties: List<String>
        get() = properties.stringsProperty("paramsForAnalytic")

    override val analyticsProperty: String
        get() = properties.stringProperty("eventForAnalytic") ?: ""

    override fun getProperty(key: String): Property? = properties[key]

    override val widgetAreas: Map<String, List<Widget>>
        get() = (allWidgets ?: emptyMap()).toMap()

    class ScreenJsonDeserialize : JsonDeserializer<JsonScreen>() {
        override fun deserialize(p: JsonParser, ctxt: DeserializationContext): JsonScreen {
            var title: String? = null
            var description: String? = null
            var type: String? = null
            var properties: PropertyEntity? = null
            val areas = mutableMapOf<String, MutableList<Widget>>()

            // With no codec the tree is null, so the screen comes back with no widgets and empty
            // text fields.
            val node = p.codec?.readTree<JsonNode>(p)
            node?.fields()?.forEachRemaining {
                with(it.value) {
                    when {
                        it.key == "title" -> title = asText()
                        it.key == "description" -> description = asText()
                        it.key == "type" -> type = asText()
                        it.key == "properties" -> properties = p.codec?.treeToValue(this, PropertyEntity::class.java)
                        // Reserved keys are matched first, so any other array key, such as
                        // "sidebar", becomes an area; non-array values under other keys are
                        // ignored.
                        this is ArrayNode -> this.toList().forEach { widgetNode ->
                            try {
                                p.codec?.treeToValue(widgetNode, Widget::class.java)?.apply {
                                    // Appends to the area's list, or creates that list for the
                                    // key's first widget.
                                    areas[it.key]?.add(this) ?: run { areas[it.key] = mutableListOf(this) }
                                }
                            } catch (ignored: JsonProcessingException) {
                            }
                        }
                    }
                }
            }

            return JsonScreen(areas, title, description, type, properties)
        }
    }
}
