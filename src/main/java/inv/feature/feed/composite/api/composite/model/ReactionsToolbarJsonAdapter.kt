/*
 * Converts ReactionsToolbar to and from JSON objects with Moshi, handing each field to an adapter
 * taken from the Moshi instance at construction. fromJson walks the object key by key and tracks
 * in mask0 whether reactions was seen. If it was, the object is built with the plain constructor;
 * if not, it goes through a cached reflective constructor that fills in the default. toJson writes
 * all three keys in a fixed order.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.section.Reaction
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReactionsToolbarJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionsToolbar>() {
  /**
   * Key order fixes the indices that selectName returns: 0 is publicationId, 1 is myReaction and 2
   * is reactions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publicationId", "myReaction", "reactions")

  private val publicationIdAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "publicationId")

  private val myReactionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "myReaction")

  private val reactionsAdapter: JsonAdapter<List<Reaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Reaction::class.java),
      emptySet(), "reactions")

  /**
   * Cache for the Kotlin constructor that takes a default mask, filled on first use; concurrent
   * first calls may each look it up, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReactionsToolbar>? = null

  override fun fromJson(reader: JsonReader): ReactionsToolbar {
    reader.beginObject()
    var publicationId: String? = null
    var myReaction: String? = null
    var reactions: List<Reaction>? = null
    // Bit i set means parameter i should take its default; starting at -1 sets every bit, so an
    // absent key leaves its default requested.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          // A repeated key overwrites the earlier value; a key present with JSON null throws
          // rather than being treated as absent.
          0 -> {
            publicationId = publicationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationId", "publicationId", reader)
          }
          1 -> {
            // Don't take this value into account as field is nullable.
            myReaction = myReactionAdapter.fromJson(reader)
          }
          2 -> {
            reactions = reactionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactions", "reactions", reader)
            // Clearing bit 2 marks reactions as supplied, so -1 becomes 0xfffffffb.
            mask0 = mask0 and 0xfffffffb.toInt()
          }
      }
    }
    reader.endObject()
    // Equality holds only when reactions was present, so the normal constructor can be used and
    // reactions!! cannot fail; publicationId still throws if it never appeared.
    return if (mask0 == 0xfffffffb.toInt()) {
      ReactionsToolbar(publicationId = publicationId ?:
          throw Util.missingProperty("publicationId", "publicationId", reader), myReaction =
          myReaction, reactions = reactions!!)
    } else {
      // Example: {"publicationId":"p"} leaves mask0 at -1, so this constructor, given the mask and
      // a null marker argument, substitutes emptyList() for reactions.
      val localConstructor = constructorRef ?:
          ReactionsToolbar::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      localConstructor.newInstance(
          publicationId ?: throw Util.missingProperty("publicationId", "publicationId", reader),
          myReaction,
          reactions,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReactionsToolbar?) {
    // A null toolbar is rejected instead of being written as JSON null; the fields are then
    // written in declaration order.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("publicationId")
    publicationIdAdapter.toJson(writer, value_.publicationId)
    writer.name("myReaction")
    myReactionAdapter.toJson(writer, value_.myReaction)
    writer.name("reactions")
    reactionsAdapter.toJson(writer, value_.reactions)
    writer.endObject()
  }

  /**
   * Capacity 38 is the 21-character prefix, the 16-character name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReactionsToolbar")
      append(')')
  }
}
