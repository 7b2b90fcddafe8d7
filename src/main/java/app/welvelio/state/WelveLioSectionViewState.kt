/*
 * Adapter item grouping a section header with its WelveLioListViewState rows and a showMore flag.
 */
package app.welvelio.state

import invest.entity.WelveLioSection

data class WelveLioSectionViewState (
    val type: WelveLioSection,
    val header: WelveLioSectionTitle,
    val items: List<WelveLioListViewState>,
    val showMore: Boolean,
) : AdapterItem
