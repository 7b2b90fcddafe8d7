package inv.feature.instrument.overview.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import instrument.InstrumentId
import inv.convey.screen.FragmentScreen
import inv.network.entity.enums.InstrumentType

/**
 * The over-the-counter disclaimer page of an instrument: its text (blank for the configured
 * default) and the instrument its analytics names.
 */
internal data class OtcDisclaimerScreen(
    val instrumentId: InstrumentId,
    val instrumentType: InstrumentType,
    val isin: String,
    val disclaimer: String,
) : FragmentScreen("inv.feature.instrument.overview.presentation.OtcDisclaimerFragment") {

    /** Fields are written in the order createFromParcel reads them; the type by name. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentId.ticker)
        parcel.writeString(instrumentId.classCode)
        parcel.writeString(instrumentType.name)
        parcel.writeString(isin)
        parcel.writeString(disclaimer)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OtcDisclaimerScreen> {
        override fun createFromParcel(parcel: Parcel): OtcDisclaimerScreen =
            OtcDisclaimerScreen(
                InstrumentId(parcel.readString()!!, parcel.readString()!!),
                InstrumentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<OtcDisclaimerScreen?> = arrayOfNulls(size)
    }
}
