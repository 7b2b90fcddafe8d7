/*
 * Describes a fragment screen that carries an optional survey code, a target UnqualTestingScreen,
 * an optional home screen id, an optional nested Screen and a screen type. Its parcel layout is
 * the survey code, the screen's enum name, the id flag and value, the nested parcelable, then the
 * screen type name, and createFromParcel must read in exactly that order.
 */
package inv.feature.unqualtesting.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.convey.screen.Screen
import inv.feature.unqualtesting.api.enums.ScreenType
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen

data class WelsaRiaProxyNavigationScreen(
    val surveyCode: String? = null,
    val screen: UnqualTestingScreen = UnqualTestingScreen.UNKNOWN,
    val homeScreenId: Int? = null,
    val navScreen: Screen? = null,
    val screenType: ScreenType = ScreenType.OTHER
) : FragmentScreen(
    "inv.feature.unqualtesting.impl.presentation.view.WelsaRiaProxyNavigationFragment",
) {
    companion object CREATOR : Parcelable.Creator<WelsaRiaProxyNavigationScreen> {
        override fun createFromParcel(parcel: Parcel): WelsaRiaProxyNavigationScreen {
            // The survey code is read first with no flag and may come back null. A null
            // homeScreenId was written as a lone 0, so only one int is read and the next read
            // starts at the nested Screen.
            return WelsaRiaProxyNavigationScreen(
                parcel.readString(),
                UnqualTestingScreen.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(WelsaRiaProxyNavigationScreen::class.java.classLoader),
                ScreenType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WelsaRiaProxyNavigationScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(surveyCode)
        parcel.writeString(screen.name)
        // Presence flag followed by the value, as read back in createFromParcel
        if (homeScreenId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(homeScreenId)
        }
        // The nested Screen is read back with this class's class loader.
        parcel.writeParcelable(navScreen, flags)
        parcel.writeString(screenType.name)
    }
}
