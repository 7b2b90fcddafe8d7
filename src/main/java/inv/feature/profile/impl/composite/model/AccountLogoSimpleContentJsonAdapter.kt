/*
 * Converts AccountLogoSimpleContent to and from JSON using Moshi's streaming reader and writer.
 * The list of entries is delegated to a List<AccountLogoSimpleFields> adapter obtained from the
 * Moshi instance. Each element therefore goes through whatever adapter Moshi holds for that
 * element type.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AccountLogoSimpleContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountLogoSimpleContent>() {
  private val options: Options = Options.of("logoSimpleFields")

  private val fieldsAdapter: JsonAdapter<List<AccountLogoSimpleFields>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AccountLogoSimpleFields::class.java), emptySet(), "fields")

  public override fun fromJson(reader: JsonReader): AccountLogoSimpleContent {
    var fields: List<AccountLogoSimpleFields>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for logoSimpleFields fails here with unexpectedNull, while an absent key
        // fails after the loop with missingProperty. If the key appears twice, the last value
        // wins.
        0 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
            "logoSimpleFields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountLogoSimpleContent(
        fields = fields ?: throw Util.missingProperty("fields", "logoSimpleFields", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AccountLogoSimpleContent?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logoSimpleFields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact length of the result: 21 characters of prefix, 24 of the type name
   * and one closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AccountLogoSimpleContent").append(')') }
}
