/*
 * A Poko value holder for an instrument's logo, title, subtitle and resource-based info title.
 */
package viewstate2

import app.clicks2.ResourceText
import dev.drewhamilton.poko.Poko

@Poko
internal class VotingInstrumentViewState(
  val logo: String,
  val title: String,
  val subtitle: String,
  val infoTitle: ResourceText,
)
