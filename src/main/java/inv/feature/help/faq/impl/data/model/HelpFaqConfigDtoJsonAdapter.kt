/*
 * Reads and writes the top-level FAQ configuration as JSON with Moshi. fromJson walks the object
 * once and hands each value to a child adapter taken from the Moshi instance. Only categories is
 * required. A bitmask records which of the three optional button keys appeared, and it decides
 * between the primary constructor and a Kotlin defaults constructor that is found by reflection.
 * toJson writes all four keys in a fixed order through the same adapters.
 */
package inv.feature.help.faq.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HelpFaqConfigDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HelpFaqConfigDto>() {
  /**
   * The position of each name here is the number matched by the when in fromJson, so reordering
   * names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "categories", "shortTopButton", "shortBottomButton", "longButtons")

  private val faqCategoriesAdapter: JsonAdapter<List<HelpFaqConfigDto.HelpFaqCategoryDto>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HelpFaqConfigDto.HelpFaqCategoryDto::class.java),
      emptySet(), "faqCategories")

  /**
   * Also used for shortBottomButton, since both properties have the same type.
   */
  private val shortTopButtonAdapter: JsonAdapter<HelpFaqConfigDto.HelpFaqButtonDto?> = moshi.adapter(
      HelpFaqConfigDto.HelpFaqButtonDto::class.java, emptySet(), "shortTopButton")

  private val longButtonsAdapter: JsonAdapter<List<HelpFaqConfigDto.HelpFaqButtonDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HelpFaqConfigDto.HelpFaqButtonDto::class.java),
      emptySet(), "longButtons")

  /**
   * Filled on the first read that lacks an optional key. Volatile makes the stored constructor
   * visible to other threads, and concurrent first reads just look up an equivalent constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<HelpFaqConfigDto>? = null

  override fun fromJson(reader: JsonReader): HelpFaqConfigDto {
    var faqCategories: List<HelpFaqConfigDto.HelpFaqCategoryDto>? = null
    var shortTopButton: HelpFaqConfigDto.HelpFaqButtonDto? = null
    var shortBottomButton: HelpFaqConfigDto.HelpFaqButtonDto? = null
    var longButtons: List<HelpFaqConfigDto.HelpFaqButtonDto>? = null

    // Each optional property that was read clears its bit; -15 means all of them were present
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for categories fails here with unexpectedNull, whereas an absent key
        // fails after the loop with missingProperty.
        0 -> faqCategories = faqCategoriesAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("faqCategories", "categories", reader)
        1 -> {
          shortTopButton = shortTopButtonAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null overrides the
          // class default.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          shortBottomButton = shortTopButtonAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          longButtons = longButtonsAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every optional key was present, so the primary constructor takes all values directly without
    // reflection.
    return if (mask0 == -15) {
      HelpFaqConfigDto(
          faqCategories ?: throw Util.missingProperty("faqCategories", "categories", reader),
          shortTopButton, shortBottomButton, longButtons)
    } else {
      // Example: if only shortTopButton is present, the mask is -1 and not 2 = -3. Bits 4 and 8
      // stay set, so shortBottomButton and longButtons get their declared defaults.
      val localConstructor = cachedConstructor ?: HelpFaqConfigDto::class.java.getDeclaredConstructor(
          List::class.java, HelpFaqConfigDto.HelpFaqButtonDto::class.java,
          HelpFaqConfigDto.HelpFaqButtonDto::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The arguments are the four properties, then the mask, then null for the marker parameter.
      localConstructor.newInstance(
          faqCategories ?: throw Util.missingProperty("faqCategories", "categories", reader),
          shortTopButton, shortBottomButton, longButtons, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: HelpFaqConfigDto?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("categories")
    faqCategoriesAdapter.toJson(writer, value.faqCategories)
    writer.name("shortTopButton")
    shortTopButtonAdapter.toJson(writer, value.shortTopButton)
    writer.name("shortBottomButton")
    shortTopButtonAdapter.toJson(writer, value.shortBottomButton)
    writer.name("longButtons")
    longButtonsAdapter.toJson(writer, value.longButtons)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(38, "GeneratedJsonAdapter(HelpFaqConfigDto)")
}
