/*
 * Implements the subscription store by calling the remote data source and turning each outcome
 * into an InvestorResult. Reads go through getSubscriptionsInternal, which fetches and converts a
 * SubscriptionsModel. loadChips and loadSubscriptions keep only its props, and loadSubscriptions
 * also sorts them. changeAmount and changeLimits map the domain change type first, then call the
 * data source and return its boolean flag. Each remote call turns failures into a Result before
 * conversion, except CancellationException, which is rethrown so coroutine cancellation still
 * propagates.
 */
package inv.feature.subscription.impl.data

import domain.subscription.SubscriptionDataSource as SubscriptionStore
import inv.feature.subscription.api.domain.SubscriptionRepositoryKt as SubscriptionSorting
import inv.feature.subscription.api.domain.model.ChangeTypeModel
import inv.network.extensions.toInvestorResult
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import app.subscription.mapper.ChangeTypeMapper
import app.subscription.mapper.ListResponseConverter
import subscription.model.SubscriptionPropsModel
import subscription.model.SubscriptionsModel
import domain.SubscriptionRepository

internal class SubscriptionRepositoryImpl(
    private val remoteDataSource: SubscriptionDataSource,
    private val dataMapper: ListResponseConverter,
    private val changeTypeMapper: ChangeTypeMapper
) : SubscriptionStore {


    override suspend fun loadDetails(id: String): InvestorResult<SubscriptionsModel> =
        getSubscriptionsInternal(id)


    /**
     * Success keeps its code, Loading keeps its partial props and stays null when it has no data,
     * and Error is returned as is.
     */
    override suspend fun loadChips(id: String): InvestorResult<List<SubscriptionPropsModel>> {
        return when (val res = getSubscriptionsInternal(id)) {
            is InvestorResult.Success -> InvestorResult.Success(res.code, res.data.props)
            is InvestorResult.Loading -> InvestorResult.Loading(res.data?.props)
            is InvestorResult.Error -> res
        }
    }

    /**
     * Passes null as the id and applies sortSubscriptions on both Success and Loading. A Loading
     * result without data stays empty instead of being sorted.
     */
    override suspend fun loadSubscriptions(): InvestorResult<List<SubscriptionPropsModel>> {
        return when (val res = getSubscriptionsInternal(null)) {
            is InvestorResult.Success -> InvestorResult.Success(
                res.code,
                SubscriptionSorting.sortSubscriptions(res.data.props)
            )
            is InvestorResult.Loading -> InvestorResult.Loading(
                res.data?.let { SubscriptionSorting.sortSubscriptions(it.props) }
            )
            is InvestorResult.Error -> res
        }
    }

    override suspend fun changeAmount(
        id: String,
        amount: BigDecimal,
        type: ChangeTypeModel
    ): InvestorResult<Boolean> {
        // Cancellation is rethrown, any other failure becomes a failed Result
        val result: Result<Boolean> = try {
            val changeType = changeTypeMapper.toChangeType(type)
            val response = remoteDataSource.applyChangeWithDetails(id, amount, changeType)
            Result.success(response.wasDeleted)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toInvestorResult()
    }


    override suspend fun changeLimits(
        id: String,
        quantity: BigDecimal,
        amount: BigDecimal,
        type: ChangeTypeModel
    ): InvestorResult<Boolean> {
        // compareTo is used instead of equals so zero at any scale is rejected. For example, 0.00
        // compares equal to BigDecimal.ZERO, although equals would return false. This returns
        // INVALID_RESULT before any network request is made.
        if (quantity.compareTo(BigDecimal.ZERO) == 0) return InvestorResult.Error(CodeState.INVALID_RESULT)
        val result: Result<Boolean> = try {
            val changeType = changeTypeMapper.toChangeType(type)
            val response: CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription =
                remoteDataSource.applyChange(id, amount, changeType)

            Result.success(response.wasCreated)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toInvestorResult()
    }


    /**
     * Conversion runs inside the try, so an exception thrown by the mapper also becomes a failed
     * Result.
     */
    private suspend fun getSubscriptionsInternal(id: String?): InvestorResult<SubscriptionsModel> {
        val result: Result<SubscriptionsModel> = try {
            val subscription = remoteDataSource.fetchSubscription(id)
            Result.success(dataMapper.convert(subscription))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toInvestorResult()
    }
}
