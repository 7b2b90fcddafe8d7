package app.feature;

import androidx.fragment.app.Fragment;

import app.scope.ScopeOwner;

import inv.coreui.fragment.FragmentDelegate;

/**
 * The fragment must also be a ScopeOwner; subclasses define the action.
 */
public abstract class FragmentActionDelegate<F extends Fragment & ScopeOwner> extends FragmentDelegate<F> {

	public FragmentActionDelegate(F fragment) {
		super(fragment);
	}

	public abstract void handleAction();
}
