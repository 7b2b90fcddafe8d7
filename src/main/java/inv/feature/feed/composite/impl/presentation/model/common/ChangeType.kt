package inv.feature.feed.composite.impl.presentation.model.common

/** ChangeType under the name that the first commit's imports give it. */
typealias ChangeType = inv.network.apollo.type.ChangeType
