/*
 * Turns a notification response body into a HelpNotificationItem. It finds the
 * HelpNotificationLevelType whose level field equals the body's level, then copies the banner and
 * full header/text strings unchanged.
 */
package app.help.convert;

import converter.Converter;
import app.help.HelpNotificationItem;
import inv.feature.help.impl.data.model.HelpNotificationResponseBody;
import inv.feature.help.impl.domain.model.HelpNotificationLevelType;

import java.util.NoSuchElementException;

public final class HelpNotificationConverter extends Converter {
    @Override
    public final Object convert(Object input) {
        return toNotification((HelpNotificationResponseBody) input);
    }

    public static HelpNotificationItem toNotification(HelpNotificationResponseBody dto) {
        int level = dto.getLevel();
        // The enum values are scanned in declaration order and the first one whose level matches
        // wins.
        for (HelpNotificationLevelType notificationLevelType : HelpNotificationLevelType.values()) {
            if (notificationLevelType.level == level) {
                return new HelpNotificationItem(notificationLevelType, dto.getBannerHeader(), dto.getBannerText(), dto.getFullHeader(), dto.getFullText());
            }
        }
        // This is reached only when no enum constant has the given level.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
