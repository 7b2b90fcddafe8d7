/*
 * Contract for a startup component: create builds its value from a Context, and getDependencies
 * names the initializers that AppInitializer runs first.
 */
package app.startup;

import android.content.Context;

import java.util.List;

import org.koin.core.error.KoinAppAlreadyStartedException;

public interface Initializer<T> {
    T create(Context context) throws InterruptedException, KoinAppAlreadyStartedException;

    List<Class<? extends Initializer<?>>> getDependencies();
}
