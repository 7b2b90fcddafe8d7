package styleable

import ru.melrano.investor.R

/** Attribute sets of the design cards and fields, under the names that they read them by. */
object DesignStyleables {
    /**
     * DesignCardA2's attributes, by index: 0 icon, 1 icon colour, 2 card background, 3 text
     * composition, 4 icon description, 5 subtitle, 6 title.
     */
    @JvmField
    val designCardA2: IntArray = R.styleable.DesignCardA2

    /**
     * DesignCardField's attributes, by index: 0 type, 1 chevron button description, 2 subtitle
     * style, 3 title style, 4 divider visibility, 5 expanded, 6 subtitle, 7 title.
     */
    @JvmField
    val cardField: IntArray = R.styleable.DesignCardField
}
