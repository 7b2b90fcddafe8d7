/*
 * Wraps an item click listener and drops any call made 500 ms or less after the last accepted one.
 */
package app.clicks2;

import android.os.SystemClock;
import android.view.View;

import app.recycler.OnItemClickListener;

/*** Пропускает не более одного вызова за intervalMillis мс. ***/
public final class ThrottledCallback implements OnItemClickListener {
	public final OnItemClickListener delegate;
	public long lastCallTime;
	public final int intervalMillis = 500;

	public ThrottledCallback(OnItemClickListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void onItemClick(View v, Object model) {
		long time = SystemClock.uptimeMillis();
		// E.g. after a call accepted at 1000, calls at 1400 and 1500 are dropped and one at 1501
		// passes. Dropped calls leave lastCallTime unchanged.
		if (time - lastCallTime > intervalMillis) {
			lastCallTime = time;
			delegate.onItemClick(v, model);
		}
	}
}
