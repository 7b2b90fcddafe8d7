package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

internal class StockTypeQuickFilterDtoJsonAdapter(
  moshi: Moshi) : JsonAdapter<StockTypeQuickFilterDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("typeName", "title")

  private val typeNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeName")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): StockTypeQuickFilterDto {
    var typeName: String? = null
    var title: String? = null
    reader.b()
    while (reader.hasNext()) {
      when (reader.A(options)) {
        // There is no null check here, so a JSON null or a missing "typeName" leaves typeName
        // null, which the model allows.
        0 -> typeName = typeNameAdapter.fromJson(reader)
        // Unlike typeName, title throws on null here, and it also throws after the loop if it
        // never appeared.
        1 -> title = titleAdapter.fromJson(reader)
            ?: throw c_2.n("title", "title", reader)
        -1 -> {
          reader.C()
          reader.j()
        }
      }
    }
    reader.d()
    return StockTypeQuickFilterDto(
      typeName = typeName,
      title = title ?: throw c_2.h("title", "title", reader)
    )
  }

  override fun toJson(writer: l_2, value_: StockTypeQuickFilterDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("typeName")
    typeNameAdapter.toJson(writer, value_.typeName)
    writer.u("title")
    titleAdapter.toJson(writer, value_.title)
    writer.r()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StockTypeQuickFilterDto)"
}
