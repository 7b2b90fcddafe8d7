package profile;

import inv.feature.profile.impl.data.model.ProfileAccountItemTypeDto;
import inv.feature.profile.impl.domain.model.ProfileAccountType;

import kotlin.NoWhenBranchMatchedException;

import converter.Converter;

public final class ProfileAccountTypeConverter extends Converter<ProfileAccountItemTypeDto, ProfileAccountType> {

    @Override
    public ProfileAccountType convert(ProfileAccountItemTypeDto profileAccountItemTypeDto) {
        return toAccountType(profileAccountItemTypeDto);
    }

    public static ProfileAccountType toAccountType(ProfileAccountItemTypeDto profileAccountItemTypeDto) {
        switch (profileAccountItemTypeDto) {
            case IIA:
                return ProfileAccountType.IIA;
            case BROKERAGE:
                return ProfileAccountType.BROKERAGE;
            case CLOSED:
                return ProfileAccountType.CLOSED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
