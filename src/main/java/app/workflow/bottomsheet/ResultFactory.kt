package app.workflow.bottomsheet

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem

interface ResultFactory {
    /**
     * The input title is non-null and items may be null, but Result holds a non-null list and a
     * nullable title.
     */
    fun createResult(newBottomSheetTitle: String, items: ArrayList<ResourceItem>?): Result

    data class Result(val items: List<ResourceItem>, val newBottomSheetTitle: String?, val bottomSheetSubtitle: String?) {
        /**
         * Gives the same shape as the generated data class toString.
         */
        override fun toString(): String = "Result(items=" + items + ", newBottomSheetTitle=" + newBottomSheetTitle + ", bottomSheetSubtitle=" + bottomSheetSubtitle + ')'
    }
}
