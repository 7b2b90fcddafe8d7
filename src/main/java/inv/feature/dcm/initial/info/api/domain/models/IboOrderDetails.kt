package inv.feature.dcm.initial.info.api.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class IboOrderDetails(
    val details: IboDetailsModel,
    val numInstruments: Long,
    val couponRate: BigDecimal,
    val commission: BigDecimal?,
    val totalAmount: BigDecimal,
    val clientAccount: String,
    val title: String,
    val accruedInterest: BigDecimal?,
    val inputAmount: BigDecimal
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IboOrderDetails) return false

        if (details != other.details) return false
        if (numInstruments != other.numInstruments) return false
        if (couponRate != other.couponRate) return false
        if (commission != other.commission) return false
        if (totalAmount != other.totalAmount) return false
        if (clientAccount != other.clientAccount) return false
        if (title != other.title) return false
        if (accruedInterest != other.accruedInterest) return false
        if (inputAmount != other.inputAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = details.hashCode()
        result = 31 * result + numInstruments.hashCode()
        result = 31 * result + couponRate.hashCode()
        result = 31 * result + (commission?.hashCode() ?: 0)
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + clientAccount.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (accruedInterest?.hashCode() ?: 0)
        result = 31 * result + inputAmount.hashCode()
        return result
    }

    override fun toString(): String =
        "IboOrderDetails(" +
                "details=$details, " +
                "numInstruments=$numInstruments, " +
                "couponRate=$couponRate, " +
                "commission=$commission, " +
                "totalAmount=$totalAmount, " +
                "clientAccount=$clientAccount, " +
                "title=$title, " +
                "accruedInterest=$accruedInterest, " +
                "inputAmount=$inputAmount" +
                ")"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        details.writeToParcel(parcel, flags)
        writeLong(numInstruments)
        writeSerializable(couponRate)
        writeSerializable(commission)
        writeSerializable(totalAmount)
        writeString(clientAccount)
        writeString(title)
        writeSerializable(accruedInterest)
        writeSerializable(inputAmount)
    }

    class Creator : Parcelable.Creator<IboOrderDetails> {
        override fun createFromParcel(parcel: Parcel): IboOrderDetails = with(parcel) {
            IboOrderDetails(
                details = IboDetailsModel.CREATOR.createFromParcel(parcel),
                numInstruments = readLong(),
                couponRate = readSerializable() as BigDecimal,
                commission = readSerializable() as BigDecimal?,
                totalAmount = readSerializable() as BigDecimal,
                clientAccount = readString() as String,
                title = readString() as String,
                accruedInterest = readSerializable() as BigDecimal?,
                inputAmount = readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<IboOrderDetails?> = arrayOfNulls(size)
    }

    /** The same order with the given coupon rate. */
    fun withCouponRate(rate: BigDecimal): IboOrderDetails = withCouponRate(this, rate)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IboOrderDetails> = Creator()

        @JvmStatic
        fun withCouponRate(
            details: IboOrderDetails,
            couponRate: BigDecimal
        ): IboOrderDetails = with(details) {
            IboOrderDetails(
                details = this.details,
                numInstruments = numInstruments,
                couponRate = couponRate,
                commission = commission,
                totalAmount = totalAmount,
                clientAccount = clientAccount,
                title = title,
                accruedInterest = accruedInterest,
                inputAmount = inputAmount
            )
        }
    }
}
