/*
 * Declares one read-only property: the list of DiModule instances it supplies.
 */
package app.dependency

import app.di.module.DiModule

interface DependencyProvider {

	val dependencies: List<DiModule>
}
