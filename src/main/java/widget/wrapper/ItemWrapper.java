/*
 * Keeps one ButtonStateConverter in a final field and adds no behaviour.
 */
package widget.wrapper;

import app.converter2.ButtonStateConverter;

public final class ItemWrapper {
    public final ButtonStateConverter item;

    public ItemWrapper(ButtonStateConverter item) {
        this.item = item;
    }
}
