/*
 * Groups five theme shapes from extra small to extra large, each defaulting to its ShapeDefaults
 * value.
 */
package app.theme3

import app.shape.ShapeValue

public data class Shapes(
    val extraSmall: ShapeValue = ShapeDefaults.shapeExtraSmall,
    val small: ShapeValue = ShapeDefaults.shapeSmall,
    val medium: ShapeValue = ShapeDefaults.shapeMedium,
    val large: ShapeValue = ShapeDefaults.shapeLarge,
    val extraLarge: ShapeValue = ShapeDefaults.shapeExtraLarge,
)
