/*
 * Orders SortableData values by their position in a reference list, so sorting with it restores
 * that list's order.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans

internal class SortableDataComparator(
        private val list: List<EfsResourceSplitterImpl.SortableData>
) : (EfsResourceSplitterImpl.SortableData, EfsResourceSplitterImpl.SortableData) -> Int {
    override fun invoke(o1: EfsResourceSplitterImpl.SortableData, o2: EfsResourceSplitterImpl.SortableData): Int {
        // indexOf gives -1 for absent items, which places them first.
        return list.indexOf(o1) - list.indexOf(o2)
    }
}
