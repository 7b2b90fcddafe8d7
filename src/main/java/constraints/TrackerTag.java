/*
 * Static initializer sets index to 0 and registers the WorkConstraintsTracker logging tag.
 */
package constraints;

import logging.Logger2;

public final class TrackerTag {
    public static final int index;
    static
    {
        index = 0;
        Logger2.createTag("WorkConstraintsTracker");
    }
}
