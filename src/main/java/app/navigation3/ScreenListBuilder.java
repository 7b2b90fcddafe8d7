package app.navigation3;

import inv.convey.screen.FragmentScreen;

import java.util.ArrayList;

/**
 * Билдер для упрощения формирования стека
 * Достаточно добавить экраны в нужном порядке
 *
 */
public final class ScreenListBuilder {

	public final ArrayList<FragmentScreen> screens = new ArrayList<>();

	public void addScreen(FragmentScreen screen) {
		// Screens keep the order of the calls; duplicates are not filtered.
		screens.add(screen);
	}

}
