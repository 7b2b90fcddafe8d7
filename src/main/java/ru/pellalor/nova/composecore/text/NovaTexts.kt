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
