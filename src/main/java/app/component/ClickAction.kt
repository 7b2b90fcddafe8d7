/*
 * Defines what a click does: open a deeplink that is fixed to null, follow an external link
 * string, or do nothing.
 */
package app.component

interface ClickAction {

	class OpenDeeplink : ClickAction {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OpenDeeplink) return false

			// The compared value is the literal null, so this check never fails and any two
			// OpenDeeplink instances are equal.
			if (null != null) return false
			return true
		}

		override fun hashCode(): Int {
			// The deeplink is always null, so every instance hashes alike.
			return 0
		}

		override fun toString(): String {
			return "OpenDeeplink(deeplink=null)"
		}
	}

	class ExternalLink(val link: String) : ClickAction {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ExternalLink) return false

			if (link != other.link) return false

			return true
		}

		override fun hashCode(): Int {
			return link.hashCode()
		}

		override fun toString(): String {
			return "ExternalLink(link=${link})"
		}
	}

	/**
	 * A singleton, so it keeps identity equality and the default hash.
	 */
	object None : ClickAction
}
