package scope;

import app.listeners3.TextRangeListener;

/**
 * The decimal field's selection handler (the third part of its DecimalTextWatcher): it is told the
 * formatted text and each selection change, and leaves the caret where the edit text puts it, as
 * the text field's decimal watcher (androidx.activity.s_2) does.
 */
public final class ViewModelScopes implements TextRangeListener {

    @Override
    public void onText(String text) {
    }

    @Override
    public void onRange(int selectionStart, int selectionEnd) {
    }
}
