/*
 * Drawing callback that is also told when its backing node attaches.
 */
package brasaria;

import androidx.compose.ui.node.BackwardsCompatNode;

public interface DrawNodeCallback extends DrawCallback {
    void onNodeAttached(BackwardsCompatNode backwardsCompatNode);
}
