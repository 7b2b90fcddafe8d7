/*
 * Sends a feed source setup (origin, type and sector list) through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR must read them back in that same
 * order.
 */
package inv.feature.feed.main.api.presentation.model

import android.os.Parcel
import android.os.Parcelable
import feed.models.FeedSector

class SourceConfiguration(
  val origin: SourceOrigin,
  val type: SourceType,
  val sectors: List<FeedSector>
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(output: Parcel, description: Int) {
    output.writeString(origin.name)
    output.writeString(type.name)
    // The sector count is written before the sectors so the reader knows how many id/name pairs
    // follow. An empty list writes only 0.
    output.writeInt(sectors.size)
    for (item in sectors) {
      output.writeInt(item.id)
      output.writeString(item.name)
    }
  }

  companion object CREATOR : Parcelable.Creator<SourceConfiguration> {

    override fun createFromParcel(input: Parcel): SourceConfiguration {
      // valueOf throws if the stored name matches no enum constant.
      val origin = SourceOrigin.valueOf(input.readString()!!)
      val type = SourceType.valueOf(input.readString()!!)
      val size = input.readInt()
      val list = ArrayList<FeedSector>(size)
      repeat(size) {
        val id = input.readInt()
        val name = requireNotNull(input.readString())
        list += FeedSector(id, name)
      }
      return SourceConfiguration(origin, type, list)
    }

    override fun newArray(size: Int): Array<SourceConfiguration?> {
      return arrayOfNulls(size)
    }
  }
}
