/*
 * Builds a ViewModelStoreProvider by casting the owner to ViewModelStoreOwner and taking its
 * ViewModelStore; the cast throws if the owner is not one.
 */
package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.r_2;

public abstract class ViewModelStores {

   public static ViewModelStoreProvider viewModelStoreOf(r_2 owner) {
      return new ViewModelStoreProvider(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
   }

}
