/*
 * Describes a dialog screen that holds a tutorial type, an optional code, home screen id and
 * nested Screen, a screen type and a priority, and parcels them by hand. writeToParcel and
 * createFromParcel must keep the same field order, so a field that is added or moved has to change
 * in both at the same position.
 */
package inv.feature.unqualtesting.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.convey.screen.Screen
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
import inv.feature.unqualtesting.api.enums.ScreenType

data class DifficultInstrumentDialogScreen(
    val type: InstrumentTutorialType = InstrumentTutorialType.NONE,
    val code: String? = null,
    val homeScreenId: Int? = null,
    val navScreen: Screen? = null,
    val screenType: ScreenType = ScreenType.OTHER,
    override val priority: Int = 100
) : FragmentDialog(
    "inv.feature.unqualtesting.impl.presentation.view.DifficultInstrumentDialog",
) {
    companion object CREATOR : Parcelable.Creator<DifficultInstrumentDialogScreen> {
        override fun createFromParcel(parcel: Parcel): DifficultInstrumentDialogScreen {
            // Enums travel by name, so valueOf throws on a name no longer in the enum and !!
            // throws on a null string. For homeScreenId 7 the parcel holds 1 then 7: the flag read
            // is not 0, so the second read returns 7, while a lone 0 gives null.
            return DifficultInstrumentDialogScreen(
                InstrumentTutorialType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(DifficultInstrumentDialogScreen::class.java.classLoader),
                ScreenType.valueOf(parcel.readString()!!),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<DifficultInstrumentDialogScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(type.name)
        parcel.writeString(code)
        // Presence flag followed by the value, as read back in createFromParcel
        if (homeScreenId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(homeScreenId)
        }
        // A null navScreen may be written here, and readParcelable hands it back as null.
        parcel.writeParcelable(navScreen, flags)
        parcel.writeString(screenType.name)
        parcel.writeInt(priority)
    }
}
