/*
 * Bundles the report summary with the validation and instrument-hint flags.
 */
package velnotro.creation.state

import report.ReportCreationSummary

internal data class ReportCreationViewState(
    val summary: ReportCreationSummary,
    val isValidationActive: Boolean,
    val isInstrumentHintClosed: Boolean
)
