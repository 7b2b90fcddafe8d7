/*
 * Reads and writes OrderTypeGraphDescription as a JSON object with the string keys icon and title
 * using Moshi. Both fields pass through a single String adapter fetched at construction; fromJson
 * skips unknown keys and requires both, and toJson writes icon then title.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class OrderTypeGraphDescriptionJsonAdapter(moshi: Moshi) :
	JsonAdapter<OrderTypeGraphDescription>() {
	/**
	 * selectName returns 0 for icon and 1 for title, matching the when branches below.
	 */
	private val options = JsonReader.Options.of(
		"icon",
		"title",
	)

	private val iconAdapter = moshi.adapter<String>(
		String::class.java,
		emptySet(),
		"icon",
	)

	override fun fromJson(reader: JsonReader): OrderTypeGraphDescription {
		var icon: String? = null
		var title: String? = null

		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)

				// Reuses the String adapter taken for icon, since title is a String too.
				1 -> title = iconAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("title", "title", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A missing key throws missingProperty; an empty string is kept as given.
		return OrderTypeGraphDescription(
			icon =
			icon ?: throw Util.missingProperty("icon", "icon", reader),
			title = title ?: throw Util.missingProperty("title", "title", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value_: OrderTypeGraphDescription?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("icon")
		iconAdapter.toJson(writer, value_.icon)
		writer.name("title")
		iconAdapter.toJson(writer, value_.title)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(${"OrderTypeGraphDescription"})"
}
