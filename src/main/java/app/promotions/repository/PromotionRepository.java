/*
 * Declares data operations for promotions and their gift instruments: load state, loading,
 * updating, fetching, filtering and mapping gift lists, an enabled flag, and promotions for an
 * account and instrument.
 */
package app.promotions.repository;

import inv.feature.promotions.api.domain.model.GiftInstrument;
import inv.feature.promotions.api.domain.model.PromotionFromType;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import app.promotions.model.LoadState;
import app.promotions.model.PromotionForSaleModel;
import app.promotions.model.PromotionWithGift;

import app.instrument4.InstrumentDetail;
import app.instrument4.InstrumentMarketData;

public interface PromotionRepository {

    /**
     * Each method taking a Continuation is a Kotlin suspend function seen from Java. It returns
     * either its result or the coroutine suspension marker, and a suspended result arrives through
     * the continuation.
     */
    Object getPromotionState(Continuation<? super LoadState> continuation);

    ArrayList mapGifts(List list, InstrumentMarketData instrumentMarketData);

    void setEnabled(boolean enabled);

    Object updateGifts(List<PromotionWithGift> list, Continuation<? super List<PromotionWithGift>> continuation);

    Object loadGifts(PromotionFromType promotionFromType, Continuation<? super List<PromotionWithGift>> continuation);

    Object fetchGifts(InstrumentDetail instrumentDetail, InstrumentMarketData instrumentMarketData, Continuation<? super List<GiftInstrument>> continuation);

    Object filterGifts(List<GiftInstrument> list, Continuation<? super List<GiftInstrument>> continuation);

    /**
     * Unlike the gift loaders, this returns its list directly without suspending.
     */
    List<PromotionForSaleModel> loadPromotions(String accountId, String instrumentId);
}
