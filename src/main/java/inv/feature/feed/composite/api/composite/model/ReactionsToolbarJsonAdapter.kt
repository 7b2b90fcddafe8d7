package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.section.Reaction
import pg.MoshiUtils
import pg.l_2
import json.JsonUtil
import java.lang.reflect.Constructor

class ReactionsToolbarJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionsToolbar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("publicationId", "myReaction", "reactions")

  private val publicationIdAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "publicationId")

  private val myReactionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "myReaction")

  private val reactionsAdapter: JsonAdapter<List<Reaction>> =
      moshi.adapter(MoshiUtils.d(List::class.java, Reaction::class.java),
      emptySet(), "reactions")

  @Volatile
  private var constructorRef: Constructor<ReactionsToolbar>? = null

  override fun fromJson(reader: JsonReader): ReactionsToolbar {
    reader.b()
    var publicationId: String? = null
    var myReaction: String? = null
    var reactions: List<Reaction>? = null
    // All bits start set, and reading a defaulted parameter clears its bit.
    var mask0 = -1
    // A repeated key overwrites the value read earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            reader.C()
            reader.j()
          }
          0 -> {
            publicationId = publicationIdAdapter.fromJson(reader) ?: throw JsonUtil.n("publicationId", "publicationId", reader)
          }
          1 -> {
            // Don't take this value into account as field is nullable.
            myReaction = myReactionAdapter.fromJson(reader)
          }
          2 -> {
            reactions = reactionsAdapter.fromJson(reader) ?: throw JsonUtil.n("reactions", "reactions", reader)
            // Clears bit 2 for the third constructor parameter, so -1 (0xffffffff) becomes
            // 0xfffffffb. An explicit null throws rather than falling back to the empty list.
            mask0 = mask0 and 0xfffffffb.toInt()
          }
      }
    }
    reader.d()
    // Reactions is the only parameter with a default, so this mask means every value was read and
    // the plain constructor applies.
    return if (mask0 == 0xfffffffb.toInt()) {
      ReactionsToolbar(publicationId = publicationId ?:
          throw JsonUtil.h("publicationId", "publicationId", reader), myReaction =
          myReaction, reactions = reactions!!)
    } else {
      // Otherwise the Kotlin default-argument constructor fills each parameter whose bit is still
      // set. Racing threads at worst repeat the lookup.
      val localConstructor = constructorRef ?:
          ReactionsToolbar::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, JsonUtil.c).also {
          constructorRef = it
      }
      localConstructor.newInstance(
          publicationId ?: throw JsonUtil.h("publicationId", "publicationId", reader),
          myReaction,
          reactions,
          mask0,
          null)
    }
  }

  override fun toJson(writer: l_2, value_: ReactionsToolbar?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.c()
    writer.u("publicationId")
    publicationIdAdapter.toJson(writer, value_.publicationId)
    writer.u("myReaction")
    myReactionAdapter.toJson(writer, value_.myReaction)
    writer.u("reactions")
    reactionsAdapter.toJson(writer, value_.reactions)
    writer.r()
  }

  /**
   * 38 is the exact length of the result, 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReactionsToolbar")
      append(')')
  }
}
