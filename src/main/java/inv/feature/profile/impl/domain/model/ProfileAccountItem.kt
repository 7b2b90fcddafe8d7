/*
 * Models the rows of an account list as a sealed interface with two Parcelable variants: a single
 * open account, and one summary row for closed accounts. Each variant's writeToParcel writes its
 * fields in a fixed order, and its CREATOR reads them back in exactly that order, so the two must
 * be edited together. The optional snackbar is preceded by an int presence flag. It is then
 * delegated to ProfileAccountSnackbarInfo's own writeToParcel and CREATOR. The enum type travels
 * as its constant name and is restored with valueOf.
 */
package inv.feature.profile.impl.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed interface ProfileAccountItem : Parcelable {

    data class ProfileOpenAccountItem(
        override val order: Int,
        override val name: String,
        override val type: ProfileAccountType,
        val statusDescription: String,
        override val isCurrent: Boolean,
        val isNameEditable: Boolean,
        override val snackbar: ProfileAccountSnackbarInfo?,
        val accountNumber: String,
        val statusValue: String?,
        val statusStyle: String?,
        val balance: String
    ) : ProfileAccountItem {

        /**
         * Derived from accountNumber's hash widened to Long, so distinct account numbers can
         * collide. The id is declared in the body rather than the constructor, so data-class
         * equals, hashCode and copy ignore it. It is not parcelled; it is recomputed when
         * accountNumber is read back.
         */
        override val id: Long = accountNumber.hashCode().toLong()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(order)
            dest.writeString(name)
            dest.writeString(type.name)
            dest.writeString(statusDescription)
            // Booleans travel as 1 or 0, and createFromParcel maps any non-zero value back to
            // true.
            dest.writeInt(if (isCurrent) 1 else 0)
            dest.writeInt(if (isNameEditable) 1 else 0)
            // The flag (0 absent, 1 present) tells createFromParcel whether snackbar fields
            // follow; without it the reader could not tell where the next field starts.
            if (snackbar == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                snackbar.writeToParcel(dest, flags)
            }
            dest.writeString(accountNumber)
            // These two may be null; writeString and readString carry null through, which is why
            // only they skip the !! on reading.
            dest.writeString(statusValue)
            dest.writeString(statusStyle)
            dest.writeString(balance)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProfileOpenAccountItem> {

                override fun createFromParcel(parcel: Parcel): ProfileOpenAccountItem {
                    // Arguments are evaluated top to bottom, matching the write order. A missing
                    // non-null string throws at !!, and an unknown type name makes valueOf throw
                    // IllegalArgumentException.
                    return ProfileOpenAccountItem(
                        order = parcel.readInt(),
                        name = parcel.readString()!!,
                        type = parcel.readString()!!.let { ProfileAccountType.valueOf(it) },
                        statusDescription = parcel.readString()!!,
                        isCurrent = parcel.readInt() != 0,
                        isNameEditable = parcel.readInt() != 0,
                        snackbar = parcel.readInt().let { if (it == 0) null else ProfileAccountSnackbarInfo.CREATOR.createFromParcel(parcel) },
                        accountNumber = parcel.readString()!!,
                        statusValue = parcel.readString(),
                        statusStyle = parcel.readString(),
                        balance = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ProfileOpenAccountItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class ProfileClosedAccountsItems(
        override val order: Int,
        override val type: ProfileAccountType,
        val statusDescription: String,
        override val isCurrent: Boolean,
        override val snackbar: ProfileAccountSnackbarInfo?,
        val accountsCount: String
    ) : ProfileAccountItem {

        /**
         * Constant, so every closed-accounts row shares id -1; like name, it is not parcelled
         * because it never varies.
         */
        override val id: Long = -1

        override val name: String = "Закрытые"

        override fun describeContents(): Int = 0

        /**
         * Same order as the CREATOR below; there is no name or account number, unlike the
         * open-account variant.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(order)
            dest.writeString(type.name)
            dest.writeString(statusDescription)
            dest.writeInt(if (isCurrent) 1 else 0)
            if (snackbar == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                snackbar.writeToParcel(dest, flags)
            }
            dest.writeString(accountsCount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProfileClosedAccountsItems> {

                override fun createFromParcel(parcel: Parcel): ProfileClosedAccountsItems {
                    return ProfileClosedAccountsItems(
                        order = parcel.readInt(),
                        type = parcel.readString()!!.let { ProfileAccountType.valueOf(it) },
                        statusDescription = parcel.readString()!!,
                        isCurrent = parcel.readInt() != 0,
                        snackbar = parcel.readInt().let { if (it == 0) null else ProfileAccountSnackbarInfo.CREATOR.createFromParcel(parcel) },
                        accountsCount = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ProfileClosedAccountsItems?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Read by callers through the interface; open accounts derive it from the account number,
     * while the closed summary always reports -1.
     */
    val id: Long

    val name: String

    val order: Int

    val type: ProfileAccountType

    val isCurrent: Boolean

    val snackbar: ProfileAccountSnackbarInfo?
}
