/*
 * Carries the navigation arguments for the story pager fragment, which is named by its class
 * string, and flattens them to a Parcel and back. writeToParcel and createFromParcel must keep one
 * field order: serializable screen, from, campaignId, creativeId, placeName.
 */
package inv.feature.stories.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import share.app.navigation.TutorialsScreen

data class StoryPagerScreen(
    val screen: TutorialsScreen? = null,
    val from: String = "",
    val campaignId: Int = 0,
    val creativeId: Int = 0,
    val placeName: String = ""
) : FragmentScreen("inv.feature.stories.impl.presentation.fragment.StoryPagerFragment") {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(screen)
    parcel.writeString(from)
    parcel.writeInt(campaignId)
    parcel.writeInt(creativeId)
    parcel.writeString(placeName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<StoryPagerScreen> {

    /**
     * Reads mirror the write order exactly; the !! on both strings holds because writeString was
     * given the non-null String properties.
     */
    override fun createFromParcel(parcel: Parcel): StoryPagerScreen {
      return StoryPagerScreen(
          parcel.readSerializable() as TutorialsScreen?,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<StoryPagerScreen?> {
      return arrayOfNulls(size)
    }
  }
}
