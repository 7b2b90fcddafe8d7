/*
 * Keeps config instances in a static map, keyed by options.a(). initialize must run first: it
 * registers the two URL resolvers in if_.e.a, loads the module list into configList once, rebuilds
 * the instance for the given registry, sets the default instance name, and then calls every
 * registered callback. getInstance returns the cached instance unless forceNew is set or none
 * exists yet.
 */
package app.config3;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConfigInstance extends if_.c_2 {
    public static String defaultInstanceName;
    public static ArrayList configList;
    public static final HashMap instances = new HashMap();
    public final if_.d_2 options;

    public ConfigInstance(if_.d_2 options) {
        this.options = options;
        // Reads the static configList, which stays null until initialize has loaded it. A null
        // list registers nothing.
        ArrayList moduleList = configList;
        options.getContext();
        ModuleRegistry objModuleRegistry = new ModuleRegistry(moduleList);
        options.getContext();
        ModuleRegistry objExternalRegistry = new ModuleRegistry(null);
        // Options of type kf.c_2 also carry a module list in h, which is registered into a
        // separate registry.
        if (options instanceof kf.c_2) {
            kf.c_2 extOptions = (kf.c_2) options;
            options.getContext();
            objExternalRegistry.registerAll(extOptions.h);
        }
    }

    public static synchronized if_.c_2 getInstance(if_.d_2 options, boolean forceNew) {
        if_.c_2 inst = (if_.c_2) instances.get(options.a());
        // forceNew replaces the cached entry even when one exists, so initialize always installs a
        // fresh instance for its registry.
        if (inst == null || forceNew) {
            inst = new ConfigInstance(options);
            instances.put(options.a(), inst);
        }
        return inst;
    }

    public static synchronized void initialize(Context context, jf.a_2 registry) {
        // The application context is preferred, and the given context is used only when
        // getApplicationContext returns null.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        if_.e.a.put("/agcgw/url", new RegionUrlResolver());
        if_.e.a.put("/agcgw/backurl", new BackupRegionUrlResolver());
        // The module list is read only on the first call; later initializations reuse it.
        if (configList == null) {
            configList = new com.huawei.agconnect.core.a.c_2(context).a();
        }
        getInstance(registry, true);
        defaultInstanceName = "DEFAULT_INSTANCE";
        // Callbacks run after the default instance exists, so they can look it up.
        // CopyOnWriteArrayList lets the loop go on while other code adds callbacks.
        Iterator iter = CallbackRegistry.callbacks.iterator();
        while (iter.hasNext()) {
            ((if_.a_2.a_3) iter.next()).a();
        }
    }

    @Override
    public final Context a() {
        return this.options.getContext();
    }

    @Override
    public final if_.d_2 b() {
        return this.options;
    }
}
