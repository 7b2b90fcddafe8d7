package styleables

import ru.melrano.investor.R

/**
 * Attribute sets that design fields read by index, under the names that the fields read them by.
 * Each array is in ascending attribute-id order, as obtainStyledAttributes needs: framework
 * attributes first, then the app's own.
 */
object ViewModelScopes {
    /** 0 text, 1 hint, 2 maxLength, 3 digits, 4 inputType, 5 imeOptions, 6 subtitle. */
    @JvmField
    val COUNTER_TEXT_INPUT_FIELD: IntArray = intArrayOf(
        android.R.attr.text,
        android.R.attr.hint,
        android.R.attr.maxLength,
        android.R.attr.digits,
        android.R.attr.inputType,
        android.R.attr.imeOptions,
        R.attr.dtif_subtitle,
    )

    /**
     * DesignTextWithActionField's attributes, by index: 0 icon, 1 icon colour, 2 divider
     * visibility, 3 title style, 4 icon description, 5 title.
     */
    @JvmField
    val DesignTextWithActionField: IntArray = R.styleable.DesignTextWithActionField

    /**
     * DesignSingleChoiceChipHintField's attributes, by index: 0 icon, 1 icon tint, 2 title
     * (framework attributes, in ascending id order).
     */
    @JvmField
    val DESIGN_SINGLE_CHOICE_CHIP_HINT_FIELD: IntArray = intArrayOf(
        android.R.attr.icon,
        android.R.attr.tint,
        android.R.attr.title,
    )

    /** DesignSingleChoiceChipField reads the same set: its title at index 2. */
    @JvmField
    val DESIGN_SINGLE_CHOICE_CHIP_FIELD: IntArray = DESIGN_SINGLE_CHOICE_CHIP_HINT_FIELD
}
