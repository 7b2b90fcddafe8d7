/*
 * Holds a single PromoButtonMapper in a public final field and nothing else.
 */
package promo.content;

public final class PromoButtonHolder {
    public final PromoButtonMapper buttonMapper;

    public PromoButtonHolder(PromoButtonMapper buttonMapper) {
        this.buttonMapper = buttonMapper;
    }
}
