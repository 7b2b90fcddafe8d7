package app.callback2;

import app.util.TextUtils2;

import app.segments.NamedSegment;
import app.segments.PathSegment;

/**
 * Moved unchanged out of DateChangeUtils (app/callback2/DateChangeUtils.java): buildPath, which
 * nothing calls and whose segment classes exist nowhere in the tree, so that the chart label
 * formatter and toHashSet can enter the build. It goes back when app.segments is found.
 */
final class DateChangeUtilsOutlines {
    public static String buildPath(PathSegment pathSegment) {
        PathSegment node = pathSegment.head;
        String path = "";
        while (node != null) {
            PathSegment next = node.next;
            String name = node instanceof NamedSegment ? ((NamedSegment) node).name : null;
            if (name == null) {
                name = buildPath(node);
            }
            path = TextUtils2.concat(path, name);
            node = next;
        }
        return path;
    }
}
