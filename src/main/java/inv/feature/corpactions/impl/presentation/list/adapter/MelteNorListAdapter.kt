package inv.feature.corpactions.impl.presentation.list.adapter

/** MelteNorListAdapter under the name that the first commit's imports give it. */
typealias MelteNorListAdapter = inv.feature.velnotro.impl.presentation.list.adapter.MelteNorListAdapter
