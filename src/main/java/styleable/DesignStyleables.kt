package styleable

import ru.melrano.investor.R

/** Attribute sets of the design cards, under the names that the cards read them by. */
object DesignStyleables {
    /**
     * DesignCardA2's attributes, by index: 0 icon, 1 icon colour, 2 card background, 3 text
     * composition, 4 icon description, 5 subtitle, 6 title.
     */
    @JvmField
    val designCardA2: IntArray = R.styleable.DesignCardA2
}
