/*
 * Reads and writes QualeNoRequest as JSON. fromJson requires version and collections and records
 * in mask0 whether channel was supplied. If it was, fromJson calls the primary constructor.
 * Otherwise it calls the Kotlin defaults constructor, which is found by reflection once, cached
 * and then fills in the declared channel default. toJson writes all three keys.
 */
package inv.feature.qualeno.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Kotlin Moshi Adapter
 */
public class QualeNoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QualeNoRequest>() {
  @Volatile
  private var constructorRef: Constructor<QualeNoRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("version", "channel",
      "collections")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "version")

  /**
   * A null from this adapter for a JSON null is rejected in fromJson, since collections is
   * required.
   */
  private val collectionsListOfRequestCollectionAdapter: JsonAdapter<List<RequestCollection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RequestCollection::class.java),
      emptySet(), "collections")

  /**
   * mask0 starts with every bit set, meaning every defaulted property is still absent.
   */
  public override fun fromJson(reader: JsonReader): QualeNoRequest {
    var version: String? = null
    var channel: String? = null
    var collections: List<RequestCollection>? = null
    // A cleared bit marks a defaulted property read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a non-null property is rejected at once, with its path.
        0 -> version = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        1 -> {
          channel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("channel", "channel", reader)
          // Clearing bit 1 (value 2) records that channel was supplied, turning -1 into -3.
          mask0 = mask0 and 2.inv()
        }
        2 -> collections = collectionsListOfRequestCollectionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("collections", "collections", reader)
          -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 means channel was read, so the plain constructor applies. The cast holds because a null
    // channel has already thrown above.
    if (mask0 == -3) {
      return QualeNoRequest(
          version = version ?: throw Util.missingProperty("version", "version", reader),
          channel = channel as String,
          collections = collections ?: throw Util.missingProperty("collections", "collections",
              reader)
      )
    }
    // The synthetic defaults constructor fills in the channel when it was absent.
    val localConstructor: Constructor<QualeNoRequest> = this.constructorRef
        ?: QualeNoRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here mask0 is still -1, and its set bit 1 tells the defaults constructor to substitute the
    // channel default. For example {"version":"1","collections":[]} yields channel "ANDROID". The
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
        version ?: throw Util.missingProperty("version", "version", reader),
        channel,
        collections ?: throw Util.missingProperty("collections", "collections", reader),
        mask0,
        null
    )
  }

  /**
   * Output always contains channel, even when it came from the default.
   */
  public override fun toJson(writer: JsonWriter, value_: QualeNoRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("collections")
    collectionsListOfRequestCollectionAdapter.toJson(writer, value_.collections)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(QualeNoRequest)"
}
