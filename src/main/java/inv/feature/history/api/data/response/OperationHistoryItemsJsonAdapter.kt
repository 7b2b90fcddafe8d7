/*
 * Moshi adapter that converts OperationHistoryItems to and from JSON objects. fromJson matches
 * keys through the options table and decodes each value with a per-type adapter. It clears one
 * mask bit for every field it sees, and the mask then picks either the plain constructor or the
 * reflective defaults constructor. toJson writes all four keys in a fixed order.
 */
package inv.feature.history.api.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.network.entity.portfolio.OperationHistoryItem
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

/** Generated JsonAdapter for [OperationHistoryItems] */
class OperationHistoryItemsJsonAdapter(moshi: Moshi) :
    JsonAdapter<OperationHistoryItems>() {
  /**
   * The key order fixes the indices selectName returns (0 operations, 1 counterId, 2 errorCode, 3
   * errorMessage), so reordering it breaks the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operations", "counterId",
      "errorCode", "errorMessage")

  private val operationsAdapter: JsonAdapter<List<OperationHistoryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OperationHistoryItem::class.java),
      emptySet(), "operations")

  /**
   * Also reused for errorMessage, since both fields are nullable strings.
   */
  private val counterIdAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "counterId")

  private val errorCodeAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "errorCode")

  /**
   * Set after the first reflective lookup; Volatile makes the cached reference visible across
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OperationHistoryItems>? = null

  override fun toString(): String = ListHashHelper.buildString(43, "GeneratedJsonAdapter(OperationHistoryItems)",
      )

  override fun fromJson(reader: JsonReader): OperationHistoryItems {
    var operations: List<OperationHistoryItem>? = null
    var counterId: String? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    // All bits start set and each field found clears its own bit; for example, finding only
    // operations and errorCode leaves 0xFFFFFFFA. Low bits still set mark fields that the defaults
    // constructor fills with their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // operations
          operations = operationsAdapter.fromJson(reader)
          // An explicit JSON null for operations is rejected here instead of falling back to the
          // empty-list default.
          if (operations == null) {
            throw Util.unexpectedNull("operations",
                "operations", reader)
          }
          mask0 = mask0 and 0x0000001.inv()
        }

        1 -> {
          // counterId
          counterId = counterIdAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }

        2 -> {
          // errorCode
          errorCode = errorCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000004.inv()
        }

        3 -> {
          // errorMessage
          errorMessage = counterIdAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000008.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits are cleared, so every field appeared and no default is
    // needed.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OperationHistoryItems(
          operations = operations!!,
          counterId = counterId,
          errorCode = errorCode,
          errorMessage = errorMessage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OperationHistoryItems> = this.constructorRef ?:
          OperationHistoryItems::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the four fields, then the mask as an Int, then null for the marker
      // parameter slot.
      return localConstructor.newInstance(
          operations,
          counterId,
          errorCode,
          errorMessage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OperationHistoryItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operations")
    operationsAdapter.toJson(writer, value_.operations)
    writer.name("counterId")
    counterIdAdapter.toJson(writer, value_.counterId)
    writer.name("errorCode")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("errorMessage")
    counterIdAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
