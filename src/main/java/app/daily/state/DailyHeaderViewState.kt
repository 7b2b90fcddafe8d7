/*
 * Holds the formatted published-time text for a daily header, plus an "all" button flag that is
 * fixed at false because the constructor never sets it, so equality effectively depends on the
 * text alone.
 */
package app.daily.state

public class DailyHeaderViewState(public val formattedPublishedTime: String) {
	public val isAllButtonVisible: Boolean = false

	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DailyHeaderViewState) return false
		if (formattedPublishedTime != other.formattedPublishedTime) return false
		return isAllButtonVisible == other.isAllButtonVisible
	}

	/**
	 * Uses the 31-multiplier pattern: the text's hash times 31, plus 0, since the flag is always
	 * false.
	 */
	public override fun hashCode(): Int =
		formattedPublishedTime.hashCode() * 31 + (if (isAllButtonVisible) 1 else 0)

	public override fun toString(): String =
		"DailyHeaderViewState(formattedPublishedTime=$formattedPublishedTime, isAllButtonVisible=$isAllButtonVisible)"
}
