/*
 * Converts DepoOrder to and from JSON objects. fromJson matches each key against a fixed name
 * table and reads values through per-type delegate adapters taken from the Moshi instance. It also
 * tracks, in an integer mask, which defaulted parameters the JSON supplied. When all three
 * optional keys appear it calls the primary constructor. Otherwise it calls Kotlin's
 * default-argument constructor through a reflective reference cached after the first lookup, so
 * absent keys get their declared defaults.
 */
package inv.feature.corpactionsreports.impl.data.main.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class DepoOrderJsonAdapter(moshi: Moshi) : JsonAdapter<DepoOrder>() {
    /**
     * The position of each name here is the number selectName returns, so reordering this list
     * requires renumbering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "orderDateTime", "reportType",
	    "orderStatusCode", "declineReason", "brokContractNum", "reportPeriod", "isin",
	    "displayInstrumentName")

    private val intAdapter: JsonAdapter<Int> =
	    moshi.adapter<Int>(Int::class.java, emptySet(), "orderId")

    private val longAdapter: JsonAdapter<Long> =
	    moshi.adapter<Long>(Long::class.java, emptySet(), "orderDateTime")

    /**
     * Shared by reportType, orderStatusCode and brokContractNum, and each of those reads rejects a
     * JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
	    moshi.adapter<String>(String::class.java, emptySet(), "reportType")

    /**
     * Shared by the three optional fields, whose results are stored without any null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
	    moshi.adapter<String?>(String::class.java, emptySet(), "declineReason")

    private val reportPeriodAdapter: JsonAdapter<ReportPeriod> =
	    moshi.adapter<ReportPeriod>(ReportPeriod::class.java, emptySet(), "reportPeriod")

    @Volatile
    private var constructorRef: Constructor<DepoOrder>? = null

    /**
     * Locals start as null, so after the loop a null required value means its key never appeared;
     * a key that appears twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): DepoOrder? {
	var result: DepoOrder? = null
	var orderId: Int? = null
	var orderDateTime: Long? = null
	var reportType: String? = null
	var orderStatusCode: String? = null
	var declineReason: String? = null
	var brokContractNum: String? = null
	var reportPeriod: ReportPeriod? = null
	var isin: String? = null
	var displayInstrumentName: String? = null
	// Each bit cleared marks a defaulted parameter that was present in the JSON
	var mask = -1
	reader.beginObject()
	while (reader.hasNext()) { when (reader.selectName(options)) {
		-1 -> {
		   // Unknown name: skip it and its value
		   reader.skipName()
		   reader.skipValue()
		}
		0 -> {
		   // A key that is present with a JSON null is rejected here with unexpectedNull, which is
		   // a separate error from the missingProperty raised later for an absent key.
		   orderId = intAdapter.fromJson(reader) ?:
			   throw Util.unexpectedNull("orderId", "orderId", reader)
		}
		1 -> {
		   orderDateTime = longAdapter.fromJson(reader) ?:
			   throw Util.unexpectedNull("orderDateTime", "orderDateTime", reader)
		}
		2 -> {
		   reportType = stringAdapter.fromJson(reader) ?:
			   throw Util.unexpectedNull("reportType", "reportType", reader)
		}
		3 -> {
		   orderStatusCode = stringAdapter.fromJson(reader) ?:
			   throw Util.unexpectedNull("orderStatusCode", "orderStatusCode", reader)
		}
		4 -> {
		   declineReason = nullableStringAdapter.fromJson(reader)
		   // Bit 16 is bit position 4, matching declineReason's parameter position; clearing it
		   // makes the default constructor use the supplied value, even if that value is null.
		   mask = mask and 16.inv()
		}
		5 -> {
		   brokContractNum = stringAdapter.fromJson(reader) ?:
			   throw Util.unexpectedNull("brokContractNum", "brokContractNum", reader)
		}
		6 -> {
		   reportPeriod = reportPeriodAdapter.fromJson(reader) ?:
			   throw Util.unexpectedNull("reportPeriod", "reportPeriod", reader)
		}
		7 -> {
		   isin = nullableStringAdapter.fromJson(reader)
		   mask = mask and 128.inv()
		}
		8 -> {
		   displayInstrumentName = nullableStringAdapter.fromJson(reader)
		   mask = mask and 256.inv()
		}
	}}
	reader.endObject()
	// All defaulted parameters present: call the primary constructor directly
	if (mask == -401) {
	  // Example: -1 with bits 16, 128 and 256 cleared is -1 - 400 = -401, so this path runs only
	  // when declineReason, isin and displayInstrumentName all appeared.
	  result = DepoOrder(
		orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
		orderDateTime ?: throw Util.missingProperty("orderDateTime", "orderDateTime", reader),
		reportType ?: throw Util.missingProperty("reportType", "reportType", reader),
		orderStatusCode ?: throw Util.missingProperty("orderStatusCode", "orderStatusCode",
			reader),
		declineReason,
		brokContractNum ?: throw Util.missingProperty("brokContractNum", "brokContractNum",
			reader),
		reportPeriod ?: throw Util.missingProperty("reportPeriod", "reportPeriod", reader),
		isin,
		displayInstrumentName
	  )
	} else {  var localConstructor = constructorRef
	   if (localConstructor == null) {
	     // The parameter list is the nine properties in declaration order, followed by the Int
	     // mask and the marker type Kotlin adds for default arguments.
	     localConstructor = DepoOrder::class.java.getDeclaredConstructor(Int::class.java,
		     Long::class.java, String::class.java, String::class.java, String::class.java,
		     String::class.java, ReportPeriod::class.java, String::class.java, String::class.java,
		     Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
	     constructorRef = localConstructor
	   }
	   // Required values are still checked here, so a missing one throws missingProperty naming
	   // that field, and the trailing null fills the marker slot. If only isin was absent, mask is
	   // -1 - 16 - 256 = -273; bit 128 stays set, so isin takes its default.
	   result = localConstructor.newInstance(
		   orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
		   orderDateTime ?: throw Util.missingProperty("orderDateTime", "orderDateTime", reader),
		   reportType ?: throw Util.missingProperty("reportType", "reportType", reader),
		   orderStatusCode ?: throw Util.missingProperty("orderStatusCode", "orderStatusCode",
			   reader),
		   declineReason,
		   brokContractNum ?: throw Util.missingProperty("brokContractNum", "brokContractNum",
			   reader),
		   reportPeriod ?: throw Util.missingProperty("reportPeriod", "reportPeriod", reader),
		   isin, displayInstrumentName, mask, null)
	}
        return result
    }

    /**
     * Writes all nine keys in declaration order and passes the optional values to the nullable
     * adapter unchanged.
     */
    public override fun toJson(writer: JsonWriter, value: DepoOrder?) {
	if (value == null) {
	  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

	writer.beginObject()
	writer.name("orderId")
	intAdapter.toJson(writer, value.orderId)
	writer.name("orderDateTime")
	longAdapter.toJson(writer, value.orderDateTime)
	writer.name("reportType")
	stringAdapter.toJson(writer, value.reportType)
	writer.name("orderStatusCode")
	stringAdapter.toJson(writer, value.orderStatusCode)
	writer.name("declineReason")
	nullableStringAdapter.toJson(writer, value.declineReason)
	writer.name("brokContractNum")
	stringAdapter.toJson(writer, value.brokContractNum)
	writer.name("reportPeriod")
	reportPeriodAdapter.toJson(writer, value.reportPeriod)
	writer.name("isin")
	nullableStringAdapter.toJson(writer, value.isin)
	writer.name("displayInstrumentName")
	nullableStringAdapter.toJson(writer, value.displayInstrumentName)
	writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(DepoOrder)"
}
