package inv.feature.briritia.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [WithdrawFundsResponse]
 */
internal class WithdrawFundsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WithdrawFundsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("resp")

  private val respAdapter: JsonAdapter<RespResponse?> = moshi.adapter(RespResponse::class.java,
      emptySet(), "resp")

  public override fun fromJson(reader: JsonReader): WithdrawFundsResponse {
    var resp: RespResponse? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resp = respAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A cleared bit marks a property read from JSON; otherwise its default value is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return WithdrawFundsResponse(
        resp = resp
      )
    } else {
      @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER")
      val localConstructor: Constructor<WithdrawFundsResponse> = this.constructorRef ?:
          WithdrawFundsResponse::class.java.getDeclaredConstructor(RespResponse::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(resp, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: WithdrawFundsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resp")
    respAdapter.toJson(writer, value.resp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WithdrawFundsResponse").append(')') }

  @Volatile
  private var constructorRef: Constructor<WithdrawFundsResponse>? = null
}
