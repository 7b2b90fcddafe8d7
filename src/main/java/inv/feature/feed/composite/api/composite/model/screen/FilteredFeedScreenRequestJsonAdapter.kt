/*
 * Converts FilteredFeedScreenRequest to and from JSON by handing each field to its own Moshi
 * adapter. fromJson reads names in any order, keeps the last value seen for each name and skips
 * unknown names. It builds the object only after the closing brace, so required fields are checked
 * at that point. A bitmask records whether timeRange was read, and it decides between the plain
 * constructor and a reflective one that applies the Kotlin default. toJson writes all five fields
 * in a fixed order.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.FeedOffset
import inv.feature.feed.composite.api.composite.model.RequestFilter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class FilteredFeedScreenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilteredFeedScreenRequest>() {
  /**
   * The order of names here fixes the indexes that selectName returns, and the when branches in
   * fromJson match on those indexes; reordering one without the other mixes up fields.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("offset", "filter",
      "totalPublicationsReceived", "timeRange", "userTimeZone")

  public val offsetAdapter: JsonAdapter<FeedOffset?> = moshi.adapter(FeedOffset::class.java,
      emptySet(), "offset")

  public val requestFilterAdapter: JsonAdapter<RequestFilter> =
      moshi.adapter(RequestFilter::class.java, emptySet(), "requestFilter")

  public val totalPublicationsReceivedAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "totalPublicationsReceived")

  public val timeRangeAdapter: JsonAdapter<TimeRange?> = moshi.adapter(TimeRange::class.java,
      emptySet(), "timeRange")

  public val userTimeZoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "userTimeZone")

  /**
   * Caches the reflective default-argument constructor after its first lookup; it is volatile so
   * other threads see it, and a race only repeats the lookup.
   */
  @Volatile
  public var constructorRef: Constructor<FilteredFeedScreenRequest>? = null

  /**
   * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FilteredFeedScreenRequest").append(')') }

  override fun fromJson(reader: JsonReader): FilteredFeedScreenRequest {
    var offset: FeedOffset? = null
    var requestFilter: RequestFilter? = null
    var totalPublicationsReceived: String? = null
    var timeRange: TimeRange? = null
    var userTimeZone: String? = null
    // Each set bit marks a parameter that takes its default; only bit 3, for timeRange at position
    // 3, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @JsonName("offset") offset: FeedOffset?
          offset = offsetAdapter.fromJson(reader)
        }
        1 -> {
          // @JsonName("filter") requestFilter: RequestFilter
          requestFilter = requestFilterAdapter.fromJson(reader) ?:
              throw unexpectedNull("requestFilter", "filter", reader)
        }
        2 -> {
          // @JsonName("totalPublicationsReceived") totalPublicationsReceived: String?
          totalPublicationsReceived = totalPublicationsReceivedAdapter.fromJson(reader)
        }
        3 -> {
          // @JsonName("timeRange") timeRange: TimeRange?
          timeRange = timeRangeAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // instead of the default.
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // @JsonName("userTimeZone") userTimeZone: String
          userTimeZone = userTimeZoneAdapter.fromJson(reader) ?:
              throw unexpectedNull("userTimeZone", "userTimeZone", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with timeRange read, -1 and inv(8) gives 0xFFFFFFF7, so the ordinary constructor is
    // called; without it mask0 stays -1 and the branch below lets Kotlin fill in the default.
    return if (mask0 == 0xFFFFFFF7.toInt()) {
      @Suppress("UNCHECKED_CAST")
      FilteredFeedScreenRequest(
        offset = offset as FeedOffset?,
        requestFilter = requestFilter ?: throw missingProperty("requestFilter", "filter", reader),
        totalPublicationsReceived = totalPublicationsReceived as String?,
        timeRange = timeRange as TimeRange?,
        userTimeZone = userTimeZone ?: throw missingProperty("userTimeZone", "userTimeZone",
            reader)
      )
    } else {
      // Looks up the constructor Kotlin adds for default arguments, which takes the five fields,
      // the mask and a marker; missing required fields still throw before it is invoked.
      val localConstructor = this.constructorRef ?: FilteredFeedScreenRequest::class.java.getDeclaredConstructor(
          FeedOffset::class.java, RequestFilter::class.java, String::class.java, TimeRange::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          offset,
          requestFilter ?: throw missingProperty("requestFilter", "filter", reader),
          totalPublicationsReceived,
          timeRange,
          userTimeZone ?: throw missingProperty("userTimeZone", "userTimeZone", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes every field, including nulls, which are handed to the nullable adapters; whether nulls
   * appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FilteredFeedScreenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset")
    offsetAdapter.toJson(writer, value_.offset)
    writer.name("filter")
    requestFilterAdapter.toJson(writer, value_.requestFilter)
    writer.name("totalPublicationsReceived")
    totalPublicationsReceivedAdapter.toJson(writer, value_.totalPublicationsReceived)
    writer.name("timeRange")
    timeRangeAdapter.toJson(writer, value_.timeRange)
    writer.name("userTimeZone")
    userTimeZoneAdapter.toJson(writer, value_.userTimeZone)
    writer.endObject()
  }
}
