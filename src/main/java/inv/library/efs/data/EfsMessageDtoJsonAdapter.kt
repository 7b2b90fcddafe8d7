package inv.library.efs.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class EfsMessageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EfsMessageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "type", "code",
      "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val messageTypeAdapter: JsonAdapter<MessageType> =
      moshi.adapter<MessageType>(MessageType::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EfsMessageDto").append(')') }

  public override fun fromJson(reader: JsonReader): EfsMessageDto {
    var title: String? = null
    var text: String? = null
    var type: MessageType? = null
    var code: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        2 -> type = messageTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        4 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    title = title ?: throw Util.missingProperty("title", "title", reader)
    text = text ?: throw Util.missingProperty("text", "text", reader)
    type = type ?: throw Util.missingProperty("type", "type", reader)
    code = code ?: throw Util.missingProperty("code", "code", reader)
    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    return EfsMessageDto(
      title = title,
      text = text,
      type = type,
      code = code,
      uuid = uuid
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EfsMessageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("type")
    messageTypeAdapter.toJson(writer, value_.type)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
