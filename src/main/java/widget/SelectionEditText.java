package widget;

/**
 * A text field whose selection can be set: from start to end, both as character positions.
 */
public interface SelectionEditText {

    void setSelection(int start, int end);
}
