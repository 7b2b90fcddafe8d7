/*
 * Converts PaymentsAndEventsRequest to and from JSON with Moshi while keeping the default for
 * page. fromJson records in mask0 whether the page key appeared. If it did, fromJson calls the
 * primary constructor. Otherwise it calls, through reflection, the constructor Kotlin provides for
 * default arguments. toJson always writes both keys.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper
import java.lang.reflect.Constructor

internal class PaymentsAndEventsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentsAndEventsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filtersList", "page")

  private val filtersListAdapter: JsonAdapter<List<FilterRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterRequest::class.java),
      emptySet(), "filtersList")

  private val pageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "page")

  /**
   * Volatile, so a constructor found by one thread is seen by the others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentsAndEventsRequest>? = null

  public override fun fromJson(reader: JsonReader): PaymentsAndEventsRequest {
    var filtersList: List<FilterRequest>? = null
    var page: Int? = null
    // All bits start set, meaning every defaultable parameter still takes its default; bit 1
    // (value 2) stands for page.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filtersList = filtersListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filtersList",
            "filtersList", reader)
        1 -> {
          page = pageAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into -3; an explicit null still counts as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"filtersList":[],"page":2} leaves mask0 at -3 and takes this direct path; without
    // page, mask0 stays -1 and the reflective path applies the default.
    return if (mask0 == -3) {
      PaymentsAndEventsRequest(
          filtersList = filtersList ?: throw Util.missingProperty("filtersList", "filtersList",
              reader),
          page = page
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?: PaymentsAndEventsRequest::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructor.newInstance(
          filtersList ?: throw Util.missingProperty("filtersList", "filtersList", reader),
          page,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentsAndEventsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filtersList")
    filtersListAdapter.toJson(writer, value_.filtersList)
    writer.name("page")
    pageAdapter.toJson(writer, value_.page)
    writer.endObject()
  }

  /**
   * 46 is the character count of the label.
   */
  public override fun toString(): String = ListHashHelper.buildString(46,
      "GeneratedJsonAdapter(PaymentsAndEventsRequest)")
}
