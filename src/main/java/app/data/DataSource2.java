/*
 * Contract giving a Flow of Result-wrapped consensus forecasts for one id, so each emission can
 * carry either a forecast or a failure.
 */
package app.data;

import forecast.ConsensusForecast;

import kotlin.Result;

import kotlinx.coroutines.flow.Flow;

public interface DataSource2 {
    Flow<Result<ConsensusForecast>> observeConsensusForecast(String id);
}
