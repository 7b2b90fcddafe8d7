/*
 * Bundles six dependency objects into one holder that is passed around together. The field names
 * do not follow their types: api holds the summary dependencies, storage the detail ones,
 * repository the account ones, mapper the view ones, router the screen ones and presenter the
 * asset presentation mapper.
 */
package app.di12;

import app.portfolio.dependencies.AccountDependencies;
import app.portfolio.dependencies.DetailDependencies;
import app.portfolio.dependencies.SummaryDependencies;

import app.screen.ScreenDependencies;
import app.screen.ViewDependencies;

import asset.presentation.AssetPresentationMapper;

public final class Dependencies {
    public final SummaryDependencies api;
    public final DetailDependencies storage;
    public final AccountDependencies repository;
    public final ViewDependencies mapper;
    public final ScreenDependencies router;
    public final AssetPresentationMapper presenter;

    public Dependencies(SummaryDependencies summaryDependencies, DetailDependencies detailDependencies, AccountDependencies accountDependencies, ViewDependencies viewDependencies, ScreenDependencies screenDependencies, AssetPresentationMapper assetPresentationMapper) {
        this.api = summaryDependencies;
        this.storage = detailDependencies;
        this.repository = accountDependencies;
        this.mapper = viewDependencies;
        this.router = screenDependencies;
        this.presenter = assetPresentationMapper;
    }
}
