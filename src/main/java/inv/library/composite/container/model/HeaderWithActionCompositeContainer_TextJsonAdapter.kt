/*
 * Reads and writes the JSON object for HeaderWithActionCompositeContainer.Text, where "text" is
 * required and "contentDescription" may be absent so that its Kotlin default applies. fromJson
 * records in a bit mask whether the optional value arrived. From that mask it picks either the
 * normal constructor or the synthetic defaults constructor, which is found by reflection and
 * cached.
 */
package inv.library.composite.container.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HeaderWithActionCompositeContainer_TextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeaderWithActionCompositeContainer.Text>() {
  @Volatile
  private var constructorCache: Constructor<HeaderWithActionCompositeContainer.Text>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("text", "contentDescription")

  /**
   * This one String adapter serves both keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "text",
  )

  override fun fromJson(reader: JsonReader): HeaderWithActionCompositeContainer.Text {
    // Bit mask of constructor parameters that keep their default value
    var constructorDone = -1
    reader.beginObject()
    var text: String? = null
    var contentDescription: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          text =
              stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("text", "text", reader)
        }

        1 -> {
          contentDescription =
              stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "contentDescription",
                      "contentDescription",
                      reader,
                  )
          // Clears bit 1, which stands for contentDescription. An explicit null has already thrown
          // above, so the bit stays set only when the key is absent.
          constructorDone = constructorDone and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set), clearing bit 1 gives -3. So -3 means contentDescription
    // arrived, and the cast below cannot fail.
    if (constructorDone == -3) {
      return HeaderWithActionCompositeContainer.Text(
          text = text ?: throw Util.missingProperty("text", "text", reader),
          contentDescription = contentDescription as String,
      )
    } else {
      // Otherwise this uses the Kotlin-generated constructor taking (String, String, int mask,
      // DefaultConstructorMarker), so that contentDescription receives its declared default.
      val localConstructor: Constructor<HeaderWithActionCompositeContainer.Text> =
          this.constructorCache
          ?: HeaderWithActionCompositeContainer.Text::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorCache = it }
      // Passing the mask -1 makes that constructor substitute the default for contentDescription;
      // the trailing null fills the marker slot.
      return localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "text", reader),
          contentDescription,
          constructorDone,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HeaderWithActionCompositeContainer.Text?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("contentDescription")
    stringAdapter.toJson(writer, value_.contentDescription)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(61, "GeneratedJsonAdapter(HeaderWithActionCompositeContainer.Text)")
}
