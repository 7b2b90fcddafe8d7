package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewModelStores {

   public static ViewModelStoreProvider viewModelStoreOf(LifecycleOwner owner) {
      // The owner must also implement ViewModelStoreOwner, or this cast throws ClassCastException.
      return new ViewModelStoreProvider(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
   }

}
