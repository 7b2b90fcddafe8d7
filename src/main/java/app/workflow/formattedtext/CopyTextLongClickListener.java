/*
 * Long-click handler that copies the holder's TextView text to the system clipboard as plain text
 * and confirms the copy with a snackbar.
 */
package app.workflow.formattedtext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.snackbar.Snackbar;

import ui.common.CharSequenceUtilsKt;

import ru.melrano.investor.R;

public final class CopyTextLongClickListener implements View.OnLongClickListener {
    public final FormattedTextViewHolder viewHolder;

    public CopyTextLongClickListener(FormattedTextViewHolder formattedTextViewHolder) {
        this.viewHolder = formattedTextViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The text is read from the holder at click time, so whatever is currently rendered is
        // what gets copied.
        CharSequence text = this.viewHolder.textView.getText();
        // Null or blank text returns false: the long click is not consumed and nothing is written
        // to the clipboard.
        if (!CharSequenceUtilsKt.isNotBlankSafe(text)) {
            return false;
        }
        Context context = view.getContext();
        // The application context is used both to get the clipboard service and to load the
        // snackbar message.
        Context applicationContext = context.getApplicationContext();
        Object systemService = applicationContext.getSystemService("clipboard");
        // The instanceof check turns a missing or unexpected service into null. In that case
        // nothing is copied and no snackbar is shown, yet the method still returns true.
        ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (manager != null) {
            // The first argument is only the clip's label; the copied content is the text itself.
            manager.setPrimaryClip(ClipData.newPlainText("CoreFormattedText Copy", text));
            Snackbar snackbar = Snackbar.make(0, view, applicationContext.getString(R.string.wf2_copy_to_clipboard_info_text));
            snackbar.setAction(snackbar.getContext().getText(R.string.wf2_ok), 0, null);
            snackbar.setDuration(-1);
            snackbar.show();
        }
        return true;
    }
}
