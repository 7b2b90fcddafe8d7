/*
 * Number formatting options: grouping is always given, while trim, digit and currency options may
 * be null when unset.
 */
package app.feature;

import androidx.annotation.Nullable;

public interface FormatSettings {

	boolean isGroupingUsed();

	@Nullable
	Boolean getTrimZeros();

	@Nullable
	Integer getDecimalDigits();

	@Nullable
	Integer getMaxDigits();

	@Nullable
	Boolean getShowCurrency();
}
