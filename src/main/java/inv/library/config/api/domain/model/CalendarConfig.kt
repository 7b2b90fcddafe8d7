/*
 * Holds a calendar configuration read from JSON, with each field bound to its JSON key through
 * Jackson annotations. The date section lists extra days off and extra working days for each
 * market category. The time section gives hours for each instrument category, as a category
 * schedule plus schedules for individual instruments, and separate hours for non-trading account
 * operations. Every schedule ends in WorkingHours, which holds up to three sessions of open and
 * close times. All classes are immutable data classes, so equality and copy work on their fields.
 */
package inv.library.config.api.domain.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import java.time.LocalTime

@Keep
data class CalendarConfig(
    @JsonProperty("date")
    val date: Date,
    @JsonProperty("time")
    val time: Time
) {
    @Keep
    data class Date(
        @JsonProperty("FX_TOD")
        val FXTOD: ExtraDays,
        @JsonProperty("FX_TOM")
        val FXTOM: ExtraDays,
        @JsonProperty("non_trading_operations")
        val nonTradingOperations: ExtraDays,
        @JsonProperty("OTC")
        val OTC: ExtraDays,
        @JsonProperty("stock_market")
        val stockMarket: ExtraDays
    ) {
        /**
         * Both lists are parsed element by element with the day.month.four-digit-year pattern, so
         * each JSON entry must be a string in that dotted form and not an ISO date.
         */
        @Keep
        data class ExtraDays(
            @JsonFormat(pattern = "dd.MM.yyyy", shape = JsonFormat.Shape.STRING)
            @JsonProperty("extra_days_off")
            val extraDaysOff: List<LocalDate>,

            @JsonFormat(pattern = "dd.MM.yyyy", shape = JsonFormat.Shape.STRING)
            @JsonProperty("extra_workdays")
            val extraWorkdays: List<LocalDate>
        )
    }

    @Keep
    data class Time(
        @JsonProperty("bonds")
        val bonds: InstrumentOperations,
        @JsonProperty("FX_TOD")
        val FXTOD: InstrumentOperations,
        @JsonProperty("FX_TOM")
        val FXTOM: InstrumentOperations,
        @JsonProperty("funds")
        val funds: InstrumentOperations,
        @JsonProperty("initial_placement")
        val initialPlacement: InstrumentOperations,
        @JsonProperty("OTC")
        val OTC: InstrumentOperations,
        @JsonProperty("stocks")
        val stocks: InstrumentOperations,
        @JsonProperty("non-trading_operations")
        val nonTradingOperations: NonTradingOperations
    ) {
        /**
         * workingHours is the schedule for the whole category, while each entry in
         * instrumentsWorkingHours carries its own WorkingHours for one instrument.
         */
        @Keep
        data class InstrumentOperations(
            @JsonProperty("instruments_working_hours")
            val instrumentsWorkingHours: List<InstrumentsWorkingHour>,
            @JsonProperty("working_hours")
            val workingHours: WorkingHours
        )

        /**
         * name and ticker are both nullable, so an entry may name its instrument by either one, or
         * by neither.
         */
        @Keep
        data class InstrumentsWorkingHour(
            @JsonProperty("name")
            val name: String?,
            @JsonProperty("ticker")
            val ticker: String?,
            @JsonProperty("working_hours")
            val workingHours: WorkingHours
        )

        @Keep
        data class NonTradingOperations(
            @JsonProperty("transfer_between_accounts")
            val transferBetweenAccounts: WorkingHours,
            @JsonProperty("withdrawal_requests")
            val withdrawalRequests: WorkingHours,
            @JsonProperty("adding_funds")
            val addingFunds: WorkingHours
        )

        /**
         * Each session is nullable, so a session that is absent from the JSON is held as null
         * instead of failing the whole schedule.
         */
        @Keep
        data class WorkingHours(
            @JsonProperty("pre_morning")
            val preMorning: OpenCloseTime?,
            @JsonProperty("morning")
            val morning: OpenCloseTime?,
            @JsonProperty("evening")
            val evening: OpenCloseTime?
        ) {
            /**
             * Both ends are LocalTime values with no date or zone attached.
             */
            @Keep
            data class OpenCloseTime(
                @JsonProperty("open")
                val openTime: LocalTime,
                @JsonProperty("close")
                val closeTime: LocalTime
            )
        }
    }
}
