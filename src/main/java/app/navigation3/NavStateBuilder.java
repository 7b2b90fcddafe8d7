package app.navigation3;

import inv.convey.state.DialogNavState;
import inv.convey.state.RootNavState;
import inv.convey.state.StackNavState;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Билдер для упрощения формирования начального состояния навигации со стеками.
 * Сначала нужно добавить стеки, потом вызвать build для получения итогового стейта.
 * Таб первого добавленного стека становится текущим.
 */
public final class NavStateBuilder {

	public final HashMap<Integer, StackNavState> stacks = new HashMap<>();
	public Integer defaultTabId;

	/**
	 * @param tabId    Идентификатор таба, может быть с.-л. числом
	 * @param initializer Лямбда для билдера стека
	 */
	public void addStack(int tabId, Function1<? super ScreenListBuilder, Unit> initializer) {
		// Only the first added tab becomes the default; later calls keep it.
		if (defaultTabId == null) {
			defaultTabId = tabId;
		}
		ScreenListBuilder screenListBuilder = new ScreenListBuilder();
		initializer.invoke(screenListBuilder);
		// The screens are copied into a new list, so later builder changes do not reach the stack.
		StackNavState stack = new StackNavState(CollectionsKt.toList(screenListBuilder.screens));
		// Adding the same tabId again replaces its stack but keeps the default tab.
		stacks.put(tabId, stack);
	}

	public RootNavState build() {
		// Fails when no stack was added before build.
		if (defaultTabId == null) {
			throw new IllegalStateException("Required value was null.");
		}
		return new RootNavState(DialogNavState.emptyState, stacks, defaultTabId);
	}
}
