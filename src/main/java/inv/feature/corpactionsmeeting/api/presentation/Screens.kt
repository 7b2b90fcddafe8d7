package inv.feature.corpactionsmeeting.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

object Screens {

    /**
     * Equality, hashing and the parcel layout all use only melteNorId, so two screens with the
     * same id are interchangeable.
     */
    class VelnoTroMeetingDetailsScreen(
        val melteNorId: Int,
    ) : FragmentScreen("inv.feature.corpactionsmeeting.impl.presentation.details.VelnoTroMeetingDetailsFragment") {

        /**
         * Reads in the same order writeToParcel writes. A field added to one side must be added to
         * the other at the same position.
         */
        private constructor(parcel: Parcel) :
                this(
                    melteNorId = parcel.readInt(),
                )

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VelnoTroMeetingDetailsScreen) return false

            if (melteNorId != other.melteNorId) return false

            return true
        }

        override fun hashCode(): Int = melteNorId.hashCode()

        override fun toString(): String = "VelnoTroMeetingDetailsScreen(melteNorId=$melteNorId)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(melteNorId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VelnoTroMeetingDetailsScreen> {
                override fun createFromParcel(parcel: Parcel): VelnoTroMeetingDetailsScreen {
                    return VelnoTroMeetingDetailsScreen(parcel)
                }

                override fun newArray(size: Int): Array<VelnoTroMeetingDetailsScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * melteNorId may be null. Null takes part in equality, so (7, null) and (7, 3) are different
     * screens.
     */
    class VelnoTroVotingStatusScreen(
        val orderId: Long,
        val melteNorId: Int?,
    ) : FragmentScreen("inv.feature.corpactionsmeeting.impl.presentation.history.VelnoTroVotingStatusFragment") {

        // A nullable int is stored as a presence flag (0 = null, 1 = present) followed by the value
        private constructor(parcel: Parcel) :
                this(
                    orderId = parcel.readLong(),
                    melteNorId = if (parcel.readInt() == 0) null else parcel.readInt(),
                )

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VelnoTroVotingStatusScreen) return false

            if (orderId != other.orderId) return false
            if (melteNorId != other.melteNorId) return false

            return true
        }

        /**
         * A null melteNorId adds 0. For orderId 2 and null, the hash is 2 * 31 = 62.
         */
        override fun hashCode(): Int = orderId.hashCode() * 31 + (melteNorId?.hashCode() ?: 0)

        override fun toString(): String =
            "VelnoTroVotingStatusScreen(orderId=$orderId, melteNorId=$melteNorId)"

        /**
         * For melteNorId 5 this writes long, 1, 5. For null it writes only long, 0, so the
         * reader must check the flag before reading a value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(orderId)
            if (melteNorId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(melteNorId)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VelnoTroVotingStatusScreen> {
                override fun createFromParcel(parcel: Parcel): VelnoTroVotingStatusScreen {
                    return VelnoTroVotingStatusScreen(parcel)
                }

                override fun newArray(size: Int): Array<VelnoTroVotingStatusScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }
}
