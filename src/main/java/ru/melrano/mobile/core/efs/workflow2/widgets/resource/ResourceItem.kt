/*
 * Row models for a resource list: selectable resources, plain and two-line headers, spacers,
 * buttons and cells. Each subtype is Parcelable by hand, writing its fields in a fixed order that
 * its parcel constructor reads back in the same order, so a change on one side needs the same
 * change on the other. Enums travel by name and are restored with valueOf, and booleans travel as
 * 1 or 0.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.resource

import android.os.Parcel
import android.os.Parcelable
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource

sealed class ResourceItem : Parcelable {

    /**
     * selected is mutable and is part of data-class equality, so toggling it changes the item's
     * equals and hashCode.
     */
    data class Resource(
        val resource: EfsResource,
        val dividerType: DesignDivider,
        var selected: Boolean
    ) : ResourceItem() {

        /**
         * The resource must have been written non-null, since a null read throws at the !!
         * assertion. An unknown divider name makes valueOf throw.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Resource::class.java.classLoader)!!,
            DesignDivider.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(resource, flags)
            parcel.writeString(dividerType.name)
            parcel.writeInt(if (selected) 1 else 0)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR makes Kotlin emit a static field of that name, which
         * Android looks up when unparceling.
         */
        companion object CREATOR : Parcelable.Creator<Resource> {

            override fun createFromParcel(parcel: Parcel): Resource =
                Resource(parcel)

            override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
        }
    }

    /**
     * title may be null, and writeString and readString carry a null through as null.
     */
    data class Header(override val title: String?) : ResourceItem(), TitledItem {

        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Header> {

            override fun createFromParcel(parcel: Parcel): Header =
                Header(parcel)

            override fun newArray(size: Int): Array<Header?> = arrayOfNulls(size)
        }
    }

    data class FatHeader(
        override val title: String,
        val subTitle: String?
    ) : ResourceItem(), TitledItem {

        /**
         * Unlike Header, the title is required here, so a null title read from the parcel throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subTitle)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<FatHeader> {

            override fun createFromParcel(parcel: Parcel): FatHeader =
                FatHeader(parcel)

            override fun newArray(size: Int): Array<FatHeader?> = arrayOfNulls(size)
        }
    }

    data class Spacer(val model: DesignSpacer) : ResourceItem() {

        /**
         * Only the enum name is stored, so renaming a DesignSpacer constant breaks restoring
         * parcels written with the old name.
         */
        constructor(parcel: Parcel) : this(
            DesignSpacer.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(model.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Spacer> {

            override fun createFromParcel(parcel: Parcel): Spacer =
                Spacer(parcel)

            override fun newArray(size: Int): Array<Spacer?> = arrayOfNulls(size)
        }
    }

    data class Button(val resource: EfsResource) : ResourceItem() {

        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Button::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(resource, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Button> {

            override fun createFromParcel(parcel: Parcel): Button =
                Button(parcel)

            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
        }
    }

    data class Cell(
        val resource: EfsResource,
        val hasDisclosure: Boolean
    ) : ResourceItem() {

        /**
         * Reads in the order written below: the resource first, then the disclosure flag as an
         * int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Cell::class.java.classLoader)!!,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(resource, flags)
            parcel.writeInt(if (hasDisclosure) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Cell> {

            override fun createFromParcel(parcel: Parcel): Cell =
                Cell(parcel)

            override fun newArray(size: Int): Array<Cell?> = arrayOfNulls(size)
        }
    }

    /**
     * Shared by Header and FatHeader so callers can read a title from either one. FatHeader
     * narrows it to non-null.
     */
    interface TitledItem {

        val title: String?
    }
}
