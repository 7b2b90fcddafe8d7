/*
 * Modifier element contract for something that draws into a ContentDrawScope.
 */
package brasaria;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public interface DrawCallback extends Modifier.Element {
    void draw(ContentDrawScope scope);
}
