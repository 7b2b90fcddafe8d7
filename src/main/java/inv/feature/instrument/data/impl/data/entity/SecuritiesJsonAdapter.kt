package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

internal class SecuritiesJsonAdapter(
  moshi: Moshi) : JsonAdapter<Securities>() {

  /**
   * Each name's position in this list is the case number that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("securities")

  private val securitiesAdapter: JsonAdapter<List<Security>> = moshi.adapter(
    n_2.d(List::class.java, Security::class.java),
    emptySet(), "securities")

  /**
   * A "securities" key that holds null throws inside the loop, and a missing key throws after it.
   * Unknown keys go to the -1 branch.
   */
  override fun fromJson(reader: JsonReader): Securities {
    var securities: List<Security>? = null
    reader.b()
    while (reader.hasNext()) {
      when (reader.A(options)) {
        0 -> securities = securitiesAdapter.fromJson(reader)
          ?: throw c_2.n("securities", "securities", reader)
        -1 -> {
          reader.C()
          reader.j()
        }
      }
    }
    reader.d()
    return Securities(
      securities = securities ?: throw c_2.h("securities", "securities", reader)
    )
  }

  /**
   * A null value throws instead of being written.
   */
  override fun toJson(writer: l_2, value_: Securities?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("securities")
    securitiesAdapter.toJson(writer, value_.securities)
    writer.r()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Securities)"
}
