/*
 * Wraps a Jackson JsonNode and reads typed values from it: a map of child wrappers, its text, or
 * an Int or String child looked up by key. Absent or JSON null values come back as null (or the
 * text NULL), while values of the wrong kind throw UnsupportedOperationException, a choice getInt
 * and getString hand to failNotType.
 */
package app.config

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.IntNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.node.NumericNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.node.TextNode
import kotlin.reflect.KClass

data class ConfigNode(val rootNode: JsonNode) {

    // GET CONTENT

    fun asMap(): LinkedHashMap<String, ConfigNode>? {
        // Collecting into a LinkedHashMap keeps the object's field order; arrays and scalar nodes
        // throw, while null or missing nodes give null.
        return when (rootNode) {
            is ObjectNode -> rootNode.fields().asSequence().associateTo(LinkedHashMap()) {
                it.key to ConfigNode(it.value)
            }
            is ArrayNode -> throw UnsupportedOperationException("Config: failed to get Map. This node is an Array!")
            is NullNode, is MissingNode -> null
            else -> throw UnsupportedOperationException(
                "Config: failed to get Map. This node is not a Map (" + rootNode.nodeType + ")!"
            )
        }
    }

    fun asText(): String {
        // Null and missing nodes give the literal text NULL rather than Jackson's own rendering.
        return when (rootNode) {
            is NullNode, is MissingNode -> "NULL"
            else -> rootNode.asText()
        }
    }

    // STD TYPES

    fun getInt(key: String): Int? {
        // path never returns null: an absent key gives a MissingNode, which reaches failNotType
        // and ends in null.
        val child = rootNode.path(key)
        return when {
            child is IntNode -> child.intValue()
            // Other numeric nodes pass only when Jackson can convert them to Int, so a long 5
            // gives 5 while 10000000000 throws.
            child is NumericNode -> {
                if (child.canConvertToInt()) {
                    child.asInt()
                } else {
                    throw UnsupportedOperationException("Config: failed to get Int. This node is not an Int (\"$child\")!")
                }
            }
            // Quoted numbers are parsed too, so "42" gives 42, while "4.2" is rethrown as
            // UnsupportedOperationException.
            child is TextNode -> {
                try {
                    java.lang.Integer.parseInt(child.textValue())
                } catch (ex: NumberFormatException) {
                    throw UnsupportedOperationException("Config: failed to get Int. This node is not an Int (\"${child.textValue()}\")!")
                }
            }
            else -> {
                // failNotType throws for every other node kind, so this null is reached only for a
                // missing key or JSON null.
                failNotType(child, Int::class)
                null
            }
        }
    }

    fun getString(key: String): String? {
        val child = rootNode.path(key)
        return when (child) {
            is TextNode -> child.textValue()
            else -> {
                failNotType(child, String::class)
                null
            }
        }
    }

    /**
     * Returns normally only for null or missing nodes; any other node throws.
     */
    fun <T : Any> failNotType(node: JsonNode, kc: KClass<T>) {
        val valueName = kc.simpleName
        when {
            node is NullNode || node is MissingNode -> Unit
            node is ArrayNode ->
                throw UnsupportedOperationException("Config: failed to get $valueName value. This node is array!")
            node is ObjectNode ->
                throw UnsupportedOperationException("Config: failed to get $valueName value. This node is object!")
            else ->
                throw UnsupportedOperationException("Config: failed to get $valueName value. This node is not $valueName (" + node.nodeType + ")!")
        }
    }
}
