package ru.pellalor.nova.composecore.theming

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import novatheme.NovaTextAppearance
import app.theme2.TextDimensions
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import ru.melrano.investor.R
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.activity.t_2

/**
 * Each family wraps exactly one font resource, always paired with FontWeight.Normal. All six are top-level
 * values, so each is built once and shared by every reader.
 */
val displayBoldFontFamily = FontFamily(
    listOf(
        Font(
            R.font.ds_sbsans_display_bold,
            FontWeight.Normal
        )
    )
)
val displayMediumFontFamily = FontFamily(
    listOf(
        Font(
            R.font.ds_sbsans_display_medium,
            FontWeight.Normal
        )
    )
)
val displaySemiboldFontFamily = FontFamily(
    listOf(
        Font(
            R.font.ds_sbsans_display_semibold,
            FontWeight.Normal
        )
    )
)
val textMediumFontFamily = FontFamily(
    listOf(
        Font(
            R.font.ds_sbsans_text_medium,
            FontWeight.Normal
        )
    )
)
val textRegularFontFamily = FontFamily(
    listOf(
        Font(
            R.font.ds_sbsans_text_regular,
            FontWeight.Normal
        )
    )
)
val textSemiboldFontFamily = FontFamily(
    listOf(
        Font(
            R.font.ds_sbsans_text_semibold,
            FontWeight.Normal
        )
    )
)

val typographyTokens: TextDimensions = TextDimensions()

// The default style merged with the span and paragraph styles; the paragraph style carries the platform paragraph style.
val defaultTextAppearance = PlatformParagraphStyle(EmojiSupportMatch.Default).let { platformParagraphStyle ->
    TextStyle.Default.merge(
        SpanStyle(
            Color.Unspecified,
            TextUnit.Unspecified,
            null,
            null,
            null,
            null,
            null,
            TextUnit.Unspecified,
            null,
            null,
            null,
            Color.Unspecified,
            null,
            null
        )
    ).merge(
        ParagraphStyle(
            TextAlign.Unspecified,
            TextDirection.Unspecified,
            TextUnit.Unspecified,
            null,
            platformParagraphStyle,
            LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
            LineBreak.Unspecified,
            Hyphens.Unspecified,
            null
        )
    )
}

/**
 * This is a static local, so providing a new value recomposes the whole subtree below the
 * provider, not just its readers. NovaTextAppearance() applies only where no NovaTheme is above.
 */
val LocalTextAppearance = staticCompositionLocalOf { NovaTextAppearance() }

/** The same local under the name the Nova components read it by. */
val LocalNovaTextAppearance = LocalTextAppearance
