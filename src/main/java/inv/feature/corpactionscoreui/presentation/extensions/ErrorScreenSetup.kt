package inv.feature.corpactionscoreui.presentation.extensions

import ru.pellalor.nova.components.readonly.DesignZeroContentField

/**
 * The corporate actions' error screen in this field, with the default illustration, texts and
 * button; the button runs [onButtonPressed].
 */
fun DesignZeroContentField.setupErrorScreen(onButtonPressed: () -> Unit) {
    MelteNorErrorScreenKt.setupErrorScreen(this, 0, 0, 0, onButtonPressed, 31)
}

/** The error screen in [field], as [setupErrorScreen] with the field as receiver. */
@JvmName("setupErrorScreenIn")
fun setupErrorScreen(field: DesignZeroContentField, retryAction: () -> Unit) = field.setupErrorScreen(retryAction)
