/*
 * Holds a bond's placement price, currency, type, minimum investment and lot count, plus optional
 * commission details, and writes them to a Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order, because a Parcel
 * carries no field names. Each nullable field is preceded by an int marker, and BigDecimals are
 * sent as unscaled bytes plus a scale. The nested CommissionData is written inline and rebuilt by
 * its own CREATOR. isIos and targetAgreementNumber are derived in the constructor and are never
 * parcelled.
 */
package ru.melrano.sberinvestor.market.models.domain

import android.os.Parcel
import android.os.Parcelable
import inv.network.entity.enums.BondType
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Currency

data class BondOffering(
    val placementPrice: BigDecimal?,
    val currency: Currency?,
    val bondType: BondType,
    val minInvestmentAmount: BigDecimal?,
    val minLotsToBuy: Int,
    val commissionData: CommissionData?
) : Parcelable {
    data class CommissionData(
        val targetAgreementNumber: String,
        val lotCount: Long,
        val bondCount: Long,
        val commissionValue: BigDecimal?,
        val price: BigDecimal,
        val currency: Currency
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The decimals and the currency go through writeSerializable, so createFromParcel must
         * cast them back in exactly this order; only commissionValue may be null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(targetAgreementNumber)
            dest.writeLong(lotCount)
            dest.writeLong(bondCount)
            dest.writeSerializable(commissionValue)
            dest.writeSerializable(price)
            dest.writeSerializable(currency)
        }

        companion object CREATOR : Parcelable.Creator<CommissionData> {
            override fun createFromParcel(source: Parcel): CommissionData {
                return CommissionData(
                    source.readString()!!,
                    source.readLong(),
                    source.readLong(),
                    source.readSerializable() as BigDecimal?,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as Currency
                )
            }

            override fun newArray(size: Int): Array<CommissionData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Computed from constructor values, so copy() recomputes it and equals() ignores it.
     */
    val isIos: Boolean = bondType == BondType.IOS

    val targetAgreementNumber: String? = commissionData?.targetAgreementNumber

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (placementPrice == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(0)
            // A BigDecimal is split into the two's-complement bytes of its unscaled value and its
            // scale. For 12.50 that is the bytes of 1250 and scale 2, and createFromParcel
            // rebuilds it the same way.
            dest.writeByteArray(placementPrice.unscaledValue().toByteArray())
            dest.writeInt(placementPrice.scale())
        }

        if (currency == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(0)
            dest.writeString(currency.currencyCode)
        }

        dest.writeString(bondType.name)

        if (minInvestmentAmount == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(0)
            dest.writeByteArray(minInvestmentAmount.unscaledValue().toByteArray())
            dest.writeInt(minInvestmentAmount.scale())
        }

        dest.writeInt(minLotsToBuy)

        // Unlike the -1/0 markers above, this flag is 1 when present and 0 when absent, and
        // createFromParcel checks for 0.
        if (commissionData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commissionData.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BondOffering> {
        override fun createFromParcel(source: Parcel): BondOffering {

            // Any marker other than -1 is treated as present.
            val placementPriceIsNull = source.readInt() == -1
            val placementPrice = if (placementPriceIsNull) {
                null
            } else {
                BigDecimal(BigInteger(source.createByteArray()), source.readInt())
            }

            val currencyIsNull = source.readInt() == -1
            val currency: Currency? = if (currencyIsNull) {
                null
            } else {
                // Currency.getInstance throws IllegalArgumentException if the parcelled code is
                // not a known ISO 4217 currency code.
                Currency.getInstance(source.readString())
            }

            // valueOf throws IllegalArgumentException if the parcelled name matches no BondType
            // constant.
            val bondType = BondType.valueOf(source.readString()!!)

            val minInvestmentAmountIsNull = source.readInt() == -1
            val minInvestmentAmount: BigDecimal? = if (minInvestmentAmountIsNull) {
                null
            } else {
                BigDecimal(BigInteger(source.createByteArray()), source.readInt())
            }

            val minLotsToBuy = source.readInt()

            val commissionDataIsNull = source.readInt() == 0
            val commissionData = if (commissionDataIsNull) {
                null
            } else {
                CommissionData.createFromParcel(source)
            }

            return BondOffering(
                placementPrice,
                currency,
                bondType,
                minInvestmentAmount,
                minLotsToBuy,
                commissionData
            )
        }

        override fun newArray(size: Int): Array<BondOffering?> {
            return arrayOfNulls(size)
        }
    }
}
