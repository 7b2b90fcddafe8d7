package inv.library.composite.ui

/**
 * A composite screen with paging on ([app.composite.CompositeConfig.enablePaging]): the paginator
 * asks it for the next page as the list nears its end, and for the last page again from the
 * error footer's retry.
 */
interface PagingHost {

    /** Loads the page after the last one shown. */
    fun loadNextPage()

    /** Loads the last requested page again after it failed. */
    fun reloadLastPage()
}
