package ru.pellalor.nova.components.chooser;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sheet.Task2;

import predicates.IndexFunction;

import ui.common.ViewResourcesKt;

import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;

/**
 * Moved unchanged out of SingleChoiceValueBottomSheetDialog (ru/pellalor/nova/components/chooser/
 * SingleChoiceValueBottomSheetDialog.java) in session 24, with its import, so that the sheet could join
 * the build for the quarter field's choice: onCancel, whose predicate, predicates.IndexFunction kind 12,
 * exists nowhere, and which item it picks on a cancel can't be told from this one caller. Until it is
 * back, a cancelled sheet delivers nothing. It goes back when that predicate exists.
 * Session 25: no other class holds it under another name (no predicate over SingleChoiceItem exists),
 * and the item marks no choice of its own; the quarter's items carry only their titles, so a predicate
 * read from them would either pick the first quarter on every cancel or none.
 */
abstract class SingleChoiceValueBottomSheetDialogOutlines extends SingleChoiceValueBottomSheetDialog {

  @Override
  public final void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    IndexFunction predicate = new IndexFunction(12);
    // A null list throws here, before any receiver is reached.
    ViewResourcesKt.checkNotNull(items, "Iterable<T> items is required");
    // first item accepted by the predicate, or null if there is none
    SingleChoiceItem item = null;
    for (SingleChoiceItem candidate : items) {
      if (predicate.apply(candidate)) {
        item = candidate;
        break;
      }
    }
    FragmentActivity activity = getActivity();
    Fragment targetFragment = getTargetFragment();
    // Task2 receivers are invoked even when no item matched.
    if (activity instanceof Task2) {
      Intent data = new Intent();
      if (item != null) {
        data.putExtra("value_key", item.title);
        data.putExtra("item_key", item);
      }
      ((Task2) activity).execute();
    } else if (targetFragment instanceof Task2) {
      Intent data = new Intent();
      if (item != null) {
        data.putExtra("value_key", item.title);
        data.putExtra("item_key", item);
      }
      ((Task2) targetFragment).execute();
    } else if (item != null) {
      if (selectionListener != null) {
        selectionListener.accept(item);
      }
    }
  }
}
