/*
 * Reads and writes OrderBottomsheetSection.Data as a JSON object whose five fields are all
 * optional. fromJson records in a bit mask which keys appeared. If all five appeared, it calls the
 * primary constructor directly. Otherwise it calls the Kotlin defaults constructor through
 * reflection, so absent fields take their declared defaults. toJson names the five fields in fixed
 * order.
 */
package inv.feature.melmero.impl.presentation.sections.ordermargintest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class OrderBottomsheetSection_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderBottomsheetSection.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "title",
      "description", "buttonMain", "buttonSecondary")

  /**
   * One adapter serves image, title and description; its results go into nullable locals with no
   * null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val nullableOrderButtonAdapter: JsonAdapter<OrderButton?> =
      moshi.adapter(OrderButton::class.java, emptySet(), "buttonMain")

  @Volatile
  private var constructorRef: Constructor<OrderBottomsheetSection.Data>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(OrderBottomsheetSection.Data)"

  public override fun fromJson(reader: JsonReader): OrderBottomsheetSection.Data {
    var image: String? = null
    var title: String? = null
    var description: String? = null
    var buttonMain: OrderButton? = null
    var buttonSecondary: OrderButton? = null
    // Starts with all 32 bits set; each key seen clears its own bit: image 1, title 2, description
    // 4, buttonMain 8, buttonSecondary 16. An explicit JSON null still clears the bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image = stringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          buttonMain = nullableOrderButtonAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          buttonSecondary = nullableOrderButtonAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five keys present, bits 0 to 4 are cleared, leaving 0xffffffe0. Example: if only
    // title is present, only bit 1 is cleared, the mask is 0xfffffffd, and the defaults path runs.
    return if (mask == 0xffffffe0.toInt()) {
      OrderBottomsheetSection.Data(
          image,
          title,
          description,
          buttonMain,
          buttonSecondary
      )
    } else {
      // The defaults constructor is looked up once and cached
      val localConstructor: Constructor<OrderBottomsheetSection.Data> = this.constructorRef
          ?: OrderBottomsheetSection.Data::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          OrderButton::class.java,
          OrderButton::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
        // The defaults constructor replaces each parameter whose bit is still set in mask with its
        // default; the trailing null fills the marker parameter.
        localConstructor.newInstance(
          image,
          title,
          description,
          buttonMain,
          buttonSecondary,
          mask,
          null
      )
    }
  }

  /**
   * Writes names in the same order as options, including fields that hold their default null.
   */
  public override fun toJson(writer: JsonWriter, value_: OrderBottomsheetSection.Data?) {
    if (value_ === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("buttonMain")
    nullableOrderButtonAdapter.toJson(writer, value_.buttonMain)
    writer.name("buttonSecondary")
    nullableOrderButtonAdapter.toJson(writer, value_.buttonSecondary)
    writer.endObject()
  }
}
