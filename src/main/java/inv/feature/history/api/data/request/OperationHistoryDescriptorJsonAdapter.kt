/*
 * Converts OperationHistoryDescriptor to and from JSON with Moshi, building its delegate adapters
 * once in the constructor and reusing them on every call. fromJson walks the object's keys through
 * an Options table whose indexes drive a when, collects the values into locals, and records in a
 * bit mask which parameters that have Kotlin defaults were present. It then either calls the
 * primary constructor or reflectively calls the Kotlin defaults constructor, which it caches.
 * toJson writes all nine properties in declaration order. The two methods share only the delegate
 * adapters and the cached constructor.
 */
package inv.feature.history.api.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.network.entity.portfolio.OperationHistoryItem
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class OperationHistoryDescriptorJsonAdapter(moshi: Moshi) : JsonAdapter<OperationHistoryDescriptor>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match
     * branches 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountIds",
            "companyIds",
            "instrumentIds",
            "operationTypes",
            "statuses",
            "startTime",
            "endTime",
            "counterId",
            "limit")
    /**
     * One List<String> adapter serves accountIds, companyIds and instrumentIds; the trailing name
     * only labels the property for Moshi.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "accountIds")
    private val operationTypesAdapter: JsonAdapter<List<OperationHistoryItem.Type>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OperationHistoryItem.Type::class.java), emptySet(),
                    "operationTypes")
    private val statusesAdapter: JsonAdapter<List<OperationHistoryItem.Status>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OperationHistoryItem.Status::class.java), emptySet(),
                    "statuses")
    /**
     * The boxed Double type lets a JSON null read as null, and this one adapter serves both
     * startTime and endTime.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "startTime")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "counterId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "limit")
    /**
     * Caches the reflective defaults constructor; Volatile makes a stored value visible to other
     * threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OperationHistoryDescriptor>? = null

    override fun fromJson(reader: JsonReader): OperationHistoryDescriptor {
        // Starts with every bit set; reading a parameter that has a default clears the bit at its
        // parameter position: companyIds bit 1, instrumentIds bit 2, counterId bit 7.
        var localMask0 = -1
        reader.beginObject()
        var accountIds: List<String>? = null
        var companyIds: List<String>? = null
        var instrumentIds: List<String>? = null
        var operationTypes: List<OperationHistoryItem.Type>? = null
        var statuses: List<OperationHistoryItem.Status>? = null
        var startTime: Double? = null
        var endTime: Double? = null
        var counterId: String? = null
        var limit: Int? = null
        while (reader.hasNext()) {
            // Unknown keys return -1, and both the name and its value are skipped; a key repeated
            // later overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw unexpectedNull on an explicit JSON null; keys that are
                // absent are caught only after the loop, by missingProperty.
                0 -> accountIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountIds", "accountIds", reader)
                1 -> {
                    companyIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyIds", "companyIds", reader)
                    localMask0 = localMask0 and 2.inv()
                }
                2 -> {
                    instrumentIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentIds", "instrumentIds",
                            reader)
                    localMask0 = localMask0 and 4.inv()
                }
                3 -> operationTypes = operationTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationTypes",
                        "operationTypes", reader)
                4 -> statuses = statusesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuses", "statuses", reader)
                5 -> startTime = doubleAdapter.fromJson(reader)
                6 -> endTime = doubleAdapter.fromJson(reader)
                7 -> {
                    // counterId may be null and still clears its bit, so an explicit null is
                    // passed on as read rather than replaced by the default.
                    counterId = stringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x80.inv()
                }
                8 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
            }
        }
        reader.endObject()
        val localResult: OperationHistoryDescriptor
        // -1 with bits 2, 4 and 128 cleared is -1 - 134 = -135, which means all three defaulted
        // fields were read, so the primary constructor can take them directly and the !! operators
        // cannot fail.
        if (localMask0 == -135) {
            localResult = OperationHistoryDescriptor(accountIds ?: throw Util.missingProperty("accountIds", "accountIds", reader),
                    companyIds!!, instrumentIds!!, operationTypes ?: throw Util.missingProperty("operationTypes", "operationTypes", reader),
                    statuses ?: throw Util.missingProperty("statuses", "statuses", reader), startTime, endTime, counterId,
                    limit ?: throw Util.missingProperty("limit", "limit", reader))
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The lookup needs the nine property types, then a second primitive int for the
                // mask, then the marker type, as the Kotlin defaults constructor declares.
                localConstructor = OperationHistoryDescriptor::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        List::class.java, List::class.java, List::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // An absent companyIds or instrumentIds arrives here as null with its bit still set,
            // so the constructor puts in the empty-list default; startTime and endTime have no
            // defaults and stay null when absent.
            localResult = localConstructor.newInstance(
                    accountIds ?: throw Util.missingProperty("accountIds", "accountIds", reader),
                    companyIds,
                    instrumentIds,
                    operationTypes ?: throw Util.missingProperty("operationTypes", "operationTypes", reader),
                    statuses ?: throw Util.missingProperty("statuses", "statuses", reader),
                    startTime,
                    endTime,
                    counterId,
                    limit ?: throw Util.missingProperty("limit", "limit", reader),
                    localMask0,
                    null
            )
        }
        return localResult
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe; otherwise each of the nine
     * names is written in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: OperationHistoryDescriptor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountIds")
        listOfStringAdapter.toJson(writer, value_.accountIds)
        writer.name("companyIds")
        listOfStringAdapter.toJson(writer, value_.companyIds)
        writer.name("instrumentIds")
        listOfStringAdapter.toJson(writer, value_.instrumentIds)
        writer.name("operationTypes")
        operationTypesAdapter.toJson(writer, value_.operationTypes)
        writer.name("statuses")
        statusesAdapter.toJson(writer, value_.statuses)
        writer.name("startTime")
        doubleAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        doubleAdapter.toJson(writer, value_.endTime)
        writer.name("counterId")
        stringAdapter.toJson(writer, value_.counterId)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    /**
     * 48 is the character count of the text passed with it.
     */
    override fun toString(): String = ListHashHelper.buildString(48, "GeneratedJsonAdapter(OperationHistoryDescriptor)")
}
