/*
 * Converts AccountLogoSimpleSection to and from a JSON object with the keys id, type, content and
 * container, all of which are required. Each value is handed to a sub-adapter that is fetched from
 * Moshi once, when the adapter is constructed. The content goes to whichever adapter Moshi
 * supplies for AccountLogoSimpleContent.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AccountLogoSimpleSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountLogoSimpleSection>() {
  private val options: Options = Options.of("id", "type", "content", "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val contentAdapter: JsonAdapter<AccountLogoSimpleContent> =
      moshi.adapter(AccountLogoSimpleContent::class.java, emptySet(), "data")

  /**
   * The container type is built as CompositeContainer<? extends Object>, the Java form of
   * CompositeContainer<*>, so Moshi looks up an adapter for that wildcard type.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
      emptySet(), "container")

  public override fun fromJson(reader: JsonReader): AccountLogoSimpleSection {
    var id: Int? = null
    var type: String? = null
    var data_: AccountLogoSimpleContent? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An id given as JSON null fails here rather than defaulting to zero, and a missing id
        // fails after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // The property is named data while the JSON key is content, so both names appear in the
        // error message.
        2 -> data_ = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content",
            reader)
        3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container",
            "container", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountLogoSimpleSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data_ ?: throw Util.missingProperty("data_", "content", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  /**
   * Writes the four keys in a fixed order: id, type, content, container. A null input throws
   * NullPointerException, and as the message says, callers that need null support wrap the adapter
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: AccountLogoSimpleSection?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.data)
    writer.name("container")
    containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

  /**
   * 46 is 21 prefix characters plus 24 for the type name plus 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AccountLogoSimpleSection").append(')') }
}
