/*
 * Declares WorkflowSdkHolder, a final class with no fields or methods.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk;

public final class WorkflowSdkHolder {

}
