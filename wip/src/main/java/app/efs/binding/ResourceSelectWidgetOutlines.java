package app.efs.binding;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import helpers.CollectionUtils2;

import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.bottomfragment.CoreResourceBottomSheetDialogFragment;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

/**
 * Moved unchanged out of ResourceSelectWidget.onReferencesUpdate
 * (src/main/java/app/efs/binding/ResourceSelectWidget.java), where it stood between building the
 * products and handing them to the result factory: the widget-level event name for resources that
 * carry none. WidgetUtils.getResourceEventName exists nowhere, and EfsResource's eventName is
 * read-only (no setEventName), so the block waits here; until it goes back, a resource keeps the
 * eventName of its own reference item's properties.
 *
 * Below it, ResourceSelectWidget.showResourcePicker, moved unchanged: the resource list sheet
 * (CoreResourceBottomSheetDialogFragment, whose list is efs.ResourceAdapter over app.resource.ui's
 * factories and the engine's internal dependencies) does not compile yet, and the widget's
 * actions provider (fragment.callbacks.DialogHost) has no setOnActivityResultListener: a dialog's
 * result comes back through addIntentCallback. Until it goes back, the field shows and sends the
 * resource that its value names, and tapping it opens no list (DispatchClickListener case 17,
 * onSelectClick, waits in its own Outlines).
 */
final class ResourceSelectWidgetOutlines {

  static void onReferencesUpdate(List<EfsResource> products) {
    // An eventName from the item's own properties wins. The widget-level name only fills in a
    // missing one.
    Consumer<EfsResource> eventNameSetter = product -> {
      if (product.getEventName() == null) {
        // Устанавливаем имя события, если задано в параметрах виджета
        String eventName = WidgetUtils.getResourceEventName(product);
        if (eventName != null) {
          product.setEventName(eventName);
        }
      }
    };
    if (!CollectionUtils2.isEmpty(products)) {
      Iterator<EfsResource> iterator = products.iterator();
      while (iterator.hasNext()) {
        eventNameSetter.accept(iterator.next());
      }
    }
  }

  /**
   * Does nothing while no resources are loaded.
   */
  public void showResourcePicker() {
    ArrayList<ResourceItem> dataForBottomSheet = resources;
    if (CollectionUtils2.isEmpty(dataForBottomSheet)) {
      return;
    }

    // Установим для текущего значения
    String selectedValue = this.selectedValue.get();
    // The selected flags are set on the shared item objects before the list is copied into the
    // bundle. Items with a null value keep whatever flag they already had.
    for (ResourceItem bottomSheetData : dataForBottomSheet) {
      if (bottomSheetData instanceof ResourceItem.Resource) {
        ResourceItem.Resource bottomSheetResourceData = (ResourceItem.Resource) bottomSheetData;
        if (bottomSheetResourceData.resource.getValue() != null) {
          bottomSheetResourceData.selected = bottomSheetResourceData.resource.getValue().equals(selectedValue);
        }
      }
    }

    String title = resourceTitle;
    String subtitle = resourceSubtitle;
    Integer position = iconPosition;

    CoreResourceBottomSheetDialogFragment dialogFragment = new CoreResourceBottomSheetDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("subtitle", subtitle);
    bundle.putParcelableArrayList("resources", new ArrayList<>(dataForBottomSheet));
    if (position != null) {
      bundle.putInt("icon position", position);
    }
    dialogFragment.setArguments(bundle);

    // When the dialog cannot be shown, the field stays closed and no result listener is
    // registered.
    boolean dialogIsShown = getActionsProvider().showDialog(dialogFragment, "CoreResourceBottomSheetDialogFragment");
    closedValue.updateFromUI(!dialogIsShown);
    if (!dialogIsShown) {
      return;
    }

    getActionsProvider().setOnActivityResultListener(
        (requestCode, resultCode, data) -> {
          // Any activity result closes the field. Only request code 1 with Activity.RESULT_OK (-1)
          // is taken as a selection, and returning false leaves other results to other handlers.
          closedValue.updateFromUI(true);
          if (requestCode != 1 || resultCode != -1) return false;
          String result = data.getStringExtra(CoreResourceBottomSheetDialogFragment.ADDITIONAL_INFO_RESULT);
          this.selectedValue.updateFromUI(result);
          return true;
        }
    );
  }
}
