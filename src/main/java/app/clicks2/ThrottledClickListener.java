/*
 * Applies the same 500 ms throttle as ThrottledCallback to plain view clicks.
 */
package app.clicks2;

import android.os.SystemClock;
import android.view.View;

/*** Пропускает не более одного клика за 500 мс. ***/
public final class ThrottledClickListener implements View.OnClickListener {
	public final View.OnClickListener delegate;

	public long lastClickTime;

	public ThrottledClickListener(View.OnClickListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void onClick(View v) {
		long time = SystemClock.uptimeMillis();
		// Only accepted clicks update lastClickTime. While it is still zero, the first click
		// passes once uptime exceeds 500 ms.
		if (time - lastClickTime > 500) {
			lastClickTime = time;
			delegate.onClick(v);
		}
	}
}
