/*
 * Describes a navigation target that opens the subscription fragment at a chosen destination with
 * optional creation parameters, and carries itself through a Parcel. writeToParcel writes the
 * fields and the nested ScreenCreator reads them back in the same order, so both must change
 * together. Equality and hashing use only destination and params.
 */
package inv.feature.subscription.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.subscription.api.presentation.model.CreateSubscriptionParams
import inv.feature.subscription.api.presentation.model.SubscriptionDestination

/**
 * The superclass gets the fragment class name as a string literal, so the compiler cannot check
 * that this name matches a real class.
 */
class MainSubscriptionScreen(
    val destination: SubscriptionDestination = SubscriptionDestination.LIST,
    val params: CreateSubscriptionParams? = null,
) : FragmentScreen("inv.feature.subscription.impl.presentation.fragment.RootSubscriptionFragment") {

    /**
     * Two screens with the same destination and equal params compare equal, even when they are
     * distinct instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainSubscriptionScreen) return false
        if (destination != other.destination) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        // A null params adds 0, so the hash is destination.hashCode() * 31. The nested class and
        // params hash are combined in the same way as the fields checked in equals.
        return destination.hashCode() * 31 + (params?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MainSubscriptionScreen(destination=$destination, createSubscriptionParams=$params)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the enum name, then a 0/1 presence flag, then the params' own fields when the flag is
     * 1. createFromParcel reads these in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(destination.name)
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            params.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainSubscriptionScreen> = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<MainSubscriptionScreen> {
        override fun createFromParcel(parcel: Parcel): MainSubscriptionScreen {
            // valueOf throws IllegalArgumentException if the stored name no longer matches a
            // constant, and !! throws if the string is null. A flag of 0 restores null params
            // without reading further.
            return MainSubscriptionScreen(
                destination = SubscriptionDestination.valueOf(parcel.readString()!!),
                params = if (parcel.readInt() == 0) null else CreateSubscriptionParams.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MainSubscriptionScreen?> {
            return arrayOfNulls(size)
        }
    }

}
