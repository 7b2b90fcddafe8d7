/*
 * Keeps deeplink and dialog-shown extras in one Android Bundle, under the key constants from
 * ExtrasStore. The bundle is created empty for each instance and handed out as is, so callers of
 * getBundle or the public field see and change the same object.
 */
package app.extras;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bundle.BundleCompat;

public final class ExtrasBundle implements ExtrasStore {

	public final Bundle bundle;

	public ExtrasBundle() {
		this.bundle = new Bundle();
	}

	@Override
	public void setDeeplinkUri(@NonNull Parcelable deeplinkUri) {
		bundle.putParcelable(DEEPLINK_URI, deeplinkUri);
	}

	@Override
	public void showDialog() {
		bundle.putBoolean(DIALOG_SHOWING, true);
	}

	@Nullable
	@Override
	public Parcelable getParcelable() {
		// Reads the deeplink back as a Uri through the compat helper.
		return BundleCompat.getParcelableCompat(bundle, DEEPLINK_URI, Uri.class);
	}

	@Nullable
	@Override
	public Bundle getBundle() {
		return bundle;
	}

	@Override
	public boolean isDialogShowing() {
		// getBoolean gives false for a missing key, so this is false until showDialog runs and
		// again after remove.
		return bundle.getBoolean(DIALOG_SHOWING);
	}

	@Override
	public void remove() {
		// Clears only the dialog flag; the deeplink entry stays.
		bundle.remove(DIALOG_SHOWING);
	}

	@Override
	public void mergeBundle(@NonNull Bundle bundle) {
		// putAll copies every key of the given bundle, overwriting entries here that have the same
		// key.
		this.bundle.putAll(bundle);
	}
}
