/*
 * Callback that receives the new integer state each time a state holder reports it.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.state;

public interface OnStateChanged {
    void onChanged(int state);
}
