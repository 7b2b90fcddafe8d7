/*
 * Value pair of campaign and template ids, with equality, hashing and text output over both fields
 * so two instances holding the same ids compare equal.
 */
package portfolio.agreement.model;

public final class CalsaNorIds {
    public final long campaignId;
    public final long templateId;

    public CalsaNorIds(long campaignId, long templateId) {
        this.campaignId = campaignId;
        this.templateId = templateId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalsaNorIds)) {
            return false;
        }
        CalsaNorIds other = (CalsaNorIds) o;
        if (campaignId != other.campaignId) {
            return false;
        }
        return templateId == other.templateId;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the campaign hash plus the template hash; for ids 1 and 2 that
        // gives 31 + 2 = 33.
        int result = Long.hashCode(campaignId) * 31;
        return Long.hashCode(templateId) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("CalsaNorIds(campaignId=").append(campaignId).append(", templateId=").append(templateId).append(")").toString();
    }
}
