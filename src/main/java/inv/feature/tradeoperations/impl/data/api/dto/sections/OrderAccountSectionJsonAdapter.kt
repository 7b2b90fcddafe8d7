package inv.feature.tradeoperations.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import pg.l_2
import pg.n_2
import json.c_2

/**
 * GeneratedJsonAdapter for [OrderAccountSection].
 */
internal class OrderAccountSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderAccountSection>() {
  /**
   * Positions 0–3 match the branches in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content",
      "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The property is data, but it is read and written under the JSON key content.
   */
  private val dataAdapter: JsonAdapter<OrderAccountSection.Data> =
      moshi.adapter(OrderAccountSection.Data::class.java, emptySet(), "data")

  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(n_2.d(CompositeContainer::class.java,
      n_2.f(Any::class.java)), emptySet(), "container")

  override fun fromJson(reader: JsonReader): OrderAccountSection {
    var id: Int? = null
    var type: String? = null
    var data_: OrderAccountSection.Data? = null
    var container: CompositeContainer<*>? = null
    reader.b()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.C()
          reader.j()
        }
        0 -> id = intAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw c_2.n("type", "type",
            reader)
        2 -> data_ = dataAdapter.fromJson(reader) ?: throw c_2.n("data_",
            "content", reader)
        3 -> container = containerAdapter.fromJson(reader) ?: throw
            c_2.n("container", "container", reader)
      }
    }
    reader.d()
    // No field has a default, so the constructor is called directly. A missing field throws here
    // after the whole object is read, while an explicit null already threw during the loop.
    return OrderAccountSection(
        id = id ?: throw c_2.h("id", "id", reader),
        type = type ?: throw c_2.h("type", "type", reader),
        data = data_ ?: throw c_2.h("data_", "content", reader),
        container = container ?: throw c_2.h("container", "container", reader)
    )
  }

  override fun toJson(writer: l_2, value: OrderAccountSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("id")
    intAdapter.toJson(writer, value.id)
    writer.u("type")
    stringAdapter.toJson(writer, value.type)
    writer.u("content")
    dataAdapter.toJson(writer, value.data)
    writer.u("container")
    containerAdapter.toJson(writer, value.container)
    writer.r()
  }

  /**
   * 41 is the exact text length: 21 for the prefix, 19 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderAccountSection").append(')')
    }
}
