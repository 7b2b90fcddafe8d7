/*
 * Bundles nine display strings and two boolean hint flags into a Parcelable value, which
 * MelteNorParticipateCancelScreen carries. writeToParcel and CREATOR.createFromParcel must walk
 * the fields in one fixed order, because the parcel stores values only by position. equals,
 * hashCode and toString each cover all eleven fields, so two instances are equal only when every
 * field matches.
 */
package inv.feature.corpactionsbuybacks.api.presentation.models.participate

import android.os.Parcel
import android.os.Parcelable

public class MelteNorParticipateCancelParams(
    public val count: String,
    public val logoUrl: String,
    public val instrumentName: String,
    public val ticker: String,
    public val amount: String,
    public val agreementNumber: String,
    public val itemAmount: String,
    public val commission: String,
    public val isCommissionHintVisible: Boolean,
    public val cancellationCommission: String,
    public val isCancellationCommissionHintVisible: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order defines the parcel format: strings count through commission, then the
     * commission flag, then cancellationCommission, then the cancellation flag. Reordering here
     * without matching createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(count)
            writeString(logoUrl)
            writeString(instrumentName)
            writeString(ticker)
            writeString(amount)
            writeString(agreementNumber)
            writeString(itemAmount)
            writeString(commission)
            // Booleans are stored as ints, true as 1 and false as 0; on reading, any nonzero value
            // is taken as true.
            writeInt(if (isCommissionHintVisible) 1 else 0)
            writeString(cancellationCommission)
            writeInt(if (isCancellationCommissionHintVisible) 1 else 0)
        }
    }

    /**
     * Compares all eleven fields by value in declaration order and returns false at the first one
     * that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelteNorParticipateCancelParams) return false

        if (count != other.count) return false
        if (logoUrl != other.logoUrl) return false
        if (instrumentName != other.instrumentName) return false
        if (ticker != other.ticker) return false
        if (amount != other.amount) return false
        if (agreementNumber != other.agreementNumber) return false
        if (itemAmount != other.itemAmount) return false
        if (commission != other.commission) return false
        if (isCommissionHintVisible != other.isCommissionHintVisible) return false
        if (cancellationCommission != other.cancellationCommission) return false
        if (isCancellationCommissionHintVisible != other.isCancellationCommissionHintVisible) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes left to right with multiplier 31, counting each boolean as 1 or
        // 0. For example, two fields with hashes 5 and 1 give 31*5+1 = 156. Overflow simply wraps
        // in Int arithmetic.
        var result = count.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + instrumentName.hashCode()
        result = 31 * result + ticker.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + agreementNumber.hashCode()
        result = 31 * result + itemAmount.hashCode()
        result = 31 * result + commission.hashCode()
        result = 31 * result + (if (isCommissionHintVisible) 1 else 0)
        result = 31 * result + cancellationCommission.hashCode()
        result = 31 * result + (if (isCancellationCommissionHintVisible) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MelteNorParticipateCancelParams(" +
            "count=$count, " +
            "logoUrl=$logoUrl, " +
            "instrumentName=$instrumentName, " +
            "ticker=$ticker, " +
            "amount=$amount, " +
            "agreementNumber=$agreementNumber, " +
            "itemAmount=$itemAmount, " +
            "commission=$commission, " +
            "isCommissionHintVisible=$isCommissionHintVisible, " +
            "cancellationCommission=$cancellationCommission, " +
            "isCancellationCommissionHintVisible=$isCancellationCommissionHintVisible" +
            ")"
    }

    public companion object CREATOR : Parcelable.Creator<MelteNorParticipateCancelParams> {
        /**
         * Reads in exactly the order that writeToParcel writes. Each !! throws
         * NullPointerException if a string slot holds null, and readInt() != 0 restores each flag.
         */
        override fun createFromParcel(parcel: Parcel): MelteNorParticipateCancelParams {
            return MelteNorParticipateCancelParams(
                count = parcel.readString()!!,
                logoUrl = parcel.readString()!!,
                instrumentName = parcel.readString()!!,
                ticker = parcel.readString()!!,
                amount = parcel.readString()!!,
                agreementNumber = parcel.readString()!!,
                itemAmount = parcel.readString()!!,
                commission = parcel.readString()!!,
                isCommissionHintVisible = parcel.readInt() != 0,
                cancellationCommission = parcel.readString()!!,
                isCancellationCommissionHintVisible = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MelteNorParticipateCancelParams?> {
            return arrayOfNulls(size)
        }
    }
}
