/*
 * Data-class destination for IpoTradeOfertaResultFragment that carries everything the result view
 * shows: instrument names and logo, status, piece count, money amounts, currency, date and
 * account. equals, hashCode and toString are generated from the constructor properties, but
 * Parcelable support is written by hand. Every write in writeToParcel has a read in CREATOR at the
 * same position and with the same type. Changing a field means updating the constructor, the
 * writes and the reads together.
 */
package inv.feature.ipo.trade.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaResultFragment
import java.math.BigDecimal

data class IpoTradeOfertaResultScreen(
    val name: String,
    val logoUrl: String,
    val stickerVisible: Boolean,
    val statusType: String,
    val statusName: String,
    val shortName: String,
    val pieces: Int,
    val description: String?,
    val amount: BigDecimal,
    val commission: BigDecimal,
    val price: BigDecimal,
    val currencyCode: String,
    val date: String,
    val account: String
) : FragmentScreen(IpoTradeOfertaResultFragment::class) {
    override fun describeContents(): Int = 0
    /**
     * The parcel layout is positional. Inserting a field here without the matching read shifts
     * every later value and breaks the casts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(logoUrl)
        // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        dest.writeInt(if (stickerVisible) 1 else 0)
        dest.writeString(statusType)
        dest.writeString(statusName)
        dest.writeString(shortName)
        dest.writeInt(pieces)
        // description is the only nullable field. writeString accepts null, and the read below
        // leaves out !! so the null survives.
        dest.writeString(description)
        // The three BigDecimal values go through Java serialization and are cast back in the same
        // order.
        dest.writeSerializable(amount)
        dest.writeSerializable(commission)
        dest.writeSerializable(price)
        dest.writeString(currencyCode)
        dest.writeString(date)
        dest.writeString(account)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IpoTradeOfertaResultScreen> =
            object : Parcelable.Creator<IpoTradeOfertaResultScreen> {
                override fun createFromParcel(source: Parcel): IpoTradeOfertaResultScreen =
                    IpoTradeOfertaResultScreen(
                        name = source.readString()!!,
                        logoUrl = source.readString()!!,
                        stickerVisible = source.readInt() != 0,
                        statusType = source.readString()!!,
                        statusName = source.readString()!!,
                        shortName = source.readString()!!,
                        pieces = source.readInt(),
                        description = source.readString(),
                        amount = source.readSerializable() as BigDecimal,
                        commission = source.readSerializable() as BigDecimal,
                        price = source.readSerializable() as BigDecimal,
                        currencyCode = source.readString()!!,
                        date = source.readString()!!,
                        account = source.readString()!!
                    )

                override fun newArray(size: Int): Array<IpoTradeOfertaResultScreen?> =
                    arrayOfNulls(size)
            }
    }
}
