package app.feature;

import androidx.fragment.app.Fragment;

import org.koin.android.scope.AndroidScopeComponent;

import inv.coreui.fragment.FragmentDelegate;

/**
 * The fragment must also be an AndroidScopeComponent; subclasses define the action.
 */
public abstract class FragmentActionDelegate<F extends Fragment & AndroidScopeComponent> extends FragmentDelegate<F> {

	public FragmentActionDelegate(F fragment) {
		super(fragment);
	}

	public abstract void handleAction();
}
