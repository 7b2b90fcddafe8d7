/*
 * Receives a chosen value together with the id of the picker it came from.
 */
package ui.calendarpicker;

public interface PickerListener {
    void onValueSelected(int pickerId, int value);
}
