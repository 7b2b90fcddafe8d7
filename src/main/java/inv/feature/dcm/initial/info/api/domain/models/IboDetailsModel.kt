package inv.feature.dcm.initial.info.api.domain.models

import android.os.Parcel
import android.os.Parcelable
import app.money2.Money2
import java.math.BigDecimal
import androidx.activity.s_2

class IboDetailsModel(
    val id: String,
    val bondSeries: String,
    val circulationPeriod: String,
    val orderRegistrationStartDate: String,
    val orderRegistrationEndDate: String,
    val isAvailableForUnqualifiedUser: Boolean,
    val testId: String?,
    val minimalLotAmount: Int,
    val minPlacementAmount: Money2,
    val analyticLink: String,
    val issuerDetails: IssuerDetails,
    val couponDetails: CouponDetails,
    val priceDetails: PriceDetails,
    val expectedBondRevenue: ExpectedBondRevenue,
    val nominalCurrencyCode: String,
    val isin: String,
    val paymentCurrencyCode: String,
    val limitationOfLiability: String,
    val exchangeClassCode: String,
    val classCode: String,
    val paymentValue: Money2,
    val commissionDefaultInPercent: BigDecimal?
) : Parcelable {
    /** [limitationOfLiability] under the name that the details screen's caption link reads (clicks2 DispatchClickListener case 3). */
    @JvmField
    val info: String = limitationOfLiability

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IboDetailsModel) return false

        if (id != other.id) return false
        if (bondSeries != other.bondSeries) return false
        if (circulationPeriod != other.circulationPeriod) return false
        if (orderRegistrationStartDate != other.orderRegistrationStartDate) return false
        if (orderRegistrationEndDate != other.orderRegistrationEndDate) return false
        if (isAvailableForUnqualifiedUser != other.isAvailableForUnqualifiedUser) return false
        if (testId != other.testId) return false
        if (minimalLotAmount != other.minimalLotAmount) return false
        if (minPlacementAmount != other.minPlacementAmount) return false
        if (analyticLink != other.analyticLink) return false
        if (issuerDetails != other.issuerDetails) return false
        if (couponDetails != other.couponDetails) return false
        if (priceDetails != other.priceDetails) return false
        if (expectedBondRevenue != other.expectedBondRevenue) return false
        if (nominalCurrencyCode != other.nominalCurrencyCode) return false
        if (isin != other.isin) return false
        if (paymentCurrencyCode != other.paymentCurrencyCode) return false
        if (limitationOfLiability != other.limitationOfLiability) return false
        if (exchangeClassCode != other.exchangeClassCode) return false
        if (classCode != other.classCode) return false
        if (paymentValue != other.paymentValue) return false
        if (commissionDefaultInPercent != other.commissionDefaultInPercent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + bondSeries.hashCode()
        result = 31 * result + circulationPeriod.hashCode()
        result = 31 * result + orderRegistrationStartDate.hashCode()
        result = 31 * result + orderRegistrationEndDate.hashCode()
        result = 31 * result + (if (isAvailableForUnqualifiedUser) 1 else 0)
        result = 31 * result + (testId?.hashCode() ?: 0)
        result = 31 * result + minimalLotAmount
        result = 31 * result + minPlacementAmount.hashCode()
        result = 31 * result + analyticLink.hashCode()
        result = 31 * result + issuerDetails.hashCode()
        result = 31 * result + couponDetails.hashCode()
        result = 31 * result + priceDetails.hashCode()
        result = 31 * result + expectedBondRevenue.hashCode()
        result = 31 * result + nominalCurrencyCode.hashCode()
        result = 31 * result + isin.hashCode()
        result = 31 * result + paymentCurrencyCode.hashCode()
        result = 31 * result + limitationOfLiability.hashCode()
        result = 31 * result + exchangeClassCode.hashCode()
        result = 31 * result + classCode.hashCode()
        result = 31 * result + paymentValue.hashCode()
        result = 31 * result + (commissionDefaultInPercent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "IboDetailsModel(id=$id, bondSeries=$bondSeries, circulationPeriod=$circulationPeriod, orderRegistrationStartDate=$orderRegistrationStartDate, orderRegistrationEndDate=$orderRegistrationEndDate, isAvailableForUnqualifiedUser=$isAvailableForUnqualifiedUser, testId=$testId, minimalLotAmount=$minimalLotAmount, minPlacementAmount=$minPlacementAmount, analyticLink=$analyticLink, issuerDetails=$issuerDetails, couponDetails=$couponDetails, priceDetails=$priceDetails, expectedBondRevenue=$expectedBondRevenue, nominalCurrencyCode=$nominalCurrencyCode, isin=$isin, paymentCurrencyCode=$paymentCurrencyCode, limitationOfLiability=$limitationOfLiability, exchangeClassCode=$exchangeClassCode, classCode=$classCode, paymentValue=$paymentValue, commissionDefaultInPercent=$commissionDefaultInPercent)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(bondSeries)
        writeString(circulationPeriod)
        writeString(orderRegistrationStartDate)
        writeString(orderRegistrationEndDate)
        writeInt(if (isAvailableForUnqualifiedUser) 1 else 0)
        writeString(testId)
        writeInt(minimalLotAmount)
        // Money is written as its amount followed by the currency code
        writeString(minPlacementAmount.value.toString())
        writeString(minPlacementAmount.currency.currencyCode)
        writeString(analyticLink)
        issuerDetails.writeToParcel(parcel, flags)
        couponDetails.writeToParcel(parcel, flags)
        priceDetails.writeToParcel(parcel, flags)
        expectedBondRevenue.writeToParcel(parcel, flags)
        writeString(nominalCurrencyCode)
        writeString(isin)
        writeString(paymentCurrencyCode)
        writeString(limitationOfLiability)
        writeString(exchangeClassCode)
        writeString(classCode)
        writeString(paymentValue.value.toString())
        writeString(paymentValue.currency.currencyCode)
        writeSerializable(commissionDefaultInPercent)
    }

    class Creator : Parcelable.Creator<IboDetailsModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            IboDetailsModel(
                id = readString()!!,
                bondSeries = readString()!!,
                circulationPeriod = readString()!!,
                orderRegistrationStartDate = readString()!!,
                orderRegistrationEndDate = readString()!!,
                isAvailableForUnqualifiedUser = readInt() != 0,
                testId = readString(),
                minimalLotAmount = readInt(),
                minPlacementAmount = Money2(BigDecimal(readString()!!), readString()!!),
                analyticLink = readString()!!,
                issuerDetails = IssuerDetails.CREATOR.createFromParcel(parcel),
                couponDetails = CouponDetails.CREATOR.createFromParcel(parcel),
                priceDetails = PriceDetails.CREATOR.createFromParcel(parcel),
                expectedBondRevenue = ExpectedBondRevenue.CREATOR.createFromParcel(parcel),
                nominalCurrencyCode = readString()!!,
                isin = readString()!!,
                paymentCurrencyCode = readString()!!,
                limitationOfLiability = readString()!!,
                exchangeClassCode = readString()!!,
                classCode = readString()!!,
                paymentValue = Money2(BigDecimal(readString()!!), readString()!!),
                commissionDefaultInPercent = readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<IboDetailsModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IboDetailsModel> = Creator()
    }
}
