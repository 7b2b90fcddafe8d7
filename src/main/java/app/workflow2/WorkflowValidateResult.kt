package app.workflow2

import bracket.BracketElement

/**
 * Nothing here requires errors to be empty when isSuccess is true.
 */
data class WorkflowValidateResult(override val isSuccess: Boolean, override val errors: List<BracketElement<Int, Map<String, String>>>) : WorkflowResult {


  override fun toString(): String {
    return "WorkflowValidateResultImpl(isSuccess=$isSuccess, errors=$errors)"
  }
}
