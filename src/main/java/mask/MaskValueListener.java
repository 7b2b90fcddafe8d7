package mask;

/**
 * Hears a masked field's value: what the mask takes in from the typed text (for a date mask the
 * digits with their dots), and whether the mask is filled. DesignTextInputBaseField.createMask
 * hands it each change.
 */
public interface MaskValueListener {

    void onValueChanged(String value, boolean complete);
}
