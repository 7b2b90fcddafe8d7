package ru.pellalor.nova.composecore.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Body text of a promo block: the primary body style. */
@Composable
fun NovaText(text: String, modifier: Modifier = Modifier) = Body2Primary(text, modifier)

/** The title of a promo section. */
@Composable
fun NovaSectionTitleText(text: String, modifier: Modifier = Modifier) = Title1Primary(text, modifier)

/** The small secondary text of a disclaimer. */
@Composable
fun NovaDisclaimerText(text: String, modifier: Modifier = Modifier) = Footnote1Secondary(text, modifier)

/** The title of a list row. */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) = Body2Primary(text, modifier)

/** The subtitle under a list row's title. */
@Composable
fun SubtitleText(text: String, modifier: Modifier = Modifier) = Body2Secondary(text, modifier)

/** Title1Primary under the name the promo list calls. */
@Composable
fun title1Primary(text: String, modifier: Modifier = Modifier) = Title1Primary(text, modifier)

/** Body2Secondary under the name the promo list calls. */
@Composable
fun body2Secondary(text: String, modifier: Modifier = Modifier) = Body2Secondary(text, modifier)
