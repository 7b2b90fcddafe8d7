/*
 * Bundles a PromoButtonMapper with a PathResolver held under the name promoRepository, both public
 * final, with no behavior.
 */
package promo.content;

import app.format3.PathResolver;

public final class PromoDependencies {
    public final PromoButtonMapper buttonMapper;
    public final PathResolver promoRepository;

    public PromoDependencies(PromoButtonMapper buttonMapper, PathResolver promoRepository) {
        this.buttonMapper = buttonMapper;
        this.promoRepository = promoRepository;
    }
}
