package page

/**
 * Marks a key that a PagingSource takes to load one page.
 */
interface PageKey
