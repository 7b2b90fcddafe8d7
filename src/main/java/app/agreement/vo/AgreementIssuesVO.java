/*
 * Immutable value holding three independent boolean issue flags for an agreement. Equality,
 * hashing and the text form all cover every flag, so instances with the same flags are
 * interchangeable as map keys or set members.
 */
package app.agreement.vo;

import app.util2.MiscHelpers;

public final class AgreementIssuesVO {

	public final boolean balanceIncorrect;

	public final boolean currentDiffIncorrect;

	public final boolean assetsPartialLoaded;

	public AgreementIssuesVO(boolean balanceIncorrect, boolean currentDiffIncorrect, boolean assetsPartialLoaded) {
		this.balanceIncorrect = balanceIncorrect;
		this.currentDiffIncorrect = currentDiffIncorrect;
		this.assetsPartialLoaded = assetsPartialLoaded;
	}

	/**
	 * Two instances are equal only when all three flags match; an object of any other class, and
	 * null, compare unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AgreementIssuesVO)) {
			return false;
		}
		AgreementIssuesVO agreementIssuesVO = (AgreementIssuesVO) obj;
		if (this.balanceIncorrect != agreementIssuesVO.balanceIncorrect) {
			return false;
		}
		if (this.currentDiffIncorrect != agreementIssuesVO.currentDiffIncorrect) {
			return false;
		}
		return this.assetsPartialLoaded == agreementIssuesVO.assetsPartialLoaded;
	}

	@Override
	public int hashCode() {
		// Builds balance*961 + currentDiff*31 + assets, with each flag as 0 or 1, so the eight
		// flag combinations get distinct hashes; for example, all true gives 961 + 31 + 1 = 993.
		int balanceHash = this.balanceIncorrect ? 1 : 0;
		int assetsHash = 1;
		if (balanceHash != 0) {
			balanceHash = 1;
		}
		int result = balanceHash * 31;
		int currentDiffHash = this.currentDiffIncorrect ? 1 : 0;
		if (currentDiffHash != 0) {
			currentDiffHash = 1;
		}
		int result2 = (result + currentDiffHash) * 31;
		int assetsValue = this.assetsPartialLoaded ? 1 : 0;
		if (assetsValue == 0) {
			assetsHash = assetsValue;
		}
		return result2 + assetsHash;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("AgreementIssuesVO(isBalanceIncorrect=");
		sb.append(this.balanceIncorrect);
		sb.append(", isCurrentDiffIncorrect=");
		sb.append(this.currentDiffIncorrect);
		sb.append(", isAssetsPartialLoaded=");
		return MiscHelpers.appendBooleanString(sb, this.assetsPartialLoaded, ")");
	}
}
