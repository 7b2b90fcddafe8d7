package styleable

import ru.melrano.investor.R

/** Attribute sets read by the project's own views. */
object Styleables {
    /** SimpleTitleValueView's attributes: index 0 the title, index 1 the value. */
    @JvmField
    val SIMPLE_TITLE_VALUE_VIEW: IntArray = R.styleable.SimpleTitleValueView
}
