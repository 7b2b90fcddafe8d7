package items

/** GetSelectionQuery under the name that the first commit's imports give it. */
typealias GetSelectionQuery = inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery
