/*
 * Callbacks for agreement events: favoriting, unfavoriting, opening, closing and choosing an
 * AgreementType.
 */
package app.portfolio.analytics;

import inv.feature.portfolio.analytics.api.model.AgreementType;

public interface AgreementEventListener {

    void onAgreementFavorited();
    void onAgreementOpened();
    void onAgreementClosed();
    void onAgreementUnfavorited();

    void onAgreementTypeSelected(AgreementType type);

}
