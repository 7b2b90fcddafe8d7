package filters

/** FilterItem under the name that the first commit's imports give it. */
typealias FilterItem = inv.feature.feed.main.impl.presentation.model.FilterItem
