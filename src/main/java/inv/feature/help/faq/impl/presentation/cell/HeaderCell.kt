package inv.feature.help.faq.impl.presentation.cell

/** SectionHeaderCell under the name that the first commit's imports give it. */
internal typealias HeaderCell = inv.feature.help.faq.impl.presentation.cell.SectionHeaderCell
