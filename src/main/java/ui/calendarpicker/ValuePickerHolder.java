/*
 * Holds one text row of a value picker, keeping the picker id, the listener and the value index
 * set by ValuePickerAdapter. Taps on the text go to a ClickHandler built from this holder, and the
 * accessibility delegate announces the row as a button with a choose action.
 */
package ui.calendarpicker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import ru.melrano.investor.R;
import ui.clicks.ClickHandler;

public final class ValuePickerHolder extends RecyclerView.ViewHolder {
 public final PickerListener valueListener;
 public final int pickerId;
 public final TextView textView;
 /**
  * Index into the adapter's values list, set on each bind.
  */
 public int position;

 public ValuePickerHolder(View view, PickerListener valueListener, int pickerId) {
  super(view);
  this.valueListener = valueListener;
  this.pickerId = pickerId;
  this.textView = (TextView) view.findViewById(R.id.dvpf_text_view_item);
  this.textView.setOnClickListener(new ClickHandler( this,  11));
  ViewCompat.setAccessibilityDelegate(this.textView, new ValuePickerAccessibilityDelegate( this));
 }
}
