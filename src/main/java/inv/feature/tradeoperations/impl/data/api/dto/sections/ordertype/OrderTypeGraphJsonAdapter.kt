/*
 * Reads and writes OrderTypeGraph as a JSON object with image and description keys via Moshi. The
 * description list is handled by a list adapter that Moshi assembles from the element type, so
 * each element goes through the adapter Moshi resolves for OrderTypeGraphDescription. fromJson
 * skips unknown keys and requires both keys; toJson writes image then description.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class OrderTypeGraphJsonAdapter(moshi: Moshi) :
	JsonAdapter<OrderTypeGraph>() {
	private val options = JsonReader.Options.of(
		"image",
		"description",
	)

	private val imageAdapter = moshi.adapter<String>(
		String::class.java,
		emptySet(),
		"image",
	)

	/**
	 * Builds the List<OrderTypeGraphDescription> type at runtime, because generic type arguments
	 * are erased from class literals.
	 */
	private val descriptionAdapter = moshi.adapter<List<OrderTypeGraphDescription>>(
		Types.newParameterizedType(List::class.java, OrderTypeGraphDescription::class.java),
		emptySet(),
		"description",
	)

	override fun fromJson(reader: JsonReader): OrderTypeGraph {
		var image: String? = null
		var description: List<OrderTypeGraphDescription>? = null

		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> image =
					imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
				// A JSON null list throws; an empty array gives an empty list and is accepted.
				1 -> description = descriptionAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("description", "description", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return OrderTypeGraph(
			image = image ?: throw Util.missingProperty("image", "image", reader),
			description = description ?: throw Util.missingProperty("description", "description", reader),
		)
	}

	/**
	 * A null value throws; callers needing nulls wrap the adapter with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value_: OrderTypeGraph?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("image")
		imageAdapter.toJson(writer, value_.image)
		writer.name("description")
		descriptionAdapter.toJson(writer, value_.description)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(${"OrderTypeGraph"})"
}
