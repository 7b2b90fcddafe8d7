/*
 * Converts QualeNoData to and from JSON in one streaming pass, without reflection. fromJson
 * matches each key against the options table, stores each value in a local, skips unknown keys and
 * builds the data class once the object ends. Only instruments is checked: it may be neither null
 * nor missing. toJson writes all eight keys in a fixed order through the same field adapters, so
 * the two directions share the same key names.
 */
package inv.feature.qualeno.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Kotlin Moshi Adapter
 */
public class QualeNoDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QualeNoData>() {
  /**
   * A key's index in this table is the branch number used in fromJson, so reordering or inserting
   * names means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "img",
      "timeCreated", "disclaimer", "chips", "instruments", "previewDescription")

  /**
   * One nullable String adapter serves all six string fields; the "title" argument only labels the
   * lookup in error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "title")

  private val chipsListOfChipNullableAdapter: JsonAdapter<List<Chip>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Chip::class.java),
      emptySet(), "chips")

  /**
   * Although it is typed as non-null, Moshi's list adapter returns null for a JSON null, which
   * fromJson turns into an error.
   */
  private val instrumentsListOfInstrumentAdapter: JsonAdapter<List<Instrument>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Instrument::class.java),
      emptySet(), "instruments")

  /**
   * A key that never appears leaves its local at null. A key that appears twice is overwritten, so
   * the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): QualeNoData {
    var title: String? = null
    var description: String? = null
    var img: String? = null
    var timeCreated: String? = null
    var disclaimer: String? = null
    var chips: List<Chip>? = null
    var instruments: List<Instrument>? = null
    var previewDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
          // An unrecognised key is consumed together with its value so the reader stays positioned
          // on the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> img = stringAdapter.fromJson(reader)
        3 -> timeCreated = stringAdapter.fromJson(reader)
        4 -> disclaimer = stringAdapter.fromJson(reader)
        5 -> chips = chipsListOfChipNullableAdapter.fromJson(reader)
        // An explicit "instruments": null fails here with the JSON path, instead of being reported
        // later as a missing property.
        6 -> instruments = instrumentsListOfInstrumentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("instruments", "instruments", reader)
        7 -> previewDescription = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If the key never appeared, instruments is still null and missingProperty throws. For example
    // {"title":"a"} fails, while {"instruments":[]} yields an object with every other field null.
    return QualeNoData(
        title = title,
        description = description,
        img = img,
        timeCreated = timeCreated,
        disclaimer = disclaimer,
        chips = chips,
        instruments = instruments ?: throw Util.missingProperty("instruments", "instruments",
            reader),
        previewDescription = previewDescription
    )
  }

  /**
   * A null value is refused; callers that must write null need the nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: QualeNoData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("img")
    stringAdapter.toJson(writer, value_.img)
    writer.name("timeCreated")
    stringAdapter.toJson(writer, value_.timeCreated)
    writer.name("disclaimer")
    stringAdapter.toJson(writer, value_.disclaimer)
    writer.name("chips")
    chipsListOfChipNullableAdapter.toJson(writer, value_.chips)
    writer.name("instruments")
    instrumentsListOfInstrumentAdapter.toJson(writer, value_.instruments)
    writer.name("previewDescription")
    stringAdapter.toJson(writer, value_.previewDescription)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(QualeNoData)"
}
