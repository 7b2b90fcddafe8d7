/*
 * Converts suggest chips into workflow ReferenceItems and rebuilds chip display models from them.
 * toReferenceItem flattens a chip's texts, flags and icon state into a PropertyEntity under fixed
 * keys. toCellModel reads those keys back, filling gaps with fallbacks, and lets a non-empty style
 * property choose the icon through the injected IconProvider. Only toCellModel uses instance
 * state.
 */
package app.workflow.reference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import style.field.IconConfig;
import style.field.IconProvider;

import kotlin.collections.CollectionsKt;

import ru.pellalor.nova.components.icon.Icon;
import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;
import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.PropertyEntity;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyExtensionKt;

import solrinix.SolriNixDataImpl;
import solrinix.SuggestChipItem;
import solrinix.SuggestChipModel;

public final class ReferenceItemMapper {

    public final IconProvider iconResolver;

    public ReferenceItemMapper(IconProvider iconResolver) {
        this.iconResolver = iconResolver;
    }

    /**
     * Chip texts are stored as UI and accessibility pairs under fixed keys: primary as title,
     * secondary as description, alternate as short, hint as full. Icon state goes under the
     * synthetic$ keys, which toCellModel reads back.
     */
    public static ReferenceItem toReferenceItem(SuggestChipItem suggestItem) {
        PropertyEntity entity = new PropertyEntity();
        entity.setAdditionalProperty("titleValueUI", suggestItem.getPrimaryText().uiValue);
        entity.setAdditionalProperty("titleValueAcc", suggestItem.getPrimaryText().accessibilityValue);
        entity.setAdditionalProperty("descriptionValueUI", suggestItem.getSecondaryText().uiValue);
        entity.setAdditionalProperty("descriptionValueAcc", suggestItem.getSecondaryText().accessibilityValue);
        entity.setAdditionalProperty("shortValueUI", suggestItem.getAlternateText().uiValue);
        entity.setAdditionalProperty("shortValueAcc", suggestItem.getAlternateText().accessibilityValue);
        entity.setAdditionalProperty("fullValueUI", suggestItem.getHintText().uiValue);
        entity.setAdditionalProperty("fullValueAcc", suggestItem.getHintText().accessibilityValue);
        entity.setAdditionalProperty("deletable", suggestItem.isCloseable());
        entity.setAdditionalProperty("selected", suggestItem.isSelected());
        Icon iconInfo = suggestItem.getIcon();
        // Icon state is stored as raw ints, so toCellModel can rebuild the icon when no style name
        // is present.
        entity.setAdditionalProperty("synthetic$visibility", iconInfo.getVisibility());
        entity.setAdditionalProperty("synthetic$iconRes", iconInfo.getDrawRes());
        entity.setAdditionalProperty("synthetic$colorAttr", iconInfo.getColorTint());
        // The chip value becomes the item value, and the second argument is an empty string that
        // toCellModel never reads.
        return new ReferenceItem(suggestItem.getValue(), "", entity);
    }

    /** The reference result of a selected chip: the same item as toReferenceItem builds. */
    public static ReferenceItem toReferenceResult(SuggestChipItem suggestItem) {
        return toReferenceItem(suggestItem);
    }

    /**
     * Keeps the input order and presizes the list; an empty input gives an empty list.
     */
    public static ArrayList<ReferenceItem> toReferenceItems(List<SuggestChipItem> selectableItems) {
        ArrayList<ReferenceItem> referenceItems = new ArrayList(selectableItems.size());
        for (SuggestChipItem item : selectableItems) {
            referenceItems.add(toReferenceItem(item));
        }
        return referenceItems;
    }

