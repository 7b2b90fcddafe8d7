/*
 * Describes a navigation target that opens the fragment named by the class-name string and carries
 * an optional from value. The from value survives a Parcel round trip.
 */
package inv.feature.tutorials.library.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class TutorialLibraryScreen(
  val from: String? = null
) : FragmentScreen(
  "inv.feature.tutorials.library.impl.presentation.fragment.LibraryFragment"
) {
  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<TutorialLibraryScreen>
    init {
      class TutorialLibraryScreenCreator : Parcelable.Creator<TutorialLibraryScreen> {
        override fun createFromParcel(parcel: Parcel) = TutorialLibraryScreen(
          from = parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<TutorialLibraryScreen>(size)
      }
      CREATOR = TutorialLibraryScreenCreator()
    }
  }

  override fun describeContents() = 0

  /**
   * Only from is written, which matches the single readString in createFromParcel. A null from is
   * written and read back as null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(from)
}
