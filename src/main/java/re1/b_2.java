package re1;

import mask.MaskValueListener;

/**
 * The mask value listener (mask.MaskValueListener) under the name and method (h) that the first
 * commit's date field updater implements it by.
 */
public interface b_2 extends MaskValueListener {

    void h(String value, boolean complete);

    @Override
    default void onValueChanged(String value, boolean complete) {
        h(value, complete);
    }
}
