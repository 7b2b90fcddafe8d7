/*
 * Immutable value recording whether each of four asset groups (stocks, currency, bonds and funds)
 * is expanded. Equality and hashing use all four flags, so equal states hash alike.
 */
package app.agreement.vo;

import app.util2.MiscHelpers;

public final class ExpandStateVO {

	public final boolean bondExpanded;

	public final boolean currencyExpanded;

	public final boolean fundExpanded;

	public final boolean stockExpanded;

	/**
	 * Parameter order is stock, currency, bond, fund, which differs from the field declaration
	 * order, so positional callers must follow this signature.
	 */
	public ExpandStateVO(boolean stockExpanded, boolean currencyExpanded, boolean bondExpanded, boolean fundExpanded) {
		this.stockExpanded = stockExpanded;
		this.currencyExpanded = currencyExpanded;
		this.bondExpanded = bondExpanded;
		this.fundExpanded = fundExpanded;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ExpandStateVO)) {
			return false;
		}
		ExpandStateVO expandStateVO = (ExpandStateVO) obj;
		if (this.stockExpanded != expandStateVO.stockExpanded) {
			return false;
		}
		if (this.currencyExpanded != expandStateVO.currencyExpanded) {
			return false;
		}
		if (this.bondExpanded != expandStateVO.bondExpanded) {
			return false;
		}
		return this.fundExpanded == expandStateVO.fundExpanded;
	}

	public int hashCode() {
		// Folds the flags in stock, currency, bond, fund order as stock*29791 + currency*961 +
		// bond*31 + fund; all expanded gives 29791 + 961 + 31 + 1 = 30784, and all collapsed gives
		// 0.
		int stockHash = this.stockExpanded ? 1 : 0;
		int result = stockHash * 31;
		int currencyHash = this.currencyExpanded ? 1 : 0;
		int result2 = (result + currencyHash) * 31;
		int bondHash = this.bondExpanded ? 1 : 0;
		int result3 = (result2 + bondHash) * 31;
		int fundHash = this.fundExpanded ? 1 : 0;
		return result3 + fundHash;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ExpandStateVO(isStockExpanded=");
		sb.append(this.stockExpanded);
		sb.append(", isCurrencyExpanded=");
		sb.append(this.currencyExpanded);
		sb.append(", isBondExpanded=");
		sb.append(this.bondExpanded);
		sb.append(", isFundExpanded=");
		return MiscHelpers.appendBooleanString(sb, this.fundExpanded, ")");
	}
}
