package form;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;

/**
 * A text field's presenter as app.util.ActionDispatcher's typed-text callback sees it: widget is
 * the value that the typed text goes into (app.inn.MaskedTextPresenter's valueHolder).
 */
public interface TextFieldController {

    ObservableValue<String> getWidget();
}
