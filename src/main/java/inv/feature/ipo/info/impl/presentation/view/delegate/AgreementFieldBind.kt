package inv.feature.ipo.info.impl.presentation.view.delegate

import ru.pellalor.nova.components.editable.AgreementCheckableField

/**
 * Shows the disclaimer [text] as the agreement and reports each later change of its checkbox to
 * [onCheckChanged].
 */
internal fun AgreementCheckableField.bind(text: String, onCheckChanged: (Boolean) -> Unit) {
    setTitleText(text)
    setCheckChangeListener { checked -> onCheckChanged(checked) }
}
