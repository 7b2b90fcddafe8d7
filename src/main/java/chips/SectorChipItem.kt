package chips

/** FilterItem under the name that the first commit's imports give it. */
typealias SectorChipItem = inv.feature.feed.main.impl.presentation.model.FilterItem
