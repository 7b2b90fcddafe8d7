/*
 * Holder of a single integer state that can be read and replaced.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.state;

public interface State {
    int getState();
    void setState(int state);
}
