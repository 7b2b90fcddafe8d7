/*
 * A single query for whether a promo feature is enabled.
 */
package normelin;

public interface NormeLinFlag {
	boolean isPromoEnabled();
}
