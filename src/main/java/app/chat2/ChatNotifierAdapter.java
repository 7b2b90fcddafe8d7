package app.chat2;

import app.callbacks3.StatefulAction;

import app.flow.delegate.Dismissible;

/**
 * Обертка над ChatNotifier для работы со StatefulAction
 */
public final class ChatNotifierAdapter implements StatefulAction {
	/**
	 * start and isReady are forwarded unchanged to its dismiss and isVisible.
	 */
	public final Dismissible delegate;

	public ChatNotifierAdapter(Dismissible statefulAction) {
		this.delegate = statefulAction;
	}

	@Override
	public void start() {
		this.delegate.dismiss();
	}

	@Override
	public boolean isReady() {
		return this.delegate.isVisible();
	}

}
