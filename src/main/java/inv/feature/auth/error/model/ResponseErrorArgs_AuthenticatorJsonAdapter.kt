/*
 * Converts Authenticator objects to and from JSON in a single pass over the names, and the four
 * keys map to Options indexes 0 to 3 in the order they are declared. There are only three child
 * adapters because attempts_remaining and blocking_time share one boxed Int adapter. As in the
 * other adapters, a missing key leaves its field null, an unknown key is skipped together with its
 * value, and a repeated key keeps its last value.
 */
package inv.feature.auth.error.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ResponseErrorArgs_AuthenticatorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseErrorArgs.Authenticator>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "attempts_remaining",
      "initialization_required", "blocking_time")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null decodes to null
   * instead of failing the way a primitive int adapter would.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attemptsRemaining")

  /**
   * Boolean is boxed for the same reason, so initialization_required can be null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "initializationRequired")

  override fun fromJson(reader: JsonReader): ResponseErrorArgs.Authenticator {
    var _type: String? = null
    var _attemptsRemaining: Int? = null
    var _initializationRequired: Boolean? = null
    var _blockingTime: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _type = typeAdapter.fromJson(reader)
        1 -> _attemptsRemaining = integerAdapter.fromJson(reader)
        2 -> _initializationRequired = booleanAdapter.fromJson(reader)
        // blocking_time reuses integerAdapter, so {"attempts_remaining":2,"blocking_time":30}
        // yields attemptsRemaining 2 and blockingTime 30, and both stay null if the keys are
        // missing.
        3 -> _blockingTime = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseErrorArgs.Authenticator(
      _type,
      _attemptsRemaining,
      _initializationRequired,
      _blockingTime
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ResponseErrorArgs.Authenticator?
  ) {
    // Only the top-level value is checked for null here, while null fields are handed on to the
    // child adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attempts_remaining")
    integerAdapter.toJson(writer, value_.attemptsRemaining)
    writer.name("initialization_required")
    booleanAdapter.toJson(writer, value_.initializationRequired)
    writer.name("blocking_time")
    integerAdapter.toJson(writer, value_.blockingTime)
    writer.endObject()
  }

  /**
   * 53 is the exact length of "GeneratedJsonAdapter(ResponseErrorArgs.Authenticator)".
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("ResponseErrorArgs.Authenticator").append(')')
  }
}
