package app.chat2;

import app.callbacks3.StatefulAction;

import app.chatnotifier.ChatNotifier;

/**
 * Обертка над ChatNotifier для работы со StatefulAction
 */
public final class ChatNotifierAdapter implements ChatNotifier {
	/**
	 * Every ChatNotifier call is forwarded unchanged to this action.
	 */
	public final StatefulAction delegate;

	public ChatNotifierAdapter(StatefulAction statefulAction) {
		this.delegate = statefulAction;
	}

	@Override
	public void start() {
		this.delegate.start();
	}

	@Override
	public boolean isReady() {
		return this.delegate.isReady();
	}

}
