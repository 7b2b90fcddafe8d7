package app.portfolio8;

import app.feedback4.CalsaNor;

import inv.feature.portfolio.manager.PortfolioSectionType;
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo;

import kotlin.coroutines.Continuation;

public interface PortfolioAgreementChecker {

	/**
	 * Kotlin suspending call; the CalsaNor for the section arrives through the continuation.
	 */
	public abstract Object fetchSectionInfo(PortfolioSectionType sectionType, AgreementCoordinatorInfo coordinatorInfo, Continuation<? super CalsaNor> continuation);
}
