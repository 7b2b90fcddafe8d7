/*
 * Reads and writes OrderTypeInfo as a JSON object with header, text and graph keys via Moshi. One
 * String adapter serves header and text, and the graph is handed to the adapter Moshi resolves for
 * OrderTypeGraph, so one call decodes the whole nested info. Unknown keys are skipped, all three
 * keys are required, and toJson writes them in the order header, text, graph.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class OrderTypeInfoJsonAdapter(moshi: Moshi) :
	JsonAdapter<OrderTypeInfo>() {
	/**
	 * Indices 0, 1 and 2 here pick the when branches in fromJson.
	 */
	private val options = JsonReader.Options.of(
		"header",
		"text",
		"graph",
	)

	private val headerAdapter = moshi.adapter<String>(
		String::class.java,
		emptySet(),
		"header",
	)

	private val graphAdapter = moshi.adapter<OrderTypeGraph>(
		OrderTypeGraph::class.java,
		emptySet(),
		"graph",
	)

	override fun fromJson(reader: JsonReader): OrderTypeInfo {
		// Errors about this field name the property header_ and the JSON key header, as the Util
		// calls below pass them.
		var header_: String? = null
		var text: String? = null
		var graph: OrderTypeGraph? = null

		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> header_ =
					headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header", reader)
				1 -> text =
					headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
				2 -> graph =
					graphAdapter.fromJson(reader) ?: throw Util.unexpectedNull("graph", "graph", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return OrderTypeInfo(
			header = header_ ?: throw Util.missingProperty("header_", "header", reader),
			text = text ?: throw Util.missingProperty("text", "text", reader),
			graph = graph ?: throw Util.missingProperty("graph", "graph", reader),
		)
	}

	/**
	 * Writing a null value throws instead of emitting JSON null.
	 */
	override fun toJson(writer: JsonWriter, value_: OrderTypeInfo?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("header")
		headerAdapter.toJson(writer, value_.header)
		writer.name("text")
		headerAdapter.toJson(writer, value_.text)
		writer.name("graph")
		graphAdapter.toJson(writer, value_.graph)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(${"OrderTypeInfo"})"
}
