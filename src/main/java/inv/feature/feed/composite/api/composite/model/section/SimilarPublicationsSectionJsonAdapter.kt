/*
 * Converts SimilarPublicationsSection objects to and from a JSON object with the keys "id",
 * "type", "content" and "container". Each key has its own delegate adapter, taken from the Moshi
 * instance once at construction. fromJson reads the keys in any order into nullable locals and
 * builds the section only after the whole object is consumed. toJson writes the keys in one fixed
 * order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.Types.subtypeOf
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import x41.CompositeContainer

public class SimilarPublicationsSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<SimilarPublicationsSection>() {
  /**
   * selectName returns the position of the key in this list, which picks the matching when branch
   * in fromJson: 0 for "id", 1 for "type", 2 for "content", 3 for "container". It returns -1 for
   * any other key.
   */
  private val options: Options = Options.of("id", "type", "content", "container")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val contentAdapter: JsonAdapter<SimilarPublicationsContent> =
      moshi.adapter(SimilarPublicationsContent::class.java, emptySet(), "data")

  /**
   * Asks Moshi for CompositeContainer with a `? extends Object` argument, which is the Java form
   * of the star-projected CompositeContainer<*> held by the section.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(newParameterizedType(CompositeContainer::class.java, subtypeOf(Any::class.java)), emptySet(),
      "container")

  public override fun fromJson(reader: JsonReader): SimilarPublicationsSection = reader.let {
    var id: Int? = null
    var type: String? = null
    var content: SimilarPublicationsContent? = null
    var container: CompositeContainer<*>? = null
    it.beginObject()
    while (it.hasNext()) {
      // If a key repeats in the input, the later value overwrites the earlier one, so the last
      // occurrence wins.
      when (it.selectName(options)) {
        0 -> id = idAdapter.fromJson(it) ?: throw unexpectedNull("id", "id", it)
        1 -> type = typeAdapter.fromJson(it) ?: throw unexpectedNull("type", "type", it)
        // The JSON key "content" fills the section's data property. Errors therefore name "data_"
        // as the property and "content" as the JSON key.
        2 -> content = contentAdapter.fromJson(it) ?: throw unexpectedNull("data_", "content", it)
        3 -> container = containerAdapter.fromJson(it) ?: throw unexpectedNull("container", "container", it)
        -1 -> {
          // Unknown name, skip it.
          it.skipName()
          it.skipValue()
        }
      }
    }
    it.endObject()
    // Runs only after endObject, so every key has been read. A local that is still null means its
    // key was absent, and missingProperty is thrown for it.
    SimilarPublicationsSection(
        id = id ?: throw missingProperty("id", "id", it),
        type = type ?: throw missingProperty("type", "type", it),
        data = content ?: throw missingProperty("data_", "content", it),
        container = container ?: throw missingProperty("container", "container", it)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SimilarPublicationsSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.data)
    writer.name("container")
    containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

  /**
   * The capacity 48 is 21 characters for "GeneratedJsonAdapter(", 26 for the type name and 1 for
   * ")", so the builder never has to grow.
   */
  public override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("SimilarPublicationsSection").append(')')
  }
}
