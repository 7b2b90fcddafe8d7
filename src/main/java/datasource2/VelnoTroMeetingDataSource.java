package datasource2;

import app.promotions.model.PromotionFeedbackModel;
import accountstate.ActiveAccountViewState;
import promotions.gift.sell.PromotionInfoModel;
import promotions.gift.sell.SaleConditions;
import promotions.gift.sell.SellState;
import promotions.gift.sell.WithdrawalModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation last, the Kotlin suspend calling form. Its result comes through
 * that continuation or the returned Object.
 */
public interface VelnoTroMeetingDataSource {
    Object saveSettings(PromotionFeedbackModel model, Continuation<? super Unit> continuation);
    Object hasDetails(String str, Continuation<? super Boolean> continuation);
    /**
     * Lookups differ only by key set: pair, code, keys or triple.
     */
    Object findDetailsByPair(String operationId, String operationName, Continuation<? super PromotionInfoModel> continuation);
    Object findDetailsByCode(String promoCode, Continuation<? super SaleConditions> continuation);
    Object getAllDetails(Continuation<? super List<ActiveAccountViewState>> continuation);
    Object findDetailsByKeys(String caId, String type, Continuation<? super SellState> continuation);
    Object findDetailsByTriple(String groupCode, String operationId, String operationName, Continuation<? super WithdrawalModel> continuation);
}
