/*
 * Maps a data-layer Disclaimer to a DisclaimerModel by copying its title, as-link value and key in
 * that order. convert only delegates to the static fromDisclaimer.
 */
package app.promotion2;

import inv.feature.promotions.impl.data.model.Disclaimer;
import promotions.gift.sell.DisclaimerModel;

import converter.Converter;

public final class DisclaimerConverter extends Converter<Disclaimer, DisclaimerModel> {

    public static DisclaimerModel fromDisclaimer(Disclaimer from) {
        return new DisclaimerModel(from.getTitle(), from.getAsLink(), from.getKey());
    }

    @Override
    public final DisclaimerModel convert(Disclaimer from) {
        return fromDisclaimer(from);
    }
}
