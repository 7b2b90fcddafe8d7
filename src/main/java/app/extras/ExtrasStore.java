/*
 * Contract for a store of navigation extras: a deeplink Parcelable and a dialog-shown flag kept
 * under the two key constants below, plus merging in a whole Bundle.
 */
package app.extras;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ExtrasStore {

	String DEEPLINK_URI = "inv.convey.DEEPLINK_URI";
	String DIALOG_SHOWING = "inv.convey.DIALOG_SHOWING";

	void mergeBundle(@NonNull Bundle bundle);

	void setDeeplinkUri(@NonNull Parcelable deeplinkUri);

	void showDialog();

	@Nullable
	Parcelable getParcelable();

	@Nullable
	Bundle getBundle();

	boolean isDialogShowing();

	void remove();
}
