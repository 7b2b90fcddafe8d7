/*
 * Keeps the profile banners in a timed cache created for the account API, under one fixed key.
 * setBanners overwrites that entry, and getBanners reads it back as a ProfileBannersDto.
 */
package profile.api;

import account.AccountApi;

import app.cache.TimedCache;

import app.cachefactory.ListHashHelper;

import inv.feature.profile.impl.data.repository.ProfileBannersDto;

public final class BannersCache implements BannersStorage {
    public final TimedCache cache;

    public BannersCache(AccountApi accountApi) {
        this.cache = ListHashHelper.createCache(accountApi, "PROFILE_BANNERS_CACHE");
    }

    @Override
    public final ProfileBannersDto getBanners() {
        return (ProfileBannersDto) this.cache.getValue(ProfileBannersDto.class, "PROFILE_BANNERS");
    }

    @Override
    public final void setBanners(ProfileBannersDto profileBannersDto) {
        this.cache.put("PROFILE_BANNERS", profileBannersDto);
    }
}
