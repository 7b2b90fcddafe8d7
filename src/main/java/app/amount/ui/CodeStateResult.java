/*
 * Immutable pair of a boolean flag and a CodeState, each kept exactly as passed in.
 */
package app.amount.ui;

import inv.util.result.CodeState;

public final class CodeStateResult {
    public final boolean flag;
    public final CodeState codeState;

    public CodeStateResult(boolean flag, CodeState codeState) {
        this.flag = flag;
        this.codeState = codeState;
    }
}
