/*
 * Nine style variants: accept or negative, plus inverse, transparent or neutral forms.
 */
package ru.pellalor.nova.composecore.buttons.cucumber

public enum class CucumberStyle {
    Accept,

    Negative,

    AcceptInverse,

    NegativeInverse,

    AcceptTransparent,

    NegativeTransparent,

    AcceptTransparentInverse,

    AcceptNeutralConstant,

    AcceptNeutralPrimary,
}
