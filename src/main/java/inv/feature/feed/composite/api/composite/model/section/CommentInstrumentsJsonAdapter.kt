/*
 * Reads and writes CommentInstruments as a JSON object with five keys, reusing one String adapter
 * for both ticker and logoUrl. Because logoUrl has a Kotlin default, fromJson uses a bit mask to
 * track whether that key was read. If it was, the primary constructor is called directly. If not,
 * a synthetic defaults constructor is found by reflection, cached in constructorRef, and given the
 * mask so the default applies. ticker and name are required and non-null, while instrumentLink and
 * action accept either null or absence.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentInstrumentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentInstruments>() {
  val options: JsonReader.Options =
    JsonReader.Options.of("ticker", "logoUrl", "name", "instrumentLink", "action")

  val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "ticker")

  val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "name")

  val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "instrumentLink")

  val nullableCommentActionAdapter: JsonAdapter<CommentAction?> =
    moshi.adapter(CommentAction::class.java, emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<CommentInstruments>? = null

  override fun fromJson(reader: JsonReader): CommentInstruments {
    var ticker: String? = null
    var logoUrl: String? = null
    var name: Text? = null
    var instrumentLink: String? = null
    var action: CommentAction? = null
    // Each set bit marks a parameter that still needs its default; starting at -1 sets all 32
    // bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ticker",
            "ticker",
            reader,
          )
        }

        1 -> {
          logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "logoUrl",
            "logoUrl",
            reader,
          )
          // Clearing bit 1 (logoUrl is parameter index 1) records that the JSON supplied it: -1
          // becomes 0xfffffffd, which is -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          name = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "name",
            "name",
            reader,
          )
        }

        // The nullable adapters let both an explicit null and a missing key leave null here, with
        // no error.
        3 -> instrumentLink = nullableStringAdapter.fromJson(reader)
        4 -> action = nullableCommentActionAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffd only if logoUrl was read, so logoUrl!! cannot fail on this
    // branch.
    return if (mask0 == 0xfffffffd.toInt()) {
      CommentInstruments(
        ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
        logoUrl = logoUrl!!,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        instrumentLink = instrumentLink,
        action = action,
      )
    } else {
      val localConstructor: Constructor<CommentInstruments>? = constructorRef ?: ((CommentInstruments::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Text::class.java, String::class.java,
          CommentAction::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )).also {
        constructorRef = it
      })
      // The mask tells the constructor which parameters to default, and the final null fills the
      // marker parameter. logoUrl is passed even when it is null, because its bit is still set.
      localConstructor!!.newInstance(
        ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
        logoUrl,
        name ?: throw Util.missingProperty("name", "name", reader),
        instrumentLink,
        action,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommentInstruments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticker")
    stringAdapter.toJson(writer, value_.ticker)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value_.logoUrl)
    writer.name("name")
    textAdapter.toJson(writer, value_.name)
    writer.name("instrumentLink")
    nullableStringAdapter.toJson(writer, value_.instrumentLink)
    writer.name("action")
    nullableCommentActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommentInstruments)"
}
