package inv.feature.unqualtesting.impl.presentation.view.adapter

/** WelsaRiaQuestionAdapter under the name that the first commit's imports give it. */
typealias WelsaRiaQuestionAdapter = inv.feature.welsaria.impl.presentation.view.adapter.WelsaRiaQuestionAdapter
