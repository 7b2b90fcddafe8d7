package app.selection.disclaimer

import inv.feature.infoservice.sollevel.api.domain.model.IndicatorExtendedType
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionParameterType
import inv.network.entity.currency.CurrencyType

/**
 * Модель, описывающая данные для отображения конкретного параметра из списка свойств.
 * [hint] - идентификатор ресурса подсказки.
 */
data class ParameterViewState(
    val parameterType: SelectionParameterType,
    val extendedType: IndicatorExtendedType? = null,
    val currencyType: CurrencyType = CurrencyType.RUB,
    val period: String? = null,
    val isEstimate: Boolean = false,
    val value: String? = null,
    val hint: Int? = null,
    var isLast: Boolean = false
)
