/*
 * Holds the data shown on a sold-gift status screen and makes it Parcelable by hand. writeToParcel
 * writes the fields in declaration order, and the private Parcel constructor reads them back in
 * that same order. CREATOR is how the Android framework reaches that constructor. On reading,
 * subtitle keeps a null, while every other string becomes empty.
 */
package inv.feature.promotions.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.api.domain.model.GiftForSellInfo

data class SoldGiftStatusVO(
    val title: String,
    val subtitle: String?,
    val giftInstrument: GiftForSellInfo,
    val account: String,
    val buttonText: String,
    val buttonAction: ButtonAction,
    val state: String,
    val type: String,
    val isin: String,
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly. A missing gift instrument throws at the !!
     * operator, and an empty or unknown action name makes valueOf throw IllegalArgumentException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readParcelable<GiftForSellInfo>(SoldGiftStatusVO::class.java.classLoader)!!,
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        ButtonAction.valueOf(parcel.readString().orEmpty()),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(giftInstrument, flags)
        parcel.writeString(account)
        parcel.writeString(buttonText)
        // ButtonAction is stored by its enum name so the constructor can rebuild it with valueOf.
        parcel.writeString(buttonAction.name)
        parcel.writeString(state)
        parcel.writeString(type)
        parcel.writeString(isin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoldGiftStatusVO> {
            override fun createFromParcel(parcel: Parcel) = SoldGiftStatusVO(parcel)

            override fun newArray(size: Int): Array<SoldGiftStatusVO?> = arrayOfNulls(size)
        }
    }
}
