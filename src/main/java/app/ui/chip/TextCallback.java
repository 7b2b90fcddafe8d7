/*
 * Callback interface that receives a single String value through onText.
 */
package app.ui.chip;

public interface TextCallback {
    public void onText(String value);
}
