package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

public class AccountLogoSimpleContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountLogoSimpleContent>() {
  /**
   * The position of each name here is the value selectName returns below, so the when branches
   * must stay in step.
   */
  private val options: Options = Options.of("logoSimpleFields")

  private val fieldsAdapter: JsonAdapter<List<AccountLogoSimpleFields>> =
      moshi.adapter(n_2.d(List::class.java,
      AccountLogoSimpleFields::class.java), emptySet(), "fields")

  public override fun fromJson(reader: JsonReader): AccountLogoSimpleContent {
    var fields: List<AccountLogoSimpleFields>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for logoSimpleFields fails here rather than becoming an empty list.
        0 -> fields = fieldsAdapter.fromJson(reader) ?: throw c_2.n("fields",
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
        fields = fields ?: throw c_2.h("fields", "logoSimpleFields", reader)
    )
  }

  public override fun toJson(writer: l_2, value_: AccountLogoSimpleContent?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("logoSimpleFields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.r()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AccountLogoSimpleContent").append(')') }
}
