package app.referrer;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Implementation of {@link FromParamHolder} interface. Reads the 'from' query parameter of a {@link Uri}.
 */
public final class FromParamHolderImpl implements FromParamHolder {

    @NonNull
    public final FromValue holder;

    public FromParamHolderImpl(@NonNull FromValue holder) {
        this.holder = holder;
    }

    @Override
    public void setFrom(@NonNull Uri uri) {
        String from = uri.getQueryParameter("from");

        // A uri without 'from' leaves the earlier value in place instead of clearing it.
        if (from != null) {
            this.holder.from = from;
        }
    }

    @Override
    public String getFrom() {
        // Reads the shared FromValue, so this may return null.
        return this.holder.from;
    }
}
