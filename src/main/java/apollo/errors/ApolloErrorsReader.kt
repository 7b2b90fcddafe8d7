/*
 * Parses the GraphQL "errors" JSON value from a JsonReader into a list of Apollo Error objects. A
 * JSON null gives an empty list. Otherwise each object in the array is read key by key: message,
 * locations, path and extensions go to their own Error fields, and every other key is kept as a
 * non-standard field. The reader ends just past the consumed value.
 */
package apollo.errors

import com.apollographql.apollo3.annotations.ApolloInternal
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonReader.Token
import com.apollographql.apollo3.api.json.JsonReader.Token.NULL
import com.apollographql.apollo3.api.json.readAny

@OptIn(ApolloInternal::class)
object ApolloErrorsReader {

    fun readErrors(reader: JsonReader): List<Error> {
        // The null token must be consumed so the reader moves past it, and the caller gets an
        // empty list rather than null.
        if (reader.peek() == NULL) {
            reader.nextNull()
            return emptyList()
        }
        return buildList {
            reader.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()
                // If "message" is missing or its string reads as null, the Error gets an empty
                // message.
                var message = ""
                var locations: List<Error.Location>? = null
                var path: List<Any?>? = null
                var extensions: Map<String, Any?>? = null
                var customAttributes: MutableMap<String, Any?>? = null
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "message" -> message = reader.nextString() ?: ""
                        "locations" -> locations = if (reader.peek() == NULL) {
                            reader.nextNull()
                            null
                        } else {
                            buildList {
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    reader.beginObject()
                                    // A location object without "line" or "column" keeps -1 for
                                    // that coordinate, and unknown keys inside it are skipped.
                                    var line = -1
                                    var column = -1
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            "line" -> line = reader.nextInt()
                                            "column" -> column = reader.nextInt()
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    add(
                                        Error.Location(
                                            line = line,
                                            column = column,
                                        )
                                    )
                                }
                                reader.endArray()
                            }
                        }
                        "path" -> path = if (reader.peek() == NULL) {
                            reader.nextNull()
                            null
                        } else {
                            buildList {
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    when (reader.peek()) {
                                        // Numeric segments become Int list indices and every other
                                        // token is read as a string; null entries are dropped by
                                        // filterNotNull when the Error is built.
                                        Token.NUMBER, Token.LONG -> add(reader.nextInt())
                                        else -> add(reader.nextString())
                                    }
                                }
                                reader.endArray()
                            }
                        }
                        "extensions" -> extensions = reader.readAny() as? Map<String, Any?>
                        else -> {
                            // The map is created on the first unknown key, so it stays null for an
                            // error that has only the standard keys. Each value is kept as
                            // whatever readAny decodes.
                            if (customAttributes == null) {
                                customAttributes = mutableMapOf()
                            }
                            customAttributes[name] = reader.readAny()
                        }
                    }
                }
                reader.endObject()
                // The "extensions" value is used only if it decodes to a map; any other shape
                // leaves extensions null.
                add(
                    Error(
                        message = message,
                        locations = locations,
                        path = path?.filterNotNull(),
                        extensions = extensions,
                        nonStandardFields = customAttributes,
                    )
                )
            }
            reader.endArray()
        }
    }
}
