/*
 * Stores an integer kind together with a two-argument function as an ApiModule. Nothing in this
 * class calls the function.
 */
package app.workflow.state;

import callbacks.ApiModule;

import kotlin.jvm.functions.Function2;

public final class ActionHandler implements ApiModule {

    public final Function2 action;
    public final int kind;

    public ActionHandler(int i, Function2 action) {
        this.kind = i;
        this.action = action;
    }
}
