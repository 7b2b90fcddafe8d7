package ru.pellalor.nova.composecore.theming

import androidx.activity.t_2
import androidx.compose.runtime.staticCompositionLocalOf
import text.motion.f_2
import f2.j_2
import app.theme2.NovaTextAppearance
import app.theme2.TextDimensions
import app.text5.g_2
import app.text5.k_2
import app.text5.l_2
import app.text5.m_2
import app.text5.q_2
import ru.melrano.investor.R
import app.currency3.b_2
import w1.n_2
import z0.s_2

/**
 * Each family wraps exactly one font resource, always paired with n_2.f. All six are top-level
 * values, so each is built once and shared by every reader.
 */
val displayBoldFontFamily = t_2.f(
    arrayOf(
        b_2.a(
            R.font.ds_sbsans_display_bold,
            n_2.f
        )
    )
)
val displayMediumFontFamily = t_2.f(
    arrayOf(
        b_2.a(
            R.font.ds_sbsans_display_medium,
            n_2.f
        )
    )
)
val displaySemiboldFontFamily = t_2.f(
    arrayOf(
        b_2.a(
            R.font.ds_sbsans_display_semibold,
            n_2.f
        )
    )
)
val textMediumFontFamily = t_2.f(
    arrayOf(
        b_2.a(
            R.font.ds_sbsans_text_medium,
            n_2.f
        )
    )
)
val textRegularFontFamily = t_2.f(
    arrayOf(
        b_2.a(
            R.font.ds_sbsans_text_regular,
            n_2.f
        )
    )
)
val textSemiboldFontFamily = t_2.f(
    arrayOf(
        b_2.a(
            R.font.ds_sbsans_text_semibold,
            n_2.f
        )
    )
)

val typographyTokens: TextDimensions = TextDimensions()

// The same platform paragraph style instance is shared by the paragraph style and the platform text style.
val defaultTextAppearance = k_2(0).let { platformParagraphStyle ->
    val platformTextStyle = l_2(platformParagraphStyle)
    q_2(
        m_2(
            s_2.g,
            j_2.c,
            null,
            null,
            null,
            null,
            null,
            j_2.c,
            null,
            null,
            null,
            s_2.g,
            null,
            null
        ),
        g_2(
            null,
            null,
            j_2.c,
            null,
            platformParagraphStyle,
            f_2(f_2.a_2.b, 0),
            null,
            null,
            null
        ),
        platformTextStyle
    )
}

/**
 * This is a static local, so providing a new value recomposes the whole subtree below the
 * provider, not just its readers. NovaTextAppearance(0) applies only where no NovaTheme is above.
 */
val LocalTextAppearance = staticCompositionLocalOf { NovaTextAppearance(0) }
