/*
 * Converts OrderNotificationSection to and from a JSON object with the keys id, type, content and
 * container. fromJson reads the keys in any order into nullable locals and hands each value to a
 * child adapter that Moshi supplied when this adapter was built. The section is built only once
 * the object closes. toJson writes the four keys in a fixed order, and the content value goes
 * through the adapter for the nested Data class.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

@Suppress("unused")
internal class OrderNotificationSectionJsonAdapter(moshi: Moshi):
	JsonAdapter<OrderNotificationSection>() {

	/**
	 * The index of each name here is the branch number matched in fromJson, so reordering this
	 * list means renumbering the when branches.
	 */
	private val options = JsonReader.Options.of("id", "type", "content", "container")

	private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

	private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

	private val dataAdapter: JsonAdapter<OrderNotificationSection.Data> = moshi.adapter(OrderNotificationSection.Data::class.java, emptySet(), "data")

	/**
	 * The container is requested as CompositeContainer of a wildcard subtype of Any, so whichever
	 * adapter Moshi has registered for that parameterised type decides how containers are read.
	 */
	private val containerAdapter = moshi.adapter<CompositeContainer<*>>(
		Types.newParameterizedType(
			CompositeContainer::class.java,
			Types.subtypeOf(Any::class.java)
		), emptySet(), "container")

	override fun fromJson(reader: JsonReader): OrderNotificationSection {
		var id: Int? = null
		var type: String? = null
		var data: OrderNotificationSection.Data? = null
		var container: CompositeContainer<*>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A key present with JSON null fails right away; a repeated key simply overwrites
				// the earlier value.
				0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
				3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
				-1 -> {
					// selectName returned -1 for a key not in options, so its name and whole value
					// are skipped and unknown keys are ignored.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Absent keys are reported only here, after the whole object is consumed, and the first
		// missing one in argument order, id first, is the one reported.
		return OrderNotificationSection(
			id ?: throw Util.missingProperty("id", "id", reader),
			type ?: throw Util.missingProperty("type", "type", reader),
			data ?: throw Util.missingProperty("data_", "content", reader),
			container ?: throw Util.missingProperty("container", "container", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: OrderNotificationSection?) {
		// Callers that may pass null must wrap this adapter with nullSafe; otherwise a null
		// section stops serialisation here.
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("id")
		idAdapter.toJson(writer, value_.id)
		writer.name("type")
		typeAdapter.toJson(writer, value_.type)
		writer.name("content")
		dataAdapter.toJson(writer, value_.data)
		writer.name("container")
		containerAdapter.toJson(writer, value_.container)
		writer.endObject()
	}

	override fun toString(): String = ListHashHelper.buildString(46, "GeneratedJsonAdapter(OrderNotificationSection)")
}