    /**
     * Each text pair uses its UI text as the accessibility text when the stored accessibility
     * value is null or empty. For example, with only the item value "X" present, the hint becomes
     * X/X, the short text inherits X/X, and the title and secondary texts become empty strings.
     */
    public SolriNixDataImpl toCellModel(ReferenceItem item) {
        Map<String, Property> properties = item.getProperties();
        String acc = PropertyExtensionKt.stringProperty(properties, "titleValueAcc");
        String titleUi = PropertyExtensionKt.stringProperty(properties, "titleValueUI");
        if (titleUi == null)
            titleUi = "";
        AccessibilityCharSequence titleText = acc == null || acc.length() == 0
                ? new AccessibilityCharSequence(titleUi, titleUi)
                : new AccessibilityCharSequence(titleUi, acc);


        String value = item.getValue();
        String secondaryTextAcc = PropertyExtensionKt.stringProperty(properties, "descriptionValueAcc");
        String secondaryTextUi = PropertyExtensionKt.stringProperty(properties, "descriptionValueUI");
        if (secondaryTextUi == null)
            secondaryTextUi = "";
        // The ternary yields 1 when the accessibility text is null or empty, which picks the
        // UI-only branch, the same rule as for the title.
        AccessibilityCharSequence secondaryText = ((secondaryTextAcc != null) && secondaryTextAcc.length() != 0 ? 0 : 1) != 0
                ? new AccessibilityCharSequence(secondaryTextUi, secondaryTextUi)
                : new AccessibilityCharSequence(secondaryTextUi, secondaryTextAcc);

        String fullValueAccessibility = PropertyExtensionKt.stringProperty(properties, "fullValueAcc");
        String fullValueUI = PropertyExtensionKt.stringProperty(properties, "fullValueUI");
        // The hint falls back to the item value, not to an empty string as the title and
        // description do.
        if (fullValueUI == null)
            fullValueUI = value;

        AccessibilityCharSequence hintTextAcc = (fullValueAccessibility != null) && fullValueAccessibility.length() != 0
                ? new AccessibilityCharSequence(fullValueUI, fullValueAccessibility)
                : new AccessibilityCharSequence(fullValueUI, fullValueUI);

        String shortValueAccessibility = PropertyExtensionKt.stringProperty(properties, "shortValueAcc");
        String shortValueUI = PropertyExtensionKt.stringProperty(properties, "shortValueUI");
        // The short text falls back to the hint UI text resolved just above, so it must be
        // computed after the hint.
        if (shortValueUI == null)
            shortValueUI = fullValueUI;


        AccessibilityCharSequence shortValueAcc = (shortValueAccessibility != null) && shortValueAccessibility.length() != 0
                ? new AccessibilityCharSequence(shortValueUI, shortValueAccessibility)
                : new AccessibilityCharSequence(shortValueUI, shortValueUI);

        // A missing flag counts as false.
        Boolean bool = PropertyExtensionKt.booleanProperty(properties, "deletable");
        boolean deletable = bool != null ? bool : false;
        Boolean selectedBool = PropertyExtensionKt.booleanProperty(properties, "selected");
        boolean selected = selectedBool != null ? selectedBool : false;
        final SuggestChipModel baseChipShowcaseModel = new SuggestChipModel();
        baseChipShowcaseModel.primaryText = titleText;
        baseChipShowcaseModel.alternateText = shortValueAcc;
        baseChipShowcaseModel.hintText = hintTextAcc;
        baseChipShowcaseModel.secondaryText = secondaryText;
        // A non-empty style name overrides the stored synthetic icon values; toReferenceItem never
        // writes this key.
        String iconName = PropertyExtensionKt.stringProperty(properties, "style");

        Integer visibility = PropertyExtensionKt.intProperty(properties, "synthetic$visibility");
        // A missing visibility defaults to 8, the View.GONE value, which leads to IconConfig.GONE
        // below.
        int visibilityResolved = visibility != null ? visibility : 8;
        Integer iconRes = PropertyExtensionKt.intProperty(properties, "synthetic$iconRes");
        int iconResolved = iconRes != null ? iconRes : 0;
        Integer colorAttr = PropertyExtensionKt.intProperty(properties, "synthetic$colorAttr");
        int colorAttrResolved = colorAttr != null ? colorAttr : 0;

        IconConfig icon;
        if (iconName != null && iconName.length() != 0) {
            icon = iconResolver.getIcon(iconName);
        } else if (visibilityResolved == 0 && iconResolved != 0) {
            int[] iArr;
            if (colorAttrResolved == 0) {
                iArr = new int[0];
            } else {
                iArr = new int[]{colorAttrResolved};
            }
            icon = new IconConfig(iArr, iconResolved);
        } else {
            // Every other case, including visible with no resource, gives GONE unless visibility
            // is exactly 4, the View.INVISIBLE value.
            icon = visibilityResolved == 4 ? IconConfig.INVISIBLE : IconConfig.GONE;
        }
        baseChipShowcaseModel.icon = icon.resolveIcon();
        baseChipShowcaseModel.value = value;
        baseChipShowcaseModel.closeable = deletable;
        baseChipShowcaseModel.selected = selected;
        return new SolriNixDataImpl(baseChipShowcaseModel);
    }
}
