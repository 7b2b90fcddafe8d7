package profile;

import app.format3.PathResolver;
import app.profile.tariff.ProfileBanners;
import unnamed.CommonUtils2;

import inv.feature.profile.impl.data.repository.ProfileBannersDto;

import converter.Converter;

public final class ProfileBannersConverter extends Converter<ProfileBannersDto, ProfileBanners> {

    public final PathResolver textTranslator;

    public ProfileBannersConverter(PathResolver textTranslator) {this.textTranslator = textTranslator;}

    @Override
    public ProfileBanners convert(ProfileBannersDto input) {
        ProfileBannersDto.ProfilePromoBannerDto promoBanner = input.getPromoProfileBanner();
        String promoTitle = null;
        if (promoBanner != null) {
            promoTitle = promoBanner.getHeader();
        }
        if (promoTitle == null) {
            promoTitle = "";
        }
        String promoDescription = null;
        if (promoBanner != null) {
            promoDescription = promoBanner.getDescription();
        }
        if (promoDescription == null) {
            promoDescription = "";
        }

        String promoBackgroundColorArg = null;
        if (promoBanner != null) {
            promoBackgroundColorArg = promoBanner.getColor();
        }
        Integer promoBackgroundColor = CommonUtils2.parseHexColor(promoBackgroundColorArg);


        String promoBackgroundColorArgD = null;
        if (promoBanner != null) {
            promoBackgroundColorArgD = promoBanner.getColorDark();
        }
        Integer promoBackgroundColorDark = CommonUtils2.parseHexColor(promoBackgroundColorArgD);
        String promoFullBackgroundImg = null;
        if ((promoBanner != null) && (promoBanner.getImage() != null)) {
            promoFullBackgroundImg = textTranslator.resolve(promoBanner.getImage());
        }
        if (promoFullBackgroundImg == null) {
            promoFullBackgroundImg = "";
        }
        String expertRedirectUrl = null;
        if ((promoBanner != null)) {
            expertRedirectUrl = promoBanner.getLink();
        }
        if (expertRedirectUrl == null) {
            expertRedirectUrl = "";
        }

        ProfileBanners.ProfilePromoBanner profilePromoBanner = new ProfileBanners.ProfilePromoBanner(
                promoTitle,
                promoDescription,
                promoBackgroundColor,
                promoBackgroundColorDark,
                promoFullBackgroundImg,
                expertRedirectUrl
        );
        ProfileBannersDto.ProfileSettingsBannerDto settings = input.getSettingsBanner();
        String title = null;
        if (settings != null) {
            title = settings.getText();
        }
        if (title == null) {
            title = "";
        }
        ProfileBanners.ProfileSettingsBanner profileSettingsBanner = new ProfileBanners.ProfileSettingsBanner(title);
        return new ProfileBanners(profilePromoBanner, profileSettingsBanner);
    }
}
