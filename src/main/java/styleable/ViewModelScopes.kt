package styleable

import ru.melrano.investor.R

/** Attribute sets of the design cells, under the names that the cells read them by. */
object ViewModelScopes {
    /** DesignInfoSecondaryField's attributes: index 0 the close icon's description, 1 the title. */
    @JvmField
    val SECONDARY_FIELD_ATTRS: IntArray = R.styleable.DesignInfoSecondaryField
}
