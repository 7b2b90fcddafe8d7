/*
 * Rebuilds a list of resource items in place. Only Resource entries are kept, so any other items
 * are dropped. Each widget is rebuilt as disabled if its currency is outside the allowed list,
 * otherwise enabled. The resources are then sorted. Finally a header can be inserted before the
 * first editable resource.
 */
package inv.feature.replenishment.impl.workflow.widget

import java.math.BigDecimal
import java.util.Collections
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem
import ru.melrano.mobile.core.models.data.base.money.Currency
import efs.workflow.listeners.BaseCurrencyStrategyApplier
import efs.workflow.listeners.FunctionComparator

internal class SortCardResourcesLambda(
    private val strategyApplier: BaseCurrencyStrategyApplier<*, *>,
    private val currencies: List<Currency>?,
    private val currencyCode: String?,
    private val headerTitle: String?
) : (List<ResourceItem>) -> List<ResourceItem> {
    override fun invoke(list: List<ResourceItem>): List<ResourceItem> {
        val resources: MutableList<ResourceItem.Resource> = ArrayList()
        for (item: ResourceItem in list) {
            if (item is ResourceItem.Resource) {
                val resourceItem: ResourceItem.Resource = item
                // When currencies is null every resource is enabled; otherwise a resource whose
                // currency is not listed is disabled with state "disabled1".
                if (currencies != null && !currencies.contains(resourceItem.resource.getCurrency())) {
                    resources.add(
                        ResourceItem.Resource(
                            strategyApplier.widgetDependencies.createWidget(resourceItem.resource).apply {
                                enabled = false
                                state = "disabled1"
                            }.build(),
                            resourceItem.dividerType,
                            resourceItem.selected
                        )
                    )
                } else {
                    resources.add(
                        ResourceItem.Resource(
                            strategyApplier.widgetDependencies.createWidget(resourceItem.resource).apply {
                                enabled = true
                                state = null
                            }.build(),
                            resourceItem.dividerType,
                            resourceItem.selected
                        )
                    )
                }
            }
        }
        // Order: allowed currency first, then the preferred currency, then other currencies in
        // descending order, then amount descending; Collections.sort is stable, so fully equal
        // items keep their input order.
        Collections.sort(resources, FunctionComparator { rItem1: Any?, rItem2: Any? ->
            val i1: ResourceItem.Resource = rItem1 as ResourceItem.Resource
            val i2: ResourceItem.Resource = rItem2 as ResourceItem.Resource
            var compare = 0
            val preferredCurrency: Currency
            if (currencyCode != null) {
                // Recomputed on every comparison; falls back to RUB when currencyCode is null or
                // not recognised by the parser.
                preferredCurrency =
                    strategyApplier.currencyParser.findCurrency(currencyCode) ?: Currency.RUB
            } else {
                preferredCurrency = Currency.RUB
            }

            if (currencies != null) {
                val hasCurrency1: Boolean = currencies.contains(i1.resource.getCurrency())
                val hasCurrency2: Boolean = currencies.contains(i2.resource.getCurrency())
                // Example: i1 allowed and i2 not gives -1, so i1 sorts first; both allowed or both
                // not gives 0.
                compare = if (hasCurrency1 == hasCurrency2) 0 else if (hasCurrency1) -1 else 1
            }

            // в начале предпочтительная валюта (по умолчанию рубли), потом все остальные
            val currencyCompare: Int =
                if (i1.resource.getCurrency() == i2.resource.getCurrency()
                ) 0
                else if (i1.resource.getCurrency() != preferredCurrency) if (i2.resource
                        .getCurrency() == preferredCurrency
                ) 1
                else  /*если ни одна валюта не предпочтительная, сравниваем сами валюты*/compareValues(
                    i2.resource.getCurrency(),
                    i1.resource.getCurrency()
                )
                else  /*i1 - предпочтительная валюта*/-1

            // далее сортируем по сумме
            val left: BigDecimal? =
                i2.resource.getDetails()?.let { strategyApplier.currencyDependencies.parse(it) }
            // left comes from i2 and right from i1, which reverses the order: amounts 100 (i1) and
            // 500 (i2) give compareValues(500, 100) > 0, so 500 comes first. Since null counts as
            // smaller, an item whose details are null or unparsed sorts after one with an amount.
            val right: BigDecimal? =
                i1.resource.getDetails()?.let { strategyApplier.currencyDependencies.parse(it) }
            if (compare != 0) compare
            else if (currencyCompare != 0) currencyCompare
            else compareValues(left, right)
        })

        // Index in the sorted list, or -1 when no resource is editable.
        var firstEditableIndex: Int = -1
        for (i: Int in resources.indices) {
            if (resources.get(i).resource.isEditable) {
                firstEditableIndex = i
                break
            }
        }

        // The input list is cleared and refilled, so the caller sees the result in the same
        // instance it passed in.
        val mutableList = list as MutableList<ResourceItem>
        mutableList.clear()
        mutableList.addAll(resources)

        // перед первым редактируемым ресурсом выводим заголовок, если он задан
        if (firstEditableIndex > 0 && headerTitle != null && !headerTitle.isBlank()) {
            // The header is skipped when the first resource is already editable (index 0) or none
            // is (-1); inserting it shifts that resource down by one.
            mutableList.add(firstEditableIndex, ResourceItem.Header(headerTitle))
        }
        return mutableList
    }
}
