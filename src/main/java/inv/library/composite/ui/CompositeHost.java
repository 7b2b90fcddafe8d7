/*
 * Host side of a composite screen, giving delegates its fragment, view model and Koin scope.
 */
package inv.library.composite.ui;

import androidx.fragment.app.Fragment;

import org.koin.core.scope.Scope;

public interface CompositeHost {

    void attachDelegate(int wrapper, CompositeFragmentDelegate delegate);

    Fragment getFragment();

    CompositeViewModel getViewModel();

    Scope getHostScope();
}
