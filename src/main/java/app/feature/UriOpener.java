/*
 * Single-method callback that opens a given non-null Uri.
 */
package app.feature;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriOpener {

	void openUri(@NonNull Uri uri);
}
