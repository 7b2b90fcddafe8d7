/*
 * Converts OrderTypeSection.Data to and from a JSON object with the keys title, info and
 * marketDepthVisible through Moshi. The constructor asks the given Moshi for one adapter per
 * field, and both directions hand each value to those adapters. fromJson reads keys in any order,
 * skips unknown ones and requires all three; toJson always writes all three in a fixed order.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import inv.feature.melmero.impl.data.api.dto.sections.OrderTypeSection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderTypeInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class OrderTypeSection_DataJsonAdapter(moshi: Moshi) : JsonAdapter<OrderTypeSection.Data>() {
	/**
	 * The index of each name here is what selectName returns, so the branches 0, 1 and 2 in
	 * fromJson must follow this order.
	 */
	private val options = JsonReader.Options.of(
		"title",
		"info",
		"marketDepthVisible",
	)

	private val titleAdapter = moshi.adapter<String>(
		String::class.java,
		emptySet(),
		"title",
	)

	private val infoAdapter = moshi.adapter<OrderTypeInfo>(
		OrderTypeInfo::class.java,
		emptySet(),
		"info",
	)

	/**
	 * Uses the primitive boolean class, so the field maps to a plain JSON true or false.
	 */
	private val marketDepthVisibleAdapter = moshi.adapter<Boolean>(
		Boolean::class.javaPrimitiveType!!,
		emptySet(),
		"marketDepthVisible",
	)

	override fun fromJson(reader: JsonReader): OrderTypeSection.Data {
		var title: String? = null
		var info: OrderTypeInfo? = null
		var marketDepthVisible: Boolean? = null

		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null throws here; if a key repeats, the later value overwrites
				// the earlier one.
				0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

				1 -> info = infoAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("info", "info", reader)

				2 -> marketDepthVisible = marketDepthVisibleAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("marketDepthVisible", "marketDepthVisible", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key absent from the object leaves its local null, which throws missingProperty here;
		// for example, an object with only title and info fails on marketDepthVisible.
		return OrderTypeSection.Data(
			title = title ?: throw Util.missingProperty("title", "title", reader),
			info = info ?: throw Util.missingProperty("info", "info", reader),
			marketDepthVisible = marketDepthVisible ?: throw Util.missingProperty(
				"marketDepthVisible",
				"marketDepthVisible",
				reader,
			),
		)
	}

	override fun toJson(writer: JsonWriter, value_: OrderTypeSection.Data?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		titleAdapter.toJson(writer, value_.title)
		writer.name("info")
		infoAdapter.toJson(writer, value_.info)
		writer.name("marketDepthVisible")
		val marketDepthVisible = (value_.marketDepthVisible)
		marketDepthVisibleAdapter.toJson(writer, marketDepthVisible)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(${"OrderTypeSection.Data"})"
}
