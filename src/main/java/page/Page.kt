/*
 * Holds one page of items with an optional key for the next page.
 */
package page

data class Page<K : PageKey, T : Any>(
    val nextKey: K?,
    val data: List<T>,
)
