/*
 * Runs GraphQL queries through one Apollo client: one for a single financial indicator, and one
 * for whether an instrument's tab content has the indicator flag. Each executes its query and
 * returns the data through dataAssertNoErrors, which throws on GraphQL errors or missing data.
 */
package inv.feature.infoservice.elrano.impl.data

import com.apollographql.apollo3.ApolloClient
import inv.feature.infoservice.finindicators.impl.data.CheckInstrTabsContentQuery
import inv.network.apollo.type.CheckInstrTabsContentRq
import inv.network.apollo.type.FinancialIndicatorRq
import javax.inject.Inject

internal class FinancialIndicatorsGqlServiceImpl @Inject constructor(
  private val apolloClient: ApolloClient
) : ElraNoApi {

  override suspend fun getFinancialIndicator(
    rq: FinancialIndicatorRq
  ): FinancialIndicatorQuery.Data = apolloClient
    .query(FinancialIndicatorQuery(rq)).execute().dataAssertNoErrors

  override suspend fun getFinancialIndicatorsConfig(
    rq: CheckInstrTabsContentRq
  ): CheckInstrTabsContentQuery.Data = apolloClient
    .query(CheckInstrTabsContentQuery(rq)).execute().dataAssertNoErrors
}
