/*
 * Maps OrderInstrumentSection to and from a JSON object with the keys id, type, content and
 * container. Four child adapters are resolved from Moshi when this adapter is built. fromJson
 * gathers values into nullable locals in whatever order the keys arrive and constructs the section
 * after endObject. toJson emits the keys in a fixed order and sends the content property through
 * the Data adapter.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderInstrumentSection

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

@Suppress("unused")
internal class OrderInstrumentSectionJsonAdapter(moshi: Moshi): JsonAdapter<OrderInstrumentSection>() {

	/**
	 * Branch numbers in fromJson are positions in this list: 0 id, 1 type, 2 content, 3 container.
	 */
	private val options = JsonReader.Options.of("id", "type", "content", "container")
	private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
	private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
	private val dataAdapter: JsonAdapter<OrderInstrumentSection.Data> = moshi.adapter(OrderInstrumentSection.Data::class.java, emptySet(), "data")
	/**
	 * The wildcard parameterised type lets a container of any element type be read with the
	 * adapter Moshi has registered for CompositeContainer.
	 */
	private val containerAdapter = moshi.adapter<CompositeContainer<*>>(
		Types.newParameterizedType(
			CompositeContainer::class.java,
			Types.subtypeOf(Any::class.java)
		), emptySet(), "container")

	override fun fromJson(reader: JsonReader): OrderInstrumentSection {
		var id: Int? = null
		var type: String? = null
		var data: OrderInstrumentSection.Data? = null
		var container: CompositeContainer<*>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// JSON null for a present key throws immediately with the property and key names;
				// a duplicate key keeps its last value.
				0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				// Errors for this key cite data_ as the property and content as the JSON key.
				2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
				3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
				-1 -> {
					// Unrecognised keys are dropped together with their values, so extra fields do
					// not fail parsing.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Absence checks run in argument order, so an object missing both id and type reports id.
		return OrderInstrumentSection(
			id ?: throw Util.missingProperty("id", "id", reader),
			type ?: throw Util.missingProperty("type", "type", reader),
			data ?: throw Util.missingProperty("data_", "content", reader),
			container ?: throw Util.missingProperty("container", "container", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: OrderInstrumentSection?) {
		// Null input is rejected; wrap with nullSafe to write an absent section as JSON null.
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("id")
		idAdapter.toJson(writer, value_.id)
		writer.name("type")
		typeAdapter.toJson(writer, value_.type)
		writer.name("content")
		dataAdapter.toJson(writer, value_.content)
		writer.name("container")
		containerAdapter.toJson(writer, value_.container)
		writer.endObject()
	}

	override fun toString(): String = ListHashHelper.buildString(44, "GeneratedJsonAdapter(OrderInstrumentSection)")
}
