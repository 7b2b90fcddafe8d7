/*
 * Keeps the nickname stored in the view model's application in step with the nickname field,
 * checking each edit against a profanity word list. After every change it either marks the field
 * with an error and stores an empty nickname, or clears the error and stores the text. Both paths
 * then republish the application.
 */
package app.ui.bpi;

import android.text.Editable;
import android.text.TextWatcher;

import inv.feature.bpi.impl.presentation.fragment.BpiApplicationFragment;
import inv.feature.bpi.impl.presentation.viewmodel.BpiApplicationViewModel;

import java.util.Locale;

import app.profanity.ProfanityList;
import app.result2.LoadResult;
import bpi.application.BpiApplicationState;

public final class BpiApplicationSearchWatcher implements TextWatcher {

	public final BpiApplicationFragment fragment;

	public BpiApplicationSearchWatcher(BpiApplicationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String string = String.valueOf(editable);
		BpiApplicationFragment bpiApplicationFragment = this.fragment;
		// Lower-casing with Locale.ROOT makes "ABC" match "abc" on any device locale; only a
		// whole-text match counts, so a listed word inside a longer nickname passes.
		if (((ProfanityList) bpiApplicationFragment.profanityFilter.getValue()).profanityWords.contains(string.toLowerCase(Locale.ROOT))) {
			bpiApplicationFragment.getBinding().nicknameInputField.setError(true);
			BpiApplicationViewModel viewModel = bpiApplicationFragment.getViewModel();
			// Only the nickname is replaced; the agreement flag and both accounts are carried over
			// from the current application.
			viewModel.application = viewModel.application.copy("", viewModel.application.isAgreementChecked(), viewModel.application.getFondAccount(), viewModel.application.getFortsAccount());
			viewModel.publishApplication();
			return;
		}
		bpiApplicationFragment.getBinding().nicknameInputField.setError(false);
		BpiApplicationViewModel viewModel2 = bpiApplicationFragment.getViewModel();
		// Stores the text as typed, not lower-cased; the lower-cased form is used only for the
		// check.
		viewModel2.application = viewModel2.application.copy(string, viewModel2.application.isAgreementChecked(), viewModel2.application.getFondAccount(), viewModel2.application.getFortsAccount());
		viewModel2.publishApplication();
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}
}
