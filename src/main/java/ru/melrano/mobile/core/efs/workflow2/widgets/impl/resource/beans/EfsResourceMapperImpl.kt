/*
 * Turns a flat list of resources into the items and optional title of a bottom-sheet result.
 * createResult splits the list into two groups with the splitter and derives each resource's
 * section header: its titleOfType in the first group, or a localized name chosen by typeProperty
 * in the second. buildItems then interleaves header items with resource items wherever the header
 * or summary changes. Finally, buildGroup uses whether the caller passed a title to decide if the
 * first header becomes the sheet title and which header items stay in the list.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans

import app.widget.binding.ResourceTextProvider
import app.workflow.bottomsheet.ResultFactory
import splitter.EfsResourceSplitter

import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource

class EfsResourceMapperImpl(
        private val resources: ResourceTextProvider
) : ResultFactory {

    /**
     * The splitter is created here rather than passed in, so every mapper uses
     * EfsResourceSplitterImpl.
     */
    private val splitter: EfsResourceSplitter = EfsResourceSplitterImpl()

    override fun createResult(title: String?, list: List<EfsResource>): ResultFactory.BottomSheetResult {
        val (withTitles, withoutTitles) = splitter.split(list)
        // A null or empty caller title switches every section to FatHeader and lets buildGroup
        // lift the first header into the sheet title.
        val hasEmptyTitle = title.isNullOrEmpty()
        val itemsWithTitles = buildItems(withTitles,
                { resource: EfsResource -> resource.titleOfType ?: "" },
                hasEmptyTitle)
        // In the second group the header comes from typeProperty. card, account and payAccount map
        // to string resources; any other type gets null, so no header is added for it.
        val itemsWithoutTitles = buildItems(withoutTitles,
                { resource: EfsResource ->
                    when (resource.typeProperty) {
                        "card" -> {
                            resources.getText(R.string.wf2_widgets_api_cards)
                        }
                        "account" -> {
                            resources.getText(R.string.wf2_widgets_api_deposits)
                        }
                        "payAccount" -> {
                            resources.getText(R.string.wf2_widgets_api_payment_accounts)
                        }
                        else -> null
                    }
                },
                hasEmptyTitle)
        // Items with titles always come before items without. When either part is empty the other
        // is used as is, and if both are empty buildGroup receives an empty list and returns it
        // with no title.
        return when {
            itemsWithTitles.isEmpty() -> buildGroup(itemsWithoutTitles, hasEmptyTitle)
            itemsWithoutTitles.isEmpty() -> buildGroup(itemsWithTitles, hasEmptyTitle)
            else -> buildGroup(itemsWithTitles + itemsWithoutTitles, hasEmptyTitle)
        }
    }

    /**
     * Builds a run of sections. A header item opens each run of resources that share header text
     * and summary. Resources inside a run get a LINE divider, while the resource just before a new
     * header and the very last one get NONE. For headers X, X, Y the result is header X, first
     * (LINE), second (NONE), header Y, third (NONE).
     */
    private fun buildItems(
            list: List<EfsResource>,
            header: (EfsResource) -> String?,
            isHeaderEmpty: Boolean
    ): List<ResourceItem> {
        return when {
            list.isEmpty() -> emptyList()
            list.size == 1 -> {
                val resource = list.first()
                val result = mutableListOf<ResourceItem>()

                val headerText = header(resource)
                // A null or empty header text adds no header item, so the single resource is shown
                // on its own.
                if (headerText != null && headerText.isNotEmpty()) {
                    val summary = resource.descriptionOfType
                    // FatHeader also carries descriptionOfType as its summary; a plain Header
                    // keeps only the text.
                    result.add(if (isHeaderEmpty) ResourceItem.FatHeader(headerText, summary) else ResourceItem.Header(headerText))
                }
                result.add(createItem(resource, DesignDivider.NONE))
                result
            }
            else -> {
                val result = mutableListOf<ResourceItem>()
                // The iterator walks the list with one item of look-ahead. Each resource is
                // emitted only once the next one is known, because its divider depends on whether
                // a header follows it.
                val iter = list.iterator()
                val first = iter.next()
                val firstHeader = header(first)
                val firstSummary = first.descriptionOfType
                if (!firstHeader.isNullOrEmpty()) {
                    val summary = first.descriptionOfType
                    result.add(if (isHeaderEmpty) ResourceItem.FatHeader(firstHeader, summary) else ResourceItem.Header(firstHeader))
                }
                var last = iter.next()
                var lastHeader = header(last)
                var lastSummary = last.descriptionOfType
                // A header is inserted only where header text or summary changes from the previous item
                result += createHeaderItems(first,
                        if (firstHeader == lastHeader && firstSummary == lastSummary) null else lastHeader,
                        lastSummary, isHeaderEmpty)
                // When only the summary differs, the unchanged header text is passed, so a second
                // header with the same text opens a new run. A null or empty header for the next
                // item never opens one.
                while (iter.hasNext()) {
                    val next = iter.next()
                    val nextHeader = header(next)
                    val nextSummary = next.descriptionOfType
                    result += createHeaderItems(last,
                            if (lastHeader == nextHeader && lastSummary == nextSummary) null else nextHeader,
                            nextSummary, isHeaderEmpty)
                    // last, lastHeader and lastSummary advance together, so each comparison is
                    // against the immediately preceding resource.
                    last = next
                    lastHeader = nextHeader
                    lastSummary = nextSummary
                }
                // The final resource has nothing after it, so it always ends with
                // DesignDivider.NONE.
                result.add(createItem(last, DesignDivider.NONE))
                result
            }
        }
    }

    companion object {
        /**
         * Emits the previous resource and, when newHeader is non-empty, the header that opens the
         * following run. The divider is LINE when the run continues and NONE when a header comes
         * next.
         */
        fun createHeaderItems(
                resource: EfsResource,
                newHeader: String?,
                newSummary: String?,
                isHeaderEmpty: Boolean
        ): ArrayList<ResourceItem> {
            val r = ArrayList<ResourceItem>()
            if (newHeader.isNullOrEmpty()) {
                r.add(createItem(resource, DesignDivider.LINE))
            } else {
                r.add(createItem(resource, DesignDivider.NONE))
                r.add(if (isHeaderEmpty) ResourceItem.FatHeader(newHeader, newSummary) else ResourceItem.Header(newHeader))
            }
            return r
        }

        /**
         * Shapes the final result. With no caller title, the first titled item becomes the sheet
         * title (plus its subtitle if it is a FatHeader) and is taken out of the list. With a
         * caller title, the sheet title stays null.
         */
        private fun buildGroup(list: List<ResourceItem>,
                                isHeaderEmpty: Boolean): ResultFactory.BottomSheetResult {
            if (isHeaderEmpty) {
                val titledItems = mutableListOf<ResourceItem.TitledItem>()
                for (resourceItem in list) {
                    if (resourceItem is ResourceItem.TitledItem) {
                        titledItems.add(resourceItem)
                    }
                }
                // Without any titled item, the list is returned untouched and the sheet gets no
                // title.
                if (titledItems.isEmpty()) return ResultFactory.BottomSheetResult(list, null, null)
                val fistTitledItem = titledItems.first()
                val title = fistTitledItem.title
                val subTitle = if (fistTitledItem is ResourceItem.FatHeader) {
                    fistTitledItem.subTitle
                } else null
                // With exactly one titled item, every TitledItem is removed. With more, only items
                // equal to the first one are removed, because != uses equals, and the remaining
                // headers stay in the list.
                val items: List<ResourceItem> = if (titledItems.size == 1) {
                    val result = mutableListOf<ResourceItem>()
                    for (resourceItem in list) {
                        if (resourceItem !is ResourceItem.TitledItem) {
                            result.add(resourceItem)
                        }
                    }
                    result
                } else {
                    val result = mutableListOf<ResourceItem>()
                    for (resourceItem in list) {
                        if (resourceItem != fistTitledItem) {
                            result.add(resourceItem)
                        }
                    }
                    result
                }
                return ResultFactory.BottomSheetResult(items, title, subTitle)
            } else {
                val titledItems = mutableListOf<ResourceItem.TitledItem>()
                for (resourceItem in list) {
                    if (resourceItem is ResourceItem.TitledItem) {
                        titledItems.add(resourceItem)
                    }
                }
                // A lone header is dropped from the list, so a result with a single section shows
                // no header; two or more headers are all kept.
                val items: List<ResourceItem> = if (titledItems.size == 1) {
                    val result = mutableListOf<ResourceItem>()
                    for (resourceItem in list) {
                        if (resourceItem !is ResourceItem.TitledItem) {
                            result.add(resourceItem)
                        }
                    }
                    result
                } else {
                    list
                }
                return ResultFactory.BottomSheetResult(items, null, null)
            }
        }

        /**
         * Only the default Resource item uses the divider; button, cell and disclosure items
         * ignore it, and disclosure differs from cell only by the true flag.
         */
        private fun createItem(resource: EfsResource, divider: DesignDivider): ResourceItem {
            return when (resource.typeProperty) {
                "button" -> ResourceItem.Button(resource)
                "cell" -> ResourceItem.Cell(resource, false)
                "disclosure" -> ResourceItem.Cell(resource, true)
                else -> ResourceItem.Resource(resource, divider, false)
            }
        }
    }
}
