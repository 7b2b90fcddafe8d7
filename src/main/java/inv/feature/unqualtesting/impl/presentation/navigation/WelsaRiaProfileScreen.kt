/*
 * Singleton screen that opens WelsaRiaProfileFragment; having no state of its own, its parcelling
 * only keeps the creator and the written data in step.
 */
package inv.feature.unqualtesting.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaProfileFragment

internal object WelsaRiaProfileScreen : FragmentScreen(WelsaRiaProfileFragment::class) {

  @JvmField
  val CREATOR: Parcelable.Creator<WelsaRiaProfileScreen> =
    object : Parcelable.Creator<WelsaRiaProfileScreen> {
      override fun createFromParcel(parcel: Parcel): WelsaRiaProfileScreen {
        // Consumes the one int that writeToParcel writes, keeping the parcel position aligned,
        // then returns the single object instead of building a new one.
        parcel.readInt()
        return WelsaRiaProfileScreen
      }

      override fun newArray(size: Int): Array<WelsaRiaProfileScreen?> {
        return arrayOfNulls(size)
      }
    }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  override fun describeContents(): Int = 0
}
