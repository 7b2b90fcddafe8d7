package app.dependency;

import androidx.annotation.NonNull;

import java.util.List;

import app.di.module.DiModule;

/**
 * Supplies DI modules; the returned list is declared non-null.
 */
public interface DependencyProvider {

	@NonNull
	List<DiModule> getDependencies();
}
