/*
 * Finds startup components named in a metadata Bundle and runs each one at most once, dependencies
 * first, caching every result. discoverInitializers keeps the keys whose value equals the
 * androidx_startup string, loads each key as a class, keeps those implementing Initializer, then
 * calls doInitialize on each. doInitialize builds a component's dependencies depth-first before
 * the component itself, using a set of in-progress classes to detect cycles and the results map so
 * that a shared dependency is created once. getInstance returns one process-wide instance bound to
 * the application context.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.melrano.investor.R;

public final class AppInitializer {

    public static final Object LOCK = new Object();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile AppInitializer instance = null;

    public final Context context;
    /**
     * Accumulates every Initializer class found by discoverInitializers, across calls.
     */
    public final HashSet<Class<?>> discovered;
    /**
     * Maps each initializer class to the value its create returned; a present key means the
     * component is done.
     */
    public final HashMap<Class<?>, Object> results;

    public AppInitializer(final Context context) {
        // Holding the application context keeps the singleton from retaining a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.results = new HashMap<>();
    }

    /**
     * Only the context from the first call is used; contexts passed later are ignored.
     */
    public static AppInitializer getInstance(final Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle metadata) {
        String startup = context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // The in-progress set is shared by all top-level doInitialize calls from this
                // scan; each successful call removes what it added, so the set is empty again
                // between them.
                final HashSet<Class<?>> initializers = new HashSet<>();
                final Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        @SuppressWarnings("unchecked")
                        Class<Initializer<?>> initializer = (Class<Initializer<?>>) Class.forName(key);
                        if (Initializer.class.isAssignableFrom(initializer)) {
                            this.discovered.add(initializer);
                        }
                    }
                }
                for (Class<?> initializer : this.discovered) {
                    doInitialize(initializer, initializers);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final Object doInitialize(Class<?> component, HashSet<Class<?>> initializing) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B and B depends on A. Initializing A adds A, recursing into B
            // adds B, and B's dependency A is then found in the set, which raises this error.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object component2;
            if (!this.results.containsKey(component)) {
                initializing.add(component);
                try {
                    // Requires an accessible no-argument constructor. Any failure here, in a
                    // dependency or in create, including a cycle error from deeper calls, is
                    // wrapped in StartupException.
                    Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.getDependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!this.results.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    component2 = initializer.create(context);
                    initializing.remove(component);
                    HashMap<Class<?>, Object> results = this.results;
                    results.put(component, component2);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                component2 = this.results.get(component);
            }
            return component2;
        }
        finally {
            Trace.endSection();
        }
    }
}
