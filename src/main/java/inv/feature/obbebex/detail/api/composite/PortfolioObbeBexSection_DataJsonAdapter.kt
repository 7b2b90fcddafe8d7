/*
 * Moshi adapter for PortfolioObbeBexSection.Data, mapping the single key marginStatuses to
 * statuses through a List of StatusData adapter. Reading skips other keys and throws when the list
 * is absent or null. Writing emits marginStatuses alone.
 */
package inv.feature.obbebex.detail.api.composite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection.Data
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection.StatusData
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PortfolioObbeBexSection_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  private val options: Options = Options.of("marginStatuses")

  /**
   * Each array element goes through the StatusData adapter that Moshi resolves for that type.
   */
  private val statusesAdapter: JsonAdapter<List<StatusData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StatusData::class.java), emptySet(),
      "statuses")

  override fun fromJson(reader: JsonReader): Data {
    var statuses: List<StatusData>? = null

    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            statuses = statusesAdapter.fromJson(reader)
            // An empty array passes and yields an empty list; only a JSON null or an absent key
            // fails.
            if (statuses == null) {
              throw Util.unexpectedNull("statuses", "marginStatuses", reader)
            }
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
    }
    return Data(
        statuses = statuses ?: throw Util.missingProperty("statuses", "marginStatuses", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("marginStatuses")
      statusesAdapter.toJson(writer, value.statuses)
      endObject()
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(PortfolioObbeBexSection.Data)"
}
