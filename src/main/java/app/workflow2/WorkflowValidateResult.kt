/*
 * Immutable result of a workflow validation: a success flag and a list of errors, each an integer
 * paired with a string map.
 */
package app.workflow2

import android.util.Pair

data class WorkflowValidateResult(private val isSuccess: Boolean, private val errors: List<Pair<Int, Map<String, String>>>) : WorkflowResult {

  override fun isSuccess(): Boolean = isSuccess

  override fun getErrors(): List<Pair<Int, Map<String, String>>> = errors


  override fun toString(): String {
    return "WorkflowValidateResultImpl(isSuccess=$isSuccess, errors=$errors)"
  }
}
