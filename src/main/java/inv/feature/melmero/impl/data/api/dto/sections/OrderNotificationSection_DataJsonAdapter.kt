/*
 * Reads and writes OrderNotificationSection.Data as a JSON object whose only recognised key is
 * text. Moshi supplies the String adapter once at construction. fromJson keeps the last text value
 * it meets and ignores all other keys, and toJson always emits exactly one text entry.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class OrderNotificationSection_DataJsonAdapter(moshi: Moshi):
	JsonAdapter<OrderNotificationSection.Data>() {

	private val options = JsonReader.Options.of("text")

	private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

	override fun fromJson(reader: JsonReader): OrderNotificationSection.Data {
		var text: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit null for text throws at once with the reader's path, while an absent
				// text is caught only after endObject.
				0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return OrderNotificationSection.Data(text ?: throw Util.missingProperty("text", "text", reader))
	}

	override fun toJson(writer: JsonWriter, value_: OrderNotificationSection.Data?) {
		// A null Data is refused here; nullSafe is needed where the value may be missing.
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("text")
		textAdapter.toJson(writer, value_.text)
		writer.endObject()
	}

	override fun toString(): String = ListHashHelper.buildString(51, "GeneratedJsonAdapter(OrderNotificationSection.Data)")
}
