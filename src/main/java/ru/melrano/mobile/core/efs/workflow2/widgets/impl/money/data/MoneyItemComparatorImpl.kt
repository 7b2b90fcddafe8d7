package ru.melrano.mobile.core.efs.workflow2.widgets.impl.money.data

import java.io.Serializable
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.data.MoneyItem

class MoneyItemComparatorImpl : Comparator<MoneyItem>, Serializable {

    override fun compare(o1: MoneyItem, o2: MoneyItem): Int {
        // Orders by the currency's numeric code alone (an item without a currency first). Items with the same currency compare as 0
        // whatever their titles.
        return compareValues(o1.currency?.numericCode, o2.currency?.numericCode)
    }
}
