/*
 * Reads and writes Text JSON through Moshi, using one String adapter for both fields. fromJson
 * records in mask0 whether contentDescription arrived. If it did, the plain constructor runs;
 * otherwise a cached reflective constructor with a default mask lets Kotlin compute
 * contentDescription from text. toJson always writes both keys.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextJsonAdapter(moshi: Moshi) : JsonAdapter<Text>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "contentDescription")

  /**
   * Shared by both keys, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * Constructor with a default mask, cached on first use; a race between first calls only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Text>? = null

  override fun fromJson(reader: JsonReader): Text {
    reader.beginObject()
    var text: String? = null
    var contentDescription: String? = null
    // Every bit starts set, so every default stays requested until a key clears its bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
          }
          1 -> {
            contentDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentDescription", "contentDescription", reader)
            // Clears bit 1, the second parameter, so -1 becomes 0xfffffffd.
            mask0 = mask0 and 0xfffffffd.toInt()
          }
      }
    }
    reader.endObject()
    // This matches only when contentDescription was read, so the !! below cannot fail.
    return if (mask0 == 0xfffffffd.toInt()) {
      Text(text = text ?: throw Util.missingProperty("text", "text", reader),
          contentDescription = contentDescription!!)
    } else {
      // Example: {"text":"Hi"} leaves mask0 at -1 and passes a null contentDescription, which the
      // constructor replaces with "Hi".
      val localConstructor = constructorRef ?:
          Text::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "text", reader),
          contentDescription,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Text?) {
    // A null Text is rejected rather than written as JSON null.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("contentDescription")
    stringAdapter.toJson(writer, value_.contentDescription)
    writer.endObject()
  }

  /**
   * 26 is 21 for the prefix, 4 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Text")
      append(')')
  }
}
