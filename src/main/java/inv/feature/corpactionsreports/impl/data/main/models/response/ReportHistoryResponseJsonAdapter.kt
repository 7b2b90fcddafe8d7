/*
 * Converts ReportHistoryResponse to and from JSON using the same scheme as the DepoOrder adapter:
 * indexed key lookup, a presence mask for the two optional keys, and then either the primary
 * constructor or a cached reflective default-argument constructor. The list delegate reads each
 * DepoOrder element, so errors in any order surface from inside this read.
 */
package inv.feature.corpactionsreports.impl.data.main.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class ReportHistoryResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<ReportHistoryResponse>() {

    /**
     * Indices 0 to 2 here are the when branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusDesc", "depoOrders")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
	    "statusCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
	    moshi.adapter<String?>(String::class.java, emptySet(), "statusDesc")

    /**
     * Built from a parameterized List<DepoOrder> type, so Moshi supplies a collection adapter that
     * reads each element with the DepoOrder adapter.
     */
    private val depoOrdersAdapter: JsonAdapter<List<DepoOrder>?> = moshi.adapter<List<DepoOrder>?>(
	    Types.newParameterizedType(List::class.java, DepoOrder::class.java), emptySet(), "depoOrders")

    @Volatile
    private var constructorRef: Constructor<ReportHistoryResponse>? = null

    public override fun fromJson(reader: JsonReader): ReportHistoryResponse? {
	var result: ReportHistoryResponse? = null
	var statusCode: Int? = null
	var statusDesc: String? = null
	var depoOrders: List<DepoOrder>? = null
	// Each bit cleared marks a defaulted parameter that was present in the JSON
	var mask = -1
	reader.beginObject()
	while (reader.hasNext()) {
	   when (reader.selectName(options)) {
		-1 -> {
		   // Unknown name: skip it and its value
		   reader.skipName()
		   reader.skipValue()
		}
		0 -> {
		   statusCode = intAdapter.fromJson(reader) ?:
			   throw Util.unexpectedNull("statusCode", "statusCode", reader)
		}
		1 -> {
		   statusDesc = nullableStringAdapter.fromJson(reader)
		   // Bits 2 and 4 are bit positions 1 and 2, matching statusDesc and depoOrders among the
		   // constructor parameters.
		   mask = mask and 2.inv()
		}
		2 -> {  depoOrders = depoOrdersAdapter.fromJson(reader)
		   mask = mask and 4.inv()
		}
	   }
	}
	reader.endObject()
	// All defaulted parameters present: call the primary constructor directly
	if (mask == -7) {
	  // Example: -1 with bits 2 and 4 cleared is -7, meaning both optional keys appeared; a
	  // missing statusCode still throws missingProperty.
	  result = ReportHistoryResponse(
		statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader), statusDesc,
		depoOrders
	  )
	} else { var localConstructor = constructorRef
	   if (localConstructor == null) {
	     // The signature is the three properties, followed by the Int mask and the
	     // default-argument marker.
	     localConstructor = ReportHistoryResponse::class.java.getDeclaredConstructor(Int::class.java,
		     String::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
	     constructorRef = localConstructor
	   }
	   // With depoOrders absent, the mask is -3 and bit 4 stays set, so depoOrders takes its null
	   // default.
	   result = localConstructor.newInstance(
		   statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
		   statusDesc, depoOrders, mask, null)
	}
        return result
    }

    public override fun toJson(writer: JsonWriter, value: ReportHistoryResponse?) {
	if (value == null) {
	  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

	writer.beginObject()
	writer.name("statusCode")
	intAdapter.toJson(writer, value.statusCode)
	writer.name("statusDesc")
	nullableStringAdapter.toJson(writer, value.statusDesc)
	writer.name("depoOrders")
	depoOrdersAdapter.toJson(writer, value.depoOrders)
	writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ReportHistoryResponse)"
}
