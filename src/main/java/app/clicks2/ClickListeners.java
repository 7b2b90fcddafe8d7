/*
 * Wraps click handlers in 500 ms throttles, either set on a view or stored as an adapter's item
 * click listener.
 */
package app.clicks2;

import android.view.View;

import app.recycler.OnItemClickListener;

import inv.coreui.adapter.BaseAdapter;

public final class ClickListeners {
	/*** Обернуть указанный OnClickListener во ThrottledClickListener. ***/
	public static final void setThrottledClickListener(View.OnClickListener this$receiver, View v) {
		v.setOnClickListener(new ThrottledClickListener(this$receiver));
	}

	public static final void setThrottledCallback(BaseAdapter<?> this$receiver, final OnItemClickListener callback) {
		OnItemClickListener tmpCallback;
		// Null is stored as null rather than wrapped, so passing null clears the adapter's
		// listener.
		if (callback != null) tmpCallback = new ThrottledCallback(callback);
		else tmpCallback = null;

		this$receiver.onItemClickListener = tmpCallback;
	}
}
