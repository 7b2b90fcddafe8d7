/*
 * Reads and writes ProviderScreenData as a JSON object with pagination and provider, handing each
 * to Moshi's adapter for its type. Neither field is required: a missing name or a JSON null leaves
 * the value null, and unknown names are skipped, so fromJson never throws for absent fields.
 * Writing emits both names in a fixed order.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.Provider
import com.squareup.moshi.JsonWriter

public class ProviderScreenDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProviderScreenData>() {
  /**
   * Index 0 is pagination and 1 is provider, matching the when branches below.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("pagination", "provider")

  public val paginationAdapter: JsonAdapter<FeedPagination?> = moshi.adapter(FeedPagination::class.java,
      emptySet(), "pagination")

  public val providerAdapter: JsonAdapter<Provider?> = moshi.adapter(Provider::class.java,
      emptySet(), "provider")

  /**
   * Capacity 40: 21 prefix characters, 18 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProviderScreenData").append(')') }

  public override fun fromJson(reader: JsonReader): ProviderScreenData {
    var pagination: FeedPagination? = null
    var provider: Provider? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @JsonName("pagination") pagination: FeedPagination?
          pagination = paginationAdapter.fromJson(reader)
        }
        1 -> {
          // @JsonName("provider") provider: Provider?
          provider = providerAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader positioned at the next name, even for nested
          // objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProviderScreenData(
      pagination = pagination,
      provider = provider
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProviderScreenData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    paginationAdapter.toJson(writer, value_.pagination)
    writer.name("provider")
    providerAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }
}
