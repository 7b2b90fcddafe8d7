/*
 * This IconNames pair returns colorAttr as the normal resource name and key as the dark one, and
 * it compares and hashes by both values, with null matching null.
 */
package style.field

class KeyedStyle(private val key: String?, private val colorAttr: String?) : IconNames() {
    override fun getResName(): String? {
        return colorAttr
    }

    override fun getDarkResName(): String? {
        return key
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is KeyedStyle) return false
        val that = o
        return if (key != that.key) false else colorAttr == that.colorAttr
    }

    override fun hashCode(): Int {
        val result = key?.hashCode() ?: 0
        return 31 * result + (colorAttr?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The label reads StyleImpl, not the class name.
        return "StyleImpl(" +
                "key=$key" +
                ", colorAttr=$colorAttr" +
                ')'
    }
}
