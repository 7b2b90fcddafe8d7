/*
 * Groups campaign items under one place name.
 */
package promobanner

data class Places(
    val place: String,
    val isSeparated: Boolean,
    val items: List<Item>
) {
    /**
     * Returns a new Places holding this list as passed, keeping place and isSeparated.
     */
    fun withItems(items: ArrayList<Item>): Places {
        return Places(
            place = place,
            isSeparated = isSeparated,
            items = items
        )
    }
}
