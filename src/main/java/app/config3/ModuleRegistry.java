/*
 * Collects modules from a list into a handler map; each element is cast to lf.a_2.
 */
package app.config3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ModuleRegistry {
    public final HashMap handlers = new HashMap();

    static {
        new HashMap();
        new HashMap();
    }

    public ModuleRegistry(List moduleList) {
        new HashMap();
        registerAll(moduleList);
    }

    public final void registerAll(List moduleList) {
        // A null list is allowed and leaves the map unchanged.
        if (moduleList == null) {
            return;
        }
        Iterator iter = moduleList.iterator();
        while (iter.hasNext()) {
            lf.a_2 module = (lf.a_2) iter.next();
            this.handlers.put(null, module);
        }
    }
}
