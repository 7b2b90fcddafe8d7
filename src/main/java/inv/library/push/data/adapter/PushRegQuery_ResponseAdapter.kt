/*
 * Converts the JSON of the registration query response to PushRegQuery.Data and back. Data handles
 * the top-level "registration" field, which may be null, and passes its object to Registration
 * through obj(), which reads or writes the enclosing braces. Registration reads and writes the two
 * string fields.
 */
package inv.library.push.data.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import inv.library.push.data.PushRegQuery

public object PushRegQuery_ResponseAdapter {
  public object Data : Adapter<PushRegQuery.Data> {
    /**
     * The position in this list is what selectName returns, so 0 stands for "registration" in
     * fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "registration"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushRegQuery.Data {
      var _registration: PushRegQuery.Registration? = null
      loop@while (true) {
        // Any result other than 0 ends the loop, and _registration stays null if the name was
        // never read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val adapter: Adapter<PushRegQuery.Registration> = Registration.obj()
            // Null is handled here by peeking, so an adapter that already accepted null would wrap
            // it twice; check throws IllegalStateException in that case.
            check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            // A JSON null is skipped and read as a missing registration
            _registration = if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull()
              null
            } else {
              adapter.fromJson(reader, customScalarAdapters)
            }
          }
          else -> break@loop
        }
      }
      return PushRegQuery.Data(
        registration = _registration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PushRegQuery.Data,
    ) {
      // The key is always written, with a JSON null when value.registration is null, so the output
      // never leaves out registration.
      writer.name("registration")
      val adapter: Adapter<PushRegQuery.Registration> = Registration.obj()
      check(adapter !is NullableAdapter<*>) { "The adapter is already nullable" }
      val registration = value.registration
      if (registration == null) {
        writer.nullValue()
      } else {
        adapter.toJson(writer, customScalarAdapters, registration)
      }
    }
  }

  public object Registration : Adapter<PushRegQuery.Registration> {
    /**
     * selectName maps "rqUid" to 0 and "rsTm" to 1.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "rqUid",
        "rsTm"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushRegQuery.Registration {
      var _rqUid: String? = null
      var _rsTm: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rqUid = reader.nextString()
          1 -> _rsTm = reader.nextString()
          else -> break@loop
        }
      }
      // Both fields are required: if either name was absent, !! throws NullPointerException, so a
      // response lacking rsTm fails instead of giving a partial Registration.
      return PushRegQuery.Registration(
        rqUid = _rqUid!!,
        rsTm = _rsTm!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PushRegQuery.Registration,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES.
      writer.name("rqUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.rqUid)

      writer.name("rsTm")
      StringAdapter.toJson(writer, customScalarAdapters, value.rsTm)
    }
  }
}
