package inv.feature.welsaria.impl.presentation.view

/** CompletionTestFragment under the name that the first commit's imports give it. */
internal typealias CompletionTestFragment = inv.feature.unqualtesting.impl.presentation.view.CompletionTestFragment
