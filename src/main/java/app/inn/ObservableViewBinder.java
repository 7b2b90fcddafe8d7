package app.inn;

import app.util.SwitchConverter;
import bind.WidgetBinding;
import binder.CallableBinding;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class ObservableViewBinder implements WidgetViewBinder {

	@Override
	public WidgetBinding bindView(WidgetPresenter presenter) {
		// Works only with MaskedTextPresenter; any other presenter throws ClassCastException.
		final MaskedTextPresenter p = (MaskedTextPresenter) presenter;
		return new CallableBinding<>(p.validationState, new SwitchConverter(14));
	}
}
