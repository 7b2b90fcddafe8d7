/*
 * Declares the market main composite screen as a single object that shows MarketFragment and can
 * pass through a Parcel. Writing stores one int, and reading consumes it and returns the same
 * object, so no state travels.
 */
package inv.feature.market.main.composite.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.market.main.composite.presentation.MarketFragment

object MarketMainCompositeScreen : FragmentScreen(MarketFragment::class) {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  class MarketMainCompositeScreenCreator : Parcelable.Creator<MarketMainCompositeScreen> {
    override fun createFromParcel(parcel: Parcel): MarketMainCompositeScreen? {
      // The value is discarded, but it must be read to keep the parcel aligned with the single int
      // that writeToParcel stores.
      parcel.readInt()
      return MarketMainCompositeScreen
    }

    override fun newArray(size: Int): Array<MarketMainCompositeScreen?> {
      return arrayOfNulls(size)
    }

  }

  @JvmField
  val CREATOR: Parcelable.Creator<MarketMainCompositeScreen> = MarketMainCompositeScreenCreator()
}
