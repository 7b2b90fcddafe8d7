/*
 * Pairs an integer hint id with text of type ResourceText.ResIdText.
 */
package app.reports.model

import app.clicks2.ResourceText

data class ReportHint(
    val id: Int,
    val text: ResourceText.ResIdText,
)
