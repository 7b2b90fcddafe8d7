package views

import ru.melrano.investor.R

/** Attribute sets that custom views read from their layout tags. */
object ViewFinder {
    /** A tariff block's texts: description (index 0) and title (index 1). */
    @JvmField
    val tariffInfoBlockAttrs: IntArray = R.styleable.TariffInfoBlock
}
