/*
 * Describes the instrument list proxy fragment target with eight values: list type, origin,
 * selection mode, search text, grow-fall filter, an optional stock type, bond type and fund type.
 * Enums are parcelled by name and nullable strings as they are. The nullable StockTypeQuickFilter
 * is written as an int presence flag followed by its own parcel form. createFromParcel must mirror
 * this sequence exactly.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.core.instruments.InstrumentGrowFall
import inv.feature.instrument.list.composite.api.domain.model.InstrumentListType
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.network.entity.enums.BondType
import inv.network.entity.enums.FundType

import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter

data class InstrumentListProxyScreen(
    val instrumentListType: InstrumentListType,
    val from: String?,
    val selectionMode: SelectionMode,
    val searchText: String?,
    val instrumentGrowFall: InstrumentGrowFall,
    val stockType: StockTypeQuickFilter?,
    val bondType: BondType,
    val fundType: FundType
) : FragmentScreen("ru.melrano.sberinvestor.market.view.instrumentlist.InstrumentListProxyFragment") {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(instrumentListType.name)
            writeString(from)
            writeString(selectionMode.name)
            writeString(searchText)
            writeString(instrumentGrowFall.name)
            // The leading 0 or 1 tells the reader whether stock type data follows. The nested
            // object writes into the same parcel, so its layout sits between the grow-fall name
            // and the bond type name.
            stockType.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            writeString(bondType.name)
            writeString(fundType.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstrumentListProxyScreen> =
            object : Parcelable.Creator<InstrumentListProxyScreen> {
                // Example: a null stockType writes int 0 after the grow-fall name, so the reader
                // skips straight to bondType. With a filter present it reads 1 and hands the
                // parcel to StockTypeQuickFilter.CREATOR.
                override fun createFromParcel(parcel: Parcel): InstrumentListProxyScreen =
                    InstrumentListProxyScreen(
                        InstrumentListType.valueOf(parcel.readString() as String),
                        parcel.readString(),
                        SelectionMode.valueOf(parcel.readString() as String),
                        parcel.readString(),
                        InstrumentGrowFall.valueOf(parcel.readString() as String),
                        parcel.readInt().takeIf { it != 0 }?.let {
                            // The nested creator must read exactly what its writeToParcel wrote,
                            // or the bondType read that follows lands on the wrong data.
                            StockTypeQuickFilter.CREATOR.createFromParcel(parcel)
                        },
                        BondType.valueOf(parcel.readString() as String),
                        FundType.valueOf(parcel.readString() as String)
                    )

                override fun newArray(size: Int): Array<InstrumentListProxyScreen?> = arrayOfNulls(size)
            }
    }
}
