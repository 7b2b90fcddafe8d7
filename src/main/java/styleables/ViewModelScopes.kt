package styleables

import ru.melrano.investor.R

/** Attribute sets of the design fields, under the names that the fields read them by. */
object ViewModelScopes {
    /**
     * DesignCounterTextInputField's attributes, by index: 1 the hint, 3 the allowed characters,
     * 4 the input type, 5 the IME options, 6 the subtitle.
     */
    @JvmField
    val COUNTER_TEXT_INPUT_FIELD: IntArray = R.styleable.DesignCounterTextInputField
}
