package inv.library.efs.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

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
        0 -> title = stringAdapter.fromJson(reader) ?: throw c_2.n("title", "title",
            reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw c_2.n("text", "text", reader)
        2 -> type = messageTypeAdapter.fromJson(reader) ?: throw c_2.n("type", "type",
            reader)
        3 -> code = stringAdapter.fromJson(reader) ?: throw c_2.n("code", "code", reader)
        4 -> uuid = stringAdapter.fromJson(reader) ?: throw c_2.n("uuid", "uuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    title = title ?: throw c_2.h("title", "title", reader)
    text = text ?: throw c_2.h("text", "text", reader)
    type = type ?: throw c_2.h("type", "type", reader)
    code = code ?: throw c_2.h("code", "code", reader)
    uuid = uuid ?: throw c_2.h("uuid", "uuid", reader)
    return EfsMessageDto(
      title = title,
      text = text,
      type = type,
      code = code,
      uuid = uuid
    )
  }

  public override fun toJson(writer: l_2, value_: EfsMessageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("title")
    stringAdapter.toJson(writer, value_.title)
    writer.u("text")
    stringAdapter.toJson(writer, value_.text)
    writer.u("type")
    messageTypeAdapter.toJson(writer, value_.type)
    writer.u("code")
    stringAdapter.toJson(writer, value_.code)
    writer.u("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.r()
  }
}
