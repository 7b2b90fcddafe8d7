/*
 * Converts ProfileAccountHintBannerContent to and from a JSON object whose only known key is
 * hintBannerFields. The list is read and written by a delegate adapter for
 * List<ProfileAccountHintBannerField>, taken from the given Moshi instance, so the handling of
 * each element is left to that delegate.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProfileAccountHintBannerContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<`inv`.feature.profile.`impl`.composite.`model`.ProfileAccountHintBannerContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hintBannerFields")

  /**
   * Builds the parameterized type List<ProfileAccountHintBannerField> so that Moshi returns a list
   * adapter for that element type.
   */
  private val hintBannerFieldsAdapter: JsonAdapter<List<ProfileAccountHintBannerField>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProfileAccountHintBannerField::class.java), emptySet(), "hintBannerFields")

  override fun fromJson(reader: JsonReader): ProfileAccountHintBannerContent? {
    var hintBannerFields: List<ProfileAccountHintBannerField>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An empty array is accepted and yields an empty list. Only an explicit null or a missing
        // key makes parsing fail.
        0 -> hintBannerFields =
            this.hintBannerFieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hintBannerFields", "hintBannerFields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfileAccountHintBannerContent(
        hintBannerFields = hintBannerFields ?: throw Util.missingProperty("hintBannerFields",
            "hintBannerFields", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfileAccountHintBannerContent?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hintBannerFields")
    this.hintBannerFieldsAdapter.toJson(writer, value_.hintBannerFields)
    writer.endObject()
  }

  /**
   * 53 is 21 for the prefix, plus 31 for the class name, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProfileAccountHintBannerContent").append(')')
  }
}
