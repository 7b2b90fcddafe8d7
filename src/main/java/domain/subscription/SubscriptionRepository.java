/*
 * Declares suspending subscription operations wrapped in InvestorResult, sharing chips, amount and
 * limit changes and details with SubscriptionDataSource but adding instrument lookups in place of
 * the plain subscription list load.
 */
package domain.subscription;

import inv.feature.subscription.api.domain.model.ChangeTypeModel;
import inv.network.apollo.response.InvInstrumentShort;
import inv.util.result.InvestorResult;
import subscription.model.SubscriptionPropsModel;
import subscription.model.SubscriptionsModel;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface SubscriptionRepository {

    public Object loadChips(String str, Continuation<? super InvestorResult<? extends List<SubscriptionPropsModel>>> continuation);

    public Object changeAmount(String str, BigDecimal bigDecimal, ChangeTypeModel changeTypeModel, Continuation<? super InvestorResult<Boolean>> continuation);

    public Object changeLimits(String str, BigDecimal bigDecimal, BigDecimal bigDecimal2, ChangeTypeModel changeTypeModel, Continuation<? super InvestorResult<Boolean>> continuation);

    /**
     * Each list entry pairs its own InvestorResult of an instrument, so one lookup can fail while
     * others succeed, with a list of subscription props; the outer InvestorResult covers the whole
     * list.
     */
    public Object loadInstrumentGroups(Continuation<? super InvestorResult<? extends List<? extends Pair<? extends InvestorResult<InvInstrumentShort>, ? extends List<SubscriptionPropsModel>>>>> continuation);

    /**
     * Resolves one short instrument description for a string key.
     */
    public Object loadInstrument(String str, Continuation<? super InvestorResult<InvInstrumentShort>> continuation);

	Object loadDetails(String str, Continuation<? super InvestorResult<SubscriptionsModel>> continuation);
}
