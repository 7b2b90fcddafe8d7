/*
 * Callback told of a new flow path; getPath throws UnsupportedOperationException unless an
 * implementation overrides it.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

public interface OnPathChangedListener {

    void onFlowPathChanged(String path);

    default String getPath() {
        throw new UnsupportedOperationException("Not implemented exception! If you use Demo Api Mapper please use " +
                "WorkflowDemoApiMapper. Otherwise contact me");
    }
}
