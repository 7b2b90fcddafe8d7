/*
 * Reads and writes ResponseErrorArgs as a JSON object, handing each of its three fields to a child
 * adapter that is fetched from Moshi once, at construction. fromJson walks the object's names in a
 * single pass against a fixed Options table, keeps whichever fields appear and skips all other
 * keys. toJson writes the three names in a fixed order and lets the child adapters write the
 * values, nulls included.
 */
package inv.feature.auth.error.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ResponseErrorArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseErrorArgs>() {
  /**
   * selectName returns 0, 1 or 2 for these names in this order, and the when branches in fromJson
   * rely on that order, so reordering this list alone would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "authenticator",
      "notification")

  private val errorAdapter: JsonAdapter<ResponseErrorArgs.Error?> = moshi.adapter(
      ResponseErrorArgs.Error::class.java, emptySet(), "error")

  /**
   * Types.newParameterizedType builds the List<Authenticator> type so that Moshi returns a list
   * adapter, which decodes each element with the Authenticator adapter.
   */
  private val authenticatorAdapter: JsonAdapter<List<ResponseErrorArgs.Authenticator>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ResponseErrorArgs.Authenticator::class.java), emptySet(), "authenticator")

  private val notificationAdapter: JsonAdapter<ResponseErrorArgs.Notification?> = moshi.adapter(
      ResponseErrorArgs.Notification::class.java, emptySet(), "notification")

  override fun fromJson(reader: JsonReader): ResponseErrorArgs {
    var _error: ResponseErrorArgs.Error? = null
    var _authenticator: List<ResponseErrorArgs.Authenticator>? = null
    var _notification: ResponseErrorArgs.Notification? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its variable, so {"error":{"code":"a"},"error":{"code":"b"}}
      // ends with code "b", and a key that never appears leaves its field null.
      when (reader.selectName(options)) {
        0 -> _error = errorAdapter.fromJson(reader)
        1 -> _authenticator = authenticatorAdapter.fromJson(reader)
        2 -> _notification = notificationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseErrorArgs(
      _error,
      _authenticator,
      _notification
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ResponseErrorArgs?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written, but whether a key with a null value stays in the output depends on
    // the writer's serializeNulls setting.
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("authenticator")
    authenticatorAdapter.toJson(writer, value_.authenticator)
    writer.name("notification")
    notificationAdapter.toJson(writer, value_.notification)
    writer.endObject()
  }

  /**
   * 39 is the exact length of "GeneratedJsonAdapter(ResponseErrorArgs)".
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ResponseErrorArgs").append(')')
  }
}
