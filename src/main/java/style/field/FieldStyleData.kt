/*
 * Holds four optional style ids for a field's title, value, subtitle and status, with value
 * equality: two instances are equal when each pair of fields is equal, and two nulls count as
 * equal.
 */
package style.field

class FieldStyleData @JvmOverloads constructor(
    val titleStyle: Int? = null,
    val valueStyle: Int? = null,
    val subtitleStyle: Int? = null,
    @JvmField
    val statusStyle: Int? = null
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FieldStyleData) return false
        val that = o
        if (if (titleStyle != null) titleStyle != that.titleStyle else that.titleStyle != null) return false
        if (if (valueStyle != null) valueStyle != that.valueStyle else that.valueStyle != null) return false
        if (if (subtitleStyle != null) subtitleStyle != that.subtitleStyle else that.subtitleStyle != null) return false
        return if (statusStyle != null) statusStyle == that.statusStyle else that.statusStyle == null
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, which matches equals treating two nulls as equal.
        var result = if (titleStyle != null) titleStyle.hashCode() else 0
        result = 31 * result + if (valueStyle != null) valueStyle.hashCode() else 0
        result = 31 * result + if (subtitleStyle != null) subtitleStyle.hashCode() else 0
        result = 31 * result + if (statusStyle != null) statusStyle.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "FieldStyleData(" +
                "titleStyle=$titleStyle" +
                ", valueStyle=$valueStyle" +
                ", subtitleStyle=$subtitleStyle" +
                ", statusStyle=$statusStyle" +
                ')'
    }
}
