/*
 * Runs the onPreAttach hook just before the fragment attaches; onAttach is final, so subclasses
 * hook in through onPreAttach.
 */
package ru.pellalor.nova.components.activity;

import android.content.Context;

abstract public class CoreBottomSheetDialogFragment extends SberBottomSheetDialogFragment
{
    public void onPreAttach() {}

    @Override
    public final void onAttach(Context context)
    {
        onPreAttach();
        super.onAttach(context);
    }
}
