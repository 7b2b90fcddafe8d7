/*
 * Converts OrderInstrumentSection.Data to and from JSON with the keys bondUnitSelector, icon,
 * title and subtitle, where icon fills the iconUrl property. fromJson records in a bit mask
 * whether bondUnitSelector appeared. When it did, the primary constructor is called directly;
 * otherwise a reflective call to the synthetic defaults constructor lets the data class fill in
 * its own default. That constructor is looked up on first need and cached in a volatile field
 * shared by all calls. toJson always writes all four keys.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderInstrumentSection

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class OrderInstrumentSection_DataJsonAdapter(moshi: Moshi): JsonAdapter<OrderInstrumentSection.Data>() {

	/**
	 * Volatile makes a constructor cached by one thread visible to others; two threads arriving
	 * first may both look it up, which only repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<OrderInstrumentSection.Data>? = null

	/**
	 * Positions here are the branch numbers in fromJson; bit 0 of the mask corresponds to the
	 * bondUnitSelector parameter.
	 */
	private val options = JsonReader.Options.of("bondUnitSelector", "icon", "title", "subtitle")
	/**
	 * Its result is stored without a null check, so a JSON null for bondUnitSelector is accepted,
	 * unlike the three String keys.
	 */
	private val bondUnitSelectorAdapter: JsonAdapter<BondUnitSelector?> = moshi.adapter(BondUnitSelector::class.java, emptySet(), "bondUnitSelector")
	/**
	 * One String adapter serves icon, title and subtitle.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iconUrl")

	override fun fromJson(reader: JsonReader): OrderInstrumentSection.Data {
		// -1 has every bit set; clearing bit 0 turns 0xFFFFFFFF into 0xFFFFFFFE, which is -2.
		var mask = -1
		var bondUnitSelector: BondUnitSelector? = null
		var iconUrl: String? = null
		var title: String? = null
		var subtitle: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null here still clears the bit, so that null reaches the
					// constructor instead of the default.
					bondUnitSelector = bondUnitSelectorAdapter.fromJson(reader)
					// a cleared bit marks bondUnitSelector as supplied
					mask = mask and 1.inv()
				}
				// The icon key fills iconUrl; a null for any of the three String keys throws at
				// once.
				1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon", reader)
				2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
				3 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -2 means bondUnitSelector was present and nothing else is defaulted, so no reflection is
		// needed.
		if (mask == -2) {
			return OrderInstrumentSection.Data(bondUnitSelector,
				iconUrl ?: throw Util.missingProperty("iconUrl", "icon", reader),
				title ?: throw Util.missingProperty("title", "title", reader),
				subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
			)
		}
		// bondUnitSelector was absent: the synthetic constructor applies its default value
		val constructor = constructorRef ?: OrderInstrumentSection.Data::class.java.getDeclaredConstructor(
			BondUnitSelector::class.java, String::class.java, String::class.java, String::class.java,
			Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
		).also { constructorRef = it }
		// The mask is passed with bit 0 still set, which tells the synthetic constructor to
		// replace the passed null with the declared default, and the trailing null fills the
		// marker parameter. Missing String keys still throw while these arguments are evaluated.
		return constructor.newInstance(
			bondUnitSelector,
			iconUrl ?: throw Util.missingProperty("iconUrl", "icon", reader),
			title ?: throw Util.missingProperty("title", "title", reader),
			subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
			mask,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value_: OrderInstrumentSection.Data?) {
		// A null Data is refused; wrap in nullSafe where the value may be absent.
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("bondUnitSelector")
		bondUnitSelectorAdapter.toJson(writer, value_.bondUnitSelector)
		writer.name("icon")
		stringAdapter.toJson(writer, value_.iconUrl)
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.name("subtitle")
		stringAdapter.toJson(writer, value_.subtitle)
		writer.endObject()
	}

	override fun toString(): String = ListHashHelper.buildString(49, "GeneratedJsonAdapter(OrderInstrumentSection.Data)")
}
