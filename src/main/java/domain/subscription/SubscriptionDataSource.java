/*
 * Declares suspending subscription operations whose results are wrapped in InvestorResult: loading
 * all subscriptions, loading chips or details for one string key, and changing an amount or a pair
 * of BigDecimal limits under a ChangeTypeModel, which yield a wrapped Boolean.
 */
package domain.subscription;

import inv.feature.subscription.api.domain.model.ChangeTypeModel;
import inv.util.result.InvestorResult;
import subscription.model.SubscriptionPropsModel;
import subscription.model.SubscriptionsModel;

import java.math.BigDecimal;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface SubscriptionDataSource {

    public Object loadSubscriptions(Continuation<? super InvestorResult<? extends List<SubscriptionPropsModel>>> continuation);

    public Object loadChips(String str, Continuation<? super InvestorResult<? extends List<SubscriptionPropsModel>>> continuation);

    public Object changeAmount(String str, BigDecimal bigDecimal, ChangeTypeModel changeTypeModel, Continuation<? super InvestorResult<Boolean>> continuation);

    /**
     * Takes two BigDecimal values where changeAmount takes one, under the same key and change
     * type.
     */
    public Object changeLimits(String str, BigDecimal bigDecimal, BigDecimal bigDecimal2, ChangeTypeModel changeTypeModel, Continuation<? super InvestorResult<Boolean>> continuation);

	/**
	 * Has no public modifier but is still public, as every interface method is.
	 */
	Object loadDetails(String str, Continuation<? super InvestorResult<SubscriptionsModel>> continuation);
}
