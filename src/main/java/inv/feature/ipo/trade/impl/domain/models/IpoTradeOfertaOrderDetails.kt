/*
 * Parcelable bundle of the values behind one order: offer details, instrument count, commission,
 * total, client account and the amount entered. writeToParcel and CREATOR must handle the fields
 * in exactly the same order and with the same types. Adding or reordering a field means changing
 * both.
 */
package inv.feature.ipo.trade.impl.domain.models

import android.os.Parcel
import android.os.Parcelable
import inv.feature.ipo.trade.api.domain.models.IpoTradeOfertaOfferDetailsModel
import java.math.BigDecimal

data class IpoTradeOfertaOrderDetails(
    val details: IpoTradeOfertaOfferDetailsModel,
    val numInstruments: Long,
    val commission: BigDecimal,
    val totalAmount: BigDecimal,
    val clientAccount: String,
    val inputAmount : BigDecimal
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order here is the read order in createFromParcel: details, count, commission,
     * total, account, input amount.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(details, flags)
        dest.writeLong(numInstruments)
        // BigDecimal has no Parcel primitive, so it goes through Java serialization and is cast
        // back when read.
        dest.writeSerializable(commission)
        dest.writeSerializable(totalAmount)
        dest.writeString(clientAccount)
        dest.writeSerializable(inputAmount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IpoTradeOfertaOrderDetails> {
            override fun createFromParcel(source: Parcel): IpoTradeOfertaOrderDetails = IpoTradeOfertaOrderDetails(
                details = source.readParcelable(IpoTradeOfertaOrderDetails::class.java.classLoader)!!,
                numInstruments = source.readLong(),
                commission = source.readSerializable() as BigDecimal,
                totalAmount = source.readSerializable() as BigDecimal,
                clientAccount = source.readString()!!,
                inputAmount =  source.readSerializable() as BigDecimal,
            )

            override fun newArray(size: Int): Array<IpoTradeOfertaOrderDetails?> = arrayOfNulls(size)
        }
    }
}
