package app.util5

import ru.melrano.investor.R

/** The attribute set of the product resource field, under the name that the field reads it by. */
object ViewModelScopes {
    /**
     * DesignProductResourceField's attributes, by index: 0 icon, 1 hint, 2 icon colour, 3 divider
     * visibility, 4 aside value, 5 divider type, 6 icon edge, 7 product id, 8 product name,
     * 9 product type, 10 value description, 11 value, 12 icon description, 13 status, 14 subtitle.
     */
    @JvmField
    val productAttrs: IntArray = R.styleable.DesignProductResourceField
}
