/*
 * Start screen for testing that opens WelsaRiaStartFragment with a code, an optional home screen
 * id, an optional nested Screen and a screen type. Every argument has a default, and the parcel
 * round trip writes and reads the four values in declaration order.
 */
package inv.feature.unqualtesting.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.convey.screen.Screen
import inv.feature.unqualtesting.api.enums.ScreenType
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment

/**
 * Экран старта тестирования
 */
data class WelsaRiaStartScreen constructor(
    val code: String = "0",
    val homeScreenId: Int? = null,
    val navScreen: Screen? = null,
    val screenType: ScreenType = ScreenType.OTHER
) : FragmentScreen(WelsaRiaStartFragment::class) {

  companion object CREATOR : Parcelable.Creator<WelsaRiaStartScreen> {
    override fun createFromParcel(parcel: Parcel): WelsaRiaStartScreen {
      return WelsaRiaStartScreen(parcel)
    }

    override fun newArray(size: Int): Array<WelsaRiaStartScreen?> {
      return arrayOfNulls(size)
    }
  }

  private constructor(parcel: Parcel) : this(
      code = parcel.readString()!!,
      homeScreenId = if (parcel.readInt() != 0) parcel.readInt() else null,
      navScreen = parcel.readParcelable(WelsaRiaStartScreen::class.java.classLoader),
      screenType = ScreenType.valueOf(parcel.readString()!!)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    if (homeScreenId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(homeScreenId)
    }
    parcel.writeParcelable(navScreen, flags)
    parcel.writeString(screenType.name)
  }

  override fun describeContents(): Int {
    return 0
  }
}
