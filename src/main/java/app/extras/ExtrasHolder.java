package app.extras;

import androidx.annotation.Nullable;

/**
 * Gives access to optional extras; getExtras may return null.
 */
public interface ExtrasHolder {

	@Nullable
	ExtrasStore getExtras();

	boolean hasExtras();

}
