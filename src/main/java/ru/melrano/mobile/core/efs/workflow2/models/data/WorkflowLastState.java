/*
 * Serializable holder for the path of a workflow's last state. It can only be created through
 * builder(), because both the class constructor and the Builder constructor are private. setPath
 * stores the path on the builder, and build() passes it to a new instance.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import java.io.Serializable;

/**
 * Структура данных для описания последнего состояния Workflow.
 */

public final class WorkflowLastState implements Serializable {

    private final String mPath;

    private WorkflowLastState(String path) {
        mPath = path;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Строитель объекта.
     */
    public static class Builder {
        private String mPath;

        private Builder() {
        }

        public WorkflowLastState build() {
            // Each call creates a new instance. Without setPath, the resulting path is null.
            return new WorkflowLastState(mPath);
        }

        /**
         * Устанавливает путь к последнему состоянию.
         */
        public Builder setPath(String path) {
            mPath = path;
            return this;
        }

    }

}
