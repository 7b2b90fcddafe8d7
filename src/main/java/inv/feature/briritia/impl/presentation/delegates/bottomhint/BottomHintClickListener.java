package inv.feature.briritia.impl.presentation.delegates.bottomhint;

import inv.coreui.view.DesignHelpView;

/**
 * Event listener for the bottom hint view.
 *
 * Uses the [BottomHintFragmentDelegate] to access the view model and handle the events.
 */
public final class BottomHintClickListener implements DesignHelpView.EventListener {
	public final BottomHintFragmentDelegate delegate;

	public BottomHintClickListener(BottomHintFragmentDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void onHint() {}

	@Override
	public final void onClose() {
		delegate.getViewModel().getRouter().release();
	}

}
