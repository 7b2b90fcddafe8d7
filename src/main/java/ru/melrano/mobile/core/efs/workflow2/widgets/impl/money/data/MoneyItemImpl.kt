/*
 * Pairs a title with a currency and moves them across a Parcel. writeToParcel writes the title and
 * then the currency's name, and CREATOR reads them back in that order, looking the currency up by
 * name. Equality requires the same title and the very same currency instance.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.money.data

import android.os.Parcel
import android.os.Parcelable
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.data.MoneyItem
import ru.melrano.mobile.core.models.data.base.money.Currency

class MoneyItemImpl internal constructor(override val title: String, override val currency: Currency) : MoneyItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoneyItemImpl) return false

        if (title != other.title) return false
        if (currency !== other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Combines the title and currency hashes in the usual 31-multiplier way, so items that are
        // equal under equals also hash alike.
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoneyItemImpl(title=$title, currency=$currency)"
    }

    override fun describeContents(): Int {
        // Returns 0 because only strings are written and no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(currency.name)
    }

    companion object CREATOR : Parcelable.Creator<MoneyItemImpl> {

        override fun createFromParcel(parcel: Parcel): MoneyItemImpl {
            // The read order must match writeToParcel, title first. Either `!!` throws on a null
            // string, and valueOf fails if the stored name matches no currency.
            return MoneyItemImpl(parcel.readString()!!, Currency.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MoneyItemImpl?> {
            return arrayOfNulls(size)
        }
    }
}
