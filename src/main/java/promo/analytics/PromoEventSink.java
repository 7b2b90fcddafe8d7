package promo.analytics;

/**
 * Promo screen analytics events; every event is tagged with the campaign passed to setCampaign.
 */
public interface PromoEventSink {

    void setCampaign(int campaignId, String source);

    void onPromoShow();

    void onPromoInstrumentClick(String ticker);

    void onPromoButtonClick();

    void onPromoDocumentClick();

    void onPromoConditionClick();

    void onPromoBackClick();
}
