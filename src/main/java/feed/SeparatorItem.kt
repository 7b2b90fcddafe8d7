/*
 * Holds the text of a separator row in the feed.
 */
package feed

data class SeparatorItem(val text: String) {
    override fun toString(): String {
        return "FeedSeparatorVO(text=$text)"
    }
}
