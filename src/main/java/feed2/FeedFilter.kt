/*
 * Describes one feed filter whose key joins category and value through TextUtils2.concat.
 */
package feed2

import app.util.TextUtils2

data class FeedFilter(
    val category: String,
    val value: String,
    val name: String,
    val contentDescription: String,
    val isSelected: Boolean = false
) {
    val key: String = TextUtils2.concat(category, value)
}
