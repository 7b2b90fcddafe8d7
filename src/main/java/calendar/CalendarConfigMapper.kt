/*
 * Maps a CalendarConfig to a per-operation table of working days and hours, and a StaticConfig to
 * a SettingsConfig keyed by domain. buildOperationHours reads only the date and time sections of
 * the calendar and copies them into OperationConfig values. fromStaticConfig turns each raw domain
 * into a DomainName with its toggles and config map, parsing the app version once per toggle so
 * every ToggleConfig can compare it against its own version list. Either function can be called on
 * its own, and neither keeps any state between calls.
 */
package calendar

import app.config.DomainContent
import app.config.DomainName
import app.config.SettingsConfig
import app.config.ToggleConfig
import app.config.TogglesMap
import app.config.Version2
import androidx.collection.ArrayMap
import inv.library.config.api.domain.model.CalendarConfig
import inv.library.config.api.domain.model.OperationConfig
import inv.library.config.api.domain.model.OperationType
import inv.library.config.impl.data.model.StaticConfig

object CalendarConfigMapper {

/**
 * Fills ten entries, pre-sizing the ArrayMap to OperationType.count so the puts can skip regrowth;
 * it returns a new map on each call.
 */
internal fun buildOperationHours(config: CalendarConfig):
        ArrayMap<OperationType, OperationConfig> {
    return ArrayMap<OperationType, OperationConfig>(OperationType.count).apply {
        put(
            OperationType.FX_TOD,
            OperationConfig(
                config.date.FXTOD,
                workingHours = config.time.FXTOD.workingHours,
                instrumentsWorkingHours = config.time.FXTOD.instrumentsWorkingHours
            )
        )
        put(
            OperationType.FX_TOM,
            OperationConfig(
                config.date.FXTOM,
                workingHours = config.time.FXTOM.workingHours,
                instrumentsWorkingHours = config.time.FXTOM.instrumentsWorkingHours
            )
        )
        // Replenishment, transfer and withdrawal all use the same nonTradingOperations extra days
        // and differ only in working hours; none sets instrumentsWorkingHours.
        put(
            OperationType.REPLENISHMENT,
            OperationConfig(
                extraDays = config.date.nonTradingOperations,
                workingHours = config.time.nonTradingOperations.addingFunds
            )
        )
        put(
            OperationType.TRANSFER,
            OperationConfig(
                extraDays = config.date.nonTradingOperations,
                workingHours = config.time.nonTradingOperations.transferBetweenAccounts
            )
        )
        put(
            OperationType.WITHDRAWAL,
            OperationConfig(
                extraDays = config.date.nonTradingOperations,
                workingHours = config.time.nonTradingOperations.withdrawalRequests
            )
        )
        put(
            OperationType.OTC,
            OperationConfig(
                config.date.OTC,
                workingHours = config.time.OTC.workingHours,
                instrumentsWorkingHours = config.time.OTC.instrumentsWorkingHours
            )
        )
        // Bonds, funds, stocks and initial placement all take their days from date.stockMarket,
        // while each takes hours from its own time section.
        put(
            OperationType.BONDS,
            OperationConfig(
                config.date.stockMarket,
                workingHours = config.time.bonds.workingHours,
                instrumentsWorkingHours = config.time.bonds.instrumentsWorkingHours
            )
        )
        put(
            OperationType.FUNDS,
            OperationConfig(
                config.date.stockMarket,
                workingHours = config.time.funds.workingHours,
                instrumentsWorkingHours = config.time.funds.instrumentsWorkingHours
            )
        )
        put(
            OperationType.STOCKS,
            OperationConfig(
                config.date.stockMarket,
                workingHours = config.time.stocks.workingHours,
                instrumentsWorkingHours = config.time.stocks.instrumentsWorkingHours
            )
        )
        put(
            OperationType.INITIAL_PLACEMENT,
            OperationConfig(
                config.date.stockMarket,
                workingHours = config.time.initialPlacement.workingHours,
                instrumentsWorkingHours = config.time.initialPlacement.instrumentsWorkingHours
            )
        )
    }
}

fun fromStaticConfig(
    staticConfig: StaticConfig,
    appVersionName: String
): SettingsConfig {
    // An empty domain list fails fast with IllegalArgumentException before any mapping.
    require(staticConfig.domains.isNotEmpty()) { "staticConfig.domains mustn't be empty" }

    // associate keeps the last entry for a key, so two domains with the same resolved name leave
    // only the later one.
    val domains = staticConfig.domains.associate { domain ->

        // Known domain names map to shared instances
        val domainName = when (val name = domain.name) {
            "StaticConfig" -> DomainName.STATIC_CONFIG
            "technical" -> DomainName.TECHNICAL
            "__UNKNOWN" -> DomainName.UNKNOWN
            else -> DomainName(name)
        }

        // A null toggle list yields null here, which later becomes an empty TogglesMap; duplicate
        // toggle names also keep the last one.
        val featureToggles = domain.featureToggles?.associate { toggle ->
            toggle.name to with(toggle) {
                ToggleConfig(
                    description = description,
                    appVersion = Version2.Parser.parse(appVersionName),
                    enabled = enabled,
                    versions?.associate {
                        // The positional argument is null when versions is null; for example,
                        // entries "1.2.0"→true and "1.3.0"→false become two Version2 keys with
                        // those flags.
                        Version2.Parser.parse(it.versionName) to it.enabled
                    },
                    options = options
                )
            }
        }

        // A missing config becomes an empty map, so DomainContent never holds null there.
        domainName to DomainContent(
            toggles = TogglesMap(featureToggles ?: emptyMap()),
            config = domain.config ?: emptyMap()
        )
    }

    // This also raises IllegalArgumentException, matching the input check, so callers handle one
    // exception type.
    return if (domains.isEmpty()) {
        throw IllegalArgumentException("result domains mustn't be empty")
    } else {
        SettingsConfig(domains)
    }
}
}
