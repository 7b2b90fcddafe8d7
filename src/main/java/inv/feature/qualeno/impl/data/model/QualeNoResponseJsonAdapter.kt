/*
 * Parses and writes QualeNoResponse. fromJson records in mask0 whether the collections key
 * appeared. If it did, fromJson builds the class directly; otherwise it invokes the cached
 * defaults constructor so that the empty-list default applies. toJson writes the single
 * collections key.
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
public class QualeNoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QualeNoResponse>() {
  @Volatile
  private var constructorRef: Constructor<QualeNoResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("collections")

  private val collectionsListOfCollectionAdapter: JsonAdapter<List<Collection>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Collection::class.java),
      emptySet(), "collections")

  public override fun fromJson(reader: JsonReader): QualeNoResponse {
    var collections: List<Collection>? = null
    // A cleared bit marks a defaulted property read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected rather than replaced by the default; only an absent key
          // gets the empty list.
          collections = collectionsListOfCollectionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("collections", "collections", reader)
          // Clearing bit 0 turns -1 into -2.
          mask0 = mask0 and 1.inv()
        }
          -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means collections was read, so the cast cannot fail.
    if (mask0 == -2) {
      return QualeNoResponse(
          collections = collections as List<Collection>
      )
    }
    // The synthetic defaults constructor fills in the collections when they were absent.
    val localConstructor: Constructor<QualeNoResponse> = this.constructorRef
        ?: QualeNoResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Reached only with mask0 at -1 and collections null, as for {} or an object of unknown keys,
    // and the result has an empty collections list.
    return localConstructor.newInstance(collections, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: QualeNoResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collections")
    collectionsListOfCollectionAdapter.toJson(writer, value_.collections)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(QualeNoResponse)"
}
