package inv.feature.welsaria.impl.presentation.view

/** EmptyLinkErrorFragment under the name that the first commit's imports give it. */
internal typealias EmptyLinkErrorFragment = inv.feature.unqualtesting.impl.presentation.view.EmptyLinkErrorFragment
