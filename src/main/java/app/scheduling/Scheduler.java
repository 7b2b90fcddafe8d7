/*
 * Single-method contract that DefaultScheduler implements by queuing a task on an executor.
 */
package app.scheduling;

import app.tasks.TaskCompletion;

import app.transport.SchedulingParams;
import app.transport.SendRequest;

public interface Scheduler {
    void schedule(TaskCompletion taskCompletion, SchedulingParams schedulingParams, SendRequest sendRequest);
}
