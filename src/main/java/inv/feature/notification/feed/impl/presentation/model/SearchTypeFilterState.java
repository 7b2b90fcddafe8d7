/*
 * Filter choice for the feed: either the shared All singleton or Only, which carries one
 * SearchTypeOption. Only gives value equality and hashing based on that option.
 */
package inv.feature.notification.feed.impl.presentation.model;

public abstract class SearchTypeFilterState {

	public static final class All extends SearchTypeFilterState {
		public static final SearchTypeFilterState.All INSTANCE = new SearchTypeFilterState.All();
	}

	public static final class Only extends SearchTypeFilterState {
		public final SearchTypeOption type;

		public Only(SearchTypeOption type) {
			this.type = type;
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof SearchTypeFilterState.Only)) {
				return false;
			}
			SearchTypeFilterState.Only only = (SearchTypeFilterState.Only) other;
			// == compares type by reference, so two Only values are equal only when they hold the
			// same option instance.
			return type == only.type;
		}

		@Override
		public final int hashCode() {
			return type.hashCode();
		}

		@Override
		public final String toString() {
			return "Only(type=" + type + ")";
		}
	}

}
