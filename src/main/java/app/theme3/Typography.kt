/*
 * Holds fifteen theme text styles: display, headline, title, body and label roles, each in large,
 * medium and small sizes, all defaulting to TypographyTokens. As a data class it supports equality
 * and copy, so a theme can override selected styles with named arguments and keep the token
 * defaults for the rest.
 */
package app.theme3

import app.text5.TextStyle2
import app.theme3.tokens.TypographyTokens

public data class Typography(
    val displayLarge: TextStyle2 = TypographyTokens.displayLarge,
    val displayMedium: TextStyle2 = TypographyTokens.displayMedium,
    val displaySmall: TextStyle2 = TypographyTokens.displaySmall,
    val headlineLarge: TextStyle2 = TypographyTokens.headlineLarge,
    val headlineMedium: TextStyle2 = TypographyTokens.headlineMedium,
    val headlineSmall: TextStyle2 = TypographyTokens.headlineSmall,
    val titleLarge: TextStyle2 = TypographyTokens.titleLarge,
    val titleMedium: TextStyle2 = TypographyTokens.titleMedium,
    val titleSmall: TextStyle2 = TypographyTokens.titleSmall,
    val bodyLarge: TextStyle2 = TypographyTokens.bodyLarge,
    val bodyMedium: TextStyle2 = TypographyTokens.bodyMedium,
    val bodySmall: TextStyle2 = TypographyTokens.bodySmall,
    val labelLarge: TextStyle2 = TypographyTokens.labelLarge,
    val labelMedium: TextStyle2 = TypographyTokens.labelMedium,
    val labelSmall: TextStyle2 = TypographyTokens.labelSmall
) {
    /**
     * The string is written by hand, so a property added to the constructor will not appear here
     * unless it is also added to this text.
     */
    override fun toString(): String {
        return "Typography(displayLarge=$displayLarge, displayMedium=$displayMedium,displaySmall=$displaySmall, " +
            "headlineLarge=$headlineLarge, headlineMedium=$headlineMedium, headlineSmall=$headlineSmall, " +
            "titleLarge=$titleLarge, titleMedium=$titleMedium, titleSmall=$titleSmall, bodyLarge=$bodyLarge, " +
            "bodyMedium=$bodyMedium, bodySmall=$bodySmall, labelLarge=$labelLarge, labelMedium=$labelMedium, " +
            "labelSmall=$labelSmall)"
    }
}
