/*
 * Declares an unchecked exception type that carries no message or cause.
 */
package inv.feature.infoservice.forecast.api.domain

class ForecastToggleException : RuntimeException()
