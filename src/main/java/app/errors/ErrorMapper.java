package app.errors;

import app.workflow2.WorkflowValidateResult;

/**
 * Конвертирует исключения в {@link WorkflowValidateResult}.
 */
public interface ErrorMapper {

	/**
	 * Accepts any Throwable, not only Exception, and returns a validation result.
	 */
	WorkflowValidateResult map(Throwable throwable);
}
