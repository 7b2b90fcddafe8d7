/*
 * Converts PlaceItem to and from a JSON object with the keys campaignId, templateId, hasDoc and
 * preview. fromJson reads the object in one pass and matches each key against a prebuilt options
 * table. It keeps the values in local nullable variables and builds PlaceItem only after
 * endObject, so keys may come in any order. toJson writes the four keys in a fixed order. The
 * constructor looks up every field adapter, so the given Moshi must be able to supply one for
 * Preview.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PlaceItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaceItem>() {
  /**
   * The order of these names sets the index that selectName returns: 0 campaignId, 1 templateId, 2
   * hasDoc, 3 preview. Reordering them means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "templateId", "hasDoc", "preview")

  private val campaignIdAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java,
      emptySet(),
      "campaignId",
  )

  private val hasDocAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java,
      emptySet(),
      "hasDoc",
  )

  private val previewAdapter: JsonAdapter<Preview> = moshi.adapter(
      Preview::class.java,
      emptySet(),
      "preview",
  )

  override fun fromJson(reader: JsonReader): PlaceItem {
    var campaignId: Int? = null
    var templateId: Int? = null
    var hasDoc: Boolean? = null
    var preview: Preview? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaignId = campaignIdAdapter.fromJson(reader) ?: throw unexpectedNull("campaignId",
            "campaignId", reader)
        // templateId reuses the Int adapter built for campaignId. For both keys a JSON null throws
        // at that key instead of being stored.
        1 -> templateId = campaignIdAdapter.fromJson(reader) ?: throw unexpectedNull("templateId",
            "templateId", reader)
        2 -> hasDoc = hasDocAdapter.fromJson(reader) ?: throw unexpectedNull("hasDoc", "hasDoc",
            reader)
        3 -> preview = previewAdapter.fromJson(reader) ?: throw unexpectedNull("preview", "preview",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, nested objects included, so
          // extra fields in the input do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks run only after the whole object is read. A repeated key keeps its last
    // value, and a key that is absent throws here.
    return PlaceItem(
        campaignId = campaignId ?: throw missingProperty("campaignId", "campaignId", reader),
        templateId = templateId ?: throw missingProperty("templateId", "templateId", reader),
        hasDoc = hasDoc ?: throw missingProperty("hasDoc", "hasDoc", reader),
        preview = preview ?: throw missingProperty("preview", "preview", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PlaceItem?) {
    if (value == null) {
      // Only a non-null PlaceItem can be written; a null top-level value is rejected here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaignId")
    campaignIdAdapter.toJson(writer, value.campaignId)
    writer.name("templateId")
    campaignIdAdapter.toJson(writer, value.templateId)
    writer.name("hasDoc")
    hasDocAdapter.toJson(writer, value.hasDoc)
    writer.name("preview")
    previewAdapter.toJson(writer, value.preview)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("PlaceItem").append(')')
  }
}
