package inv.feature.profile.impl.presentation.cell

import ru.pellalor.nova.components.readonly.DesignButtonHintField

/** Sets the hint field's title text, the call form HintButtonCell uses beside the field's resource-id setter. */
internal fun DesignButtonHintField.setTitleText(text: CharSequence?) {
    titleText = text
}
