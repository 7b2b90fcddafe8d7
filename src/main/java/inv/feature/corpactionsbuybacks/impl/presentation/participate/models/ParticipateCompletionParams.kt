/*
 * Holds the result of a buyback participation and carries it between Android components inside a
 * Parcel. writeToParcel and the nested creator must handle the fields in exactly the same order.
 * Money values go through MoneyParcels, and the status goes as its enum name. The optional
 * execution date goes as a marker int, followed by two longs only when a date is present.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.models

import android.os.Parcel
import android.os.Parcelable
import app.support.util.MoneyParcels
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import app.money2.Money

public data class ParticipateCompletionParams(
    val logo: String,
    val instrumentName: String,
    val ticker: String,
    val count: Long,
    val operationStatus: OperationStatus,
    val errorMessage: String,
    val amount: Money,
    val itemAmount: Money,
    val commission: Money,
    val cancellationCommission: String,
    val agreementNumber: String,
    val executionDate: LocalDateTime?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or type of a write here must be mirrored in createFromParcel, or
     * every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeString(logo)
        writeString(instrumentName)
        writeString(ticker)
        writeLong(count)
        // The status is stored by name, so renaming an enum constant breaks reading parcels
        // written before the rename, because valueOf throws on a name it doesn't know.
        writeString(operationStatus.name)
        writeString(errorMessage)
        MoneyParcels.writeMoney(amount, this)
        MoneyParcels.writeMoney(itemAmount, this)
        MoneyParcels.writeMoney(commission, this)
        writeString(cancellationCommission)
        writeString(agreementNumber)
        // -1 marks a missing date, 0 is followed by the epoch day and the nano of day
        executionDate.also { date ->
            if (date == null) {
                writeInt(-1)
            } else {
                writeInt(0)
                writeLong(date.toLocalDate().toEpochDay())
                writeLong(date.toLocalTime().toNanoOfDay())
            }
        }
    }

    public class ParticipateCompletionParamsCreator : Parcelable.Creator<ParticipateCompletionParams> {

        /**
         * A null string in any required slot fails through requireNotNull instead of producing a
         * half-filled object.
         */
        override fun createFromParcel(parcel: Parcel): ParticipateCompletionParams = parcel.run {
            ParticipateCompletionParams(
                logo = requireNotNull(readString()),
                instrumentName = requireNotNull(readString()),
                ticker = requireNotNull(readString()),
                count = readLong(),
                operationStatus = OperationStatus.valueOf(
                    value = requireNotNull(readString())
                ),
                errorMessage = requireNotNull(readString()),
                amount = MoneyParcels.readMoney(this),
                itemAmount = MoneyParcels.readMoney(this),
                commission = MoneyParcels.readMoney(this),
                cancellationCommission = requireNotNull(readString()),
                agreementNumber = requireNotNull(readString()),
                executionDate = if (readInt() == -1) {
                    null
                } else {
                    // Any marker other than -1 means two longs follow, the epoch day first and
                    // then the nano of day, the same order as the write.
                    LocalDateTime.of(
                        LocalDate.ofEpochDay(readLong()),
                        LocalTime.ofNanoOfDay(readLong()),
                    )
                }
            )
        }

        override fun newArray(size: Int): Array<ParticipateCompletionParams?> = arrayOfNulls(size)
    }

    public companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParticipateCompletionParams> = ParticipateCompletionParamsCreator()

    }
}
