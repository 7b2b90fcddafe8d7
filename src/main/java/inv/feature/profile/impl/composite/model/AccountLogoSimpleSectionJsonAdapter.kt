package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import pg.l_2
import pg.n_2
import json.c_2

public class AccountLogoSimpleSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountLogoSimpleSection>() {
  /**
   * Order sets the selectName indices 0 to 3 used in fromJson.
   */
  private val options: Options = Options.of("id", "type", "content", "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The last argument is the Kotlin property name data, while the JSON key is content.
   */
  private val contentAdapter: JsonAdapter<AccountLogoSimpleContent> =
      moshi.adapter(AccountLogoSimpleContent::class.java, emptySet(), "data")

  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)),
      emptySet(), "container")

  public override fun fromJson(reader: JsonReader): AccountLogoSimpleSection {
    var id: Int? = null
    var type: String? = null
    var data_: AccountLogoSimpleContent? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw c_2.n("type", "type", reader)
        // Errors name both the property data_ and the JSON key content, so a failure points at the
        // content key.
        2 -> data_ = contentAdapter.fromJson(reader) ?: throw c_2.n("data_", "content",
            reader)
        3 -> container = containerAdapter.fromJson(reader) ?: throw c_2.n("container",
            "container", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys absent from the object fail here; keys present as null already failed inside
    // the loop.
    return AccountLogoSimpleSection(
        id = id ?: throw c_2.h("id", "id", reader),
        type = type ?: throw c_2.h("type", "type", reader),
        data = data_ ?: throw c_2.h("data_", "content", reader),
        container = container ?: throw c_2.h("container", "container", reader)
    )
  }

  public override fun toJson(writer: l_2, value_: AccountLogoSimpleSection?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("id")
    intAdapter.toJson(writer, value_.id)
    writer.u("type")
    stringAdapter.toJson(writer, value_.type)
    // data is written under content, the key fromJson expects, so output parses back into the same
    // section.
    writer.u("content")
    contentAdapter.toJson(writer, value_.data)
    writer.u("container")
    containerAdapter.toJson(writer, value_.container)
    writer.r()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AccountLogoSimpleSection").append(')') }
}
