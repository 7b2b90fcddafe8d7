/*
 * Gets and sets the stored profile banners object.
 */
package profile.api;

import inv.feature.profile.impl.data.repository.ProfileBannersDto;

public interface BannersStorage {
    ProfileBannersDto getBanners();

    void setBanners(ProfileBannersDto profileBannersDto);
}
