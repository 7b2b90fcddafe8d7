/*
 * Splits resources into two lists: those with a non-empty name, and the rest, which are sorted
 * with EfsResourceComparatorImpl. Named resources are grouped by name and description and returned
 * group after group, so resources with the same pair sit next to each other.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans

import money.resource.ValuePairMapper
import splitter.EfsResourceSplitter
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource

internal class EfsResourceSplitterImpl : EfsResourceSplitter {

    private val comparator: Comparator<EfsResource> = EfsResourceComparatorImpl()

    /**
     * Groups come out in the order each key first appears, because groupBy keeps insertion order.
     * For example, A/x, B/y, A/x, C/z becomes A/x, A/x, B/y, C/z. The grouped named list is
     * returned first and the sorted unnamed list second.
     */
    override fun split(original: List<EfsResource>): Pair<List<EfsResource>, List<EfsResource>> {
        return original.partition {
            !it.name.isNullOrEmpty()
        }.let { (resources, payments) ->
            val sortedPayments = payments.sortedWith(comparator)
            val sortableData = resources.map { SortableData(it.name, it.description) }
            // Resources with the same title and subtitle are kept together
            val groups = resources.groupBy { SortableData(it.name, it.description) }
            groups.toSortedMap { first, second ->
                sortableData.indexOf(first).compareTo(sortableData.indexOf(second))
            }
            groups.flatMap { it.value } to sortedPayments
        }
    }

    /**
     * Grouping key whose equals and hashCode compare title and subtitle by value, with null
     * matching null, so groupBy merges resources that share the same pair.
     */
    class SortableData {

        val title: String?
        val subtitle: String?

        constructor(title: String?, subtitle: String?) {
            this.title = title
            this.subtitle = subtitle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (javaClass != other?.javaClass) {
                return false
            }

            other as SortableData

            if (title != other.title) {
                return false
            }
            if (subtitle != other.subtitle) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "SortableData(title=$title, subtitle=$subtitle)"
    }
}
