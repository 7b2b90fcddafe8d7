/*
 * Describes the value shown for an instrument, either a bond with rating and yield-date
 * description or a stock with a dividend flag, and parcels each variant by hand. Every nullable
 * field is written as an int presence flag, 0 for null or 1 followed by the value, and
 * createFromParcel reads the flag first to decide whether a value follows.
 */
package inv.feature.infoservice.sollevel.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface InstrumentValueViewState : Parcelable {
    /**
     * Shared by both variants; a null here is encoded as the single int 0.
     */
    val mainValue: CategoryValue?

    data class Bond(
        override val mainValue: CategoryValue?,
        @DrawableRes
        val rating: Int?,
        @StringRes
        val yieldDateTypeDescription: Int?,
    ) : InstrumentValueViewState {
        companion object CREATOR : Parcelable.Creator<Bond> {
            override fun createFromParcel(parcel: Parcel): Bond {
                // Named arguments are evaluated in the order they appear, so each flag is read
                // just before the value it guards.
                return Bond(
                    mainValue = if (parcel.readInt() == 0) null else CategoryValue.createFromParcel(parcel),

                    rating = if (parcel.readInt() == 0) null else parcel.readInt(),

                    yieldDateTypeDescription = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Bond?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            mainValue.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }

            // A rating id of, say, 42 is written as the ints 1 then 42; null is the single int 0.
            rating.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }

            yieldDateTypeDescription.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
        }
    }

    data class Stock(
        override val mainValue: CategoryValue?,
        val isDividend: Boolean,
    ) : InstrumentValueViewState {
        companion object CREATOR : Parcelable.Creator<Stock> {
            override fun createFromParcel(parcel: Parcel): Stock {
                return Stock(
                    if (parcel.readInt() == 0) null else CategoryValue.createFromParcel(parcel),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Stock?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same presence flag scheme as Bond, so the reader takes the flag before
            // CategoryValue's own fields.
            if (mainValue == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                mainValue.writeToParcel(dest, flags)
            }

            // The dividend flag comes last and needs no presence flag because it is never null.
            dest.writeInt(if (isDividend) 1 else 0)
        }
    }
}
