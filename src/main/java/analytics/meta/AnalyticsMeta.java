/*
 * Immutable value holding a single card list size. Equality, hashing and the text form all depend
 * on that one int, so two instances with the same size are interchangeable as map keys and in
 * comparisons.
 */
package analytics.meta;

public final class AnalyticsMeta {

    public final int cardListSize;

    public AnalyticsMeta(int cardListSize) {
        super();
        this.cardListSize = cardListSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof AnalyticsMeta) == false) {
            return false;
        } else {
            AnalyticsMeta that = (AnalyticsMeta) obj;
            return this.cardListSize == that.cardListSize;
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so a size of 7 hashes to 7, which is
        // consistent with equals.
        return Integer.hashCode(cardListSize);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("AnalyticsMeta(");
        buf.append("cardListSize=");
        buf.append(cardListSize);
        buf.append(')');
        return buf.toString();
    }
}
