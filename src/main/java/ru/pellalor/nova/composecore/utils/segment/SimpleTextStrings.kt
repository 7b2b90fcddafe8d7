package ru.pellalor.nova.composecore.utils.segment

import androidx.compose.runtime.Composable

/** The plain string of a simple text (see asString), or null when there is no text. */
@Composable
internal fun Text.SimpleText?.simpleTextToString(): String? = this?.asString()
