/*
 * Supplier of three display strings: a title, a subtitle and an action text.
 */
package common.labels;

public interface LabelProvider {
    String getTitle();

    String getSubtitle();

    String getActionText();
}
