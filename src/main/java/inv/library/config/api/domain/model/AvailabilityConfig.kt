/*
 * Jackson-mapped config saying whether the app is available and whether services are stable. JSON
 * fields that are missing take the constructor defaults, so an absent block reads as available and
 * stable.
 */
package inv.library.config.api.domain.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.ZonedDateTime

@Keep
data class AvailabilityConfig(
    @JsonProperty("app_availability") val appAvailability: Availability = Availability(),
    @JsonProperty("services_stability") val servicesStability: Stability = Stability(isStable = true),
) {

    @Keep
    data class Availability(
        @JsonProperty("availability") val isAvailable: Boolean? = true,
        @JsonProperty("notification_text") val text: String? = null,
        @JsonProperty("time_of_recovery") val timeOfRecovery: ZonedDateTime? = null,
    ) {
        /**
         * These flags are set outside the JSON mapping. As body properties, they are left out of
         * equals, hashCode and copy.
         */
        var isAppAvailabilityReason: Boolean = true

        var isInternetAvailable: Boolean = true
    }


    @Keep
    data class Stability(
        @JsonProperty("stability") val isStable: Boolean,
        @JsonProperty("notification_title") val title: String? = null,
        @JsonProperty("notification_text") val text: String? = null,
    )

}
