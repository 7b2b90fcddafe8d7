package ibo.itemdiff

import androidx.recyclerview.widget.DiffUtil

import app.instrument.subscriptions.InstrumentSubscriptionsItem

class ItemDiffCallback : DiffUtil.ItemCallback<InstrumentSubscriptionsItem>() {

    // Same instrument id and instrument type
    override fun areItemsTheSame(
        oldItem: InstrumentSubscriptionsItem,
        newItem: InstrumentSubscriptionsItem
    ): Boolean {
        return oldItem.instrumentId == newItem.instrumentId
                && oldItem.instrumentType == newItem.instrumentType
    }

    // Whole items are equal
    override fun areContentsTheSame(
        oldItem: InstrumentSubscriptionsItem,
        newItem: InstrumentSubscriptionsItem
    ): Boolean {
        return oldItem == newItem
    }
}
