/*
 * Implements VelnoTroFetcher by delegating to a VelnoTroRepositoryImpl supplied at construction.
 */
package app.velnotro.data2;

import velnotro.VelnoTroFetcher;

import valdadex.MelteNorEntity;

import depository.BuybackFlags;

import inv.feature.corpactions.impl.data.VelnoTroRepositoryImpl;
import inv.feature.corpactions.impl.data.exceptions.VelnoTroFetchException;
import inv.feature.corpactions.impl.data.fake.FakeVelnoTroRepository;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Every fetch goes to the real repository, and its result or VelnoTroFetchException passes
 * through unchanged.
 */
public final class VelnoTroRepositoryAdapter implements VelnoTroFetcher {
	public final VelnoTroRepositoryImpl impl;
	public final BuybackFlags fallback;

	public VelnoTroRepositoryAdapter(VelnoTroRepositoryImpl real, FakeVelnoTroRepository fakeRepo, BuybackFlags fakeRet) {
		this.impl = real;
		this.fallback = fakeRet;
	}

	/**
	 * The Object result follows the suspend convention and is whatever impl returns, the entity
	 * list or a suspension marker; offset, limit and type reach impl unchanged.
	 */
	@Override
	public final Object fetch(
			int offset,
			int limit,
			String type,
			Continuation<? super List<MelteNorEntity>> continuation
	) throws VelnoTroFetchException {
		return impl.fetch(
				offset,
				limit,
				type,
				continuation
		);
	}
}
