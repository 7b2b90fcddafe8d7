package app.inn;

import app.util.SwitchConverter;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class ObservableViewBinder implements WidgetViewBinder {

	@Override
	public Single bindView(WidgetPresenter presenter) {
		// Works only with MaskedTextPresenter; any other presenter throws ClassCastException.
		final MaskedTextPresenter p = (MaskedTextPresenter) presenter;
		// The holder is the field's read-only flag: a read-only field shows as text
		// (ContentDescriptionWidgetView), an editable one as the masked input (TextFieldWidgetView).
		return new SingleMap<Boolean, Object>(p.validationState, new SwitchConverter(14));
	}
}
