/*
 * Describes the screen that opens the replenishment fragment, named by a class string, with an
 * optional agreement number. Only that number goes into the parcel, and equality and hashing
 * depend on it alone, so two screens with the same number are equal.
 */
package inv.feature.replenishment.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * Экран пополнения ЭФС
 *
 * Принимает необязательный номер договора
 */
public class EfsReplenishmentScreen(public val agreementNumber: String? = null):
        FragmentScreen("inv.feature.replenishment.impl.presentation.ReplenishmentFragment") {

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<EfsReplenishmentScreen> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EfsReplenishmentScreen) return false

        if (agreementNumber != other.agreementNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // A null number hashes to 0, which agrees with equals, where two null numbers compare
        // equal.
        return agreementNumber?.hashCode() ?: 0
    }

    override fun toString(): String = "EfsReplenishmentScreen(agreementNumber=$agreementNumber)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementNumber)
    }

    class ParcelCreator : Parcelable.Creator<EfsReplenishmentScreen> {

        override fun createFromParcel(parcel: Parcel): EfsReplenishmentScreen {
            return EfsReplenishmentScreen(parcel.readString())
        }

        override fun newArray(size: Int): Array<EfsReplenishmentScreen?> {
            return arrayOfNulls(size)
        }
    }
}
