/*
 * Converts promo network entities into domain models through static functions that call one
 * another. toCampaign and toPlace map whole items, and both use toPreview. toCampaign also maps a
 * story's components with toComponent, which recurses into containers and relies on toStyle and
 * toTextStyle. Optional nested entities map to null instead of failing, components of unrecognised
 * types are dropped from lists, and links keep only their Android value.
 */
package app.promo.mapper;

import promobanner.Item;
import promobanner.ItemById;
import promobanner.Places;
import promobanner.Preview;

import promo.model.Anchor2;
import promo.model.Behavior;
import promo.model.BlockStyle;
import app.scroll.state.DocumentBehavior;
import promo.model.ImageFill;
import promo.model.PromoBlock;
import promo.model.StoryBase;

import inv.feature.peldeza.api.domain.model.TextStyle;
import inv.feature.promobanners.api.domain.model.component.AnchorType;
import inv.network.entity.promo.BackgroundEntity;
import inv.network.entity.promo.ImageInfoEntity;
import inv.network.entity.promo.ItemEntity;
import inv.network.entity.promo.ItemsByIdEntity;
import inv.network.entity.promo.PlacesEntity;
import inv.network.entity.promo.PreviewEntity;
import inv.network.entity.promo.component.AnchorEntity;
import inv.network.entity.promo.component.ComponentBehaviorEntity;
import inv.network.entity.promo.component.ComponentEntity;
import inv.network.entity.promo.component.DocumentBehaviorEntity;
import inv.network.entity.promo.component.DocumentEntity;
import inv.network.entity.promo.component.FillEntity;
import inv.network.entity.promo.component.ImageFillEntity;
import inv.network.entity.promo.component.LinkEntity;
import inv.network.entity.promo.component.StyleEntity;
import inv.network.entity.promo.component.TextStyleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

/* Maps promo network entities to domain models. */
public final class PromoMapper {

    /**
     * Maps [ItemsByIdEntity] to [ItemById].
     */
    public static final ItemById toCampaign(ItemsByIdEntity entity) {
        // The preview is passed to toPreview without a null check, so a campaign must carry one.
        // In toPlace, by contrast, a missing item preview is allowed.
        Preview preview = toPreview(entity.getPreview());

        // Only story documents are mapped; any other document type becomes null.
        DocumentEntity document = entity.getDocument();
        StoryBase story = null;
        if (document instanceof DocumentEntity.Story) {
            DocumentEntity.Story storyEntity = (DocumentEntity.Story) document;
            DocumentBehaviorEntity behavior = storyEntity.getBehavior();
            // A missing behavior gives a null DocumentBehavior. Otherwise the like, dislike, share
            // and soundless flags are copied in that order.
            DocumentBehavior mapBehavior = behavior != null ? new DocumentBehavior(
                    behavior.getLikeable(),
                    behavior.getDislikeable(),
                    behavior.getShareable(),
                    behavior.getSoundless()
            ) : null;
            String version = storyEntity.getVersion();

            List<PromoBlock> mapComponents = new ArrayList<>();
            // toComponent returns null for unknown types, and those are skipped, so three source
            // components with one unknown type yield two blocks.
            for (ComponentEntity element : storyEntity.getComponents()) {
                PromoBlock promoBlock = toComponent(element);
                if (promoBlock != null) {
                    mapComponents.add(promoBlock);
                }
            }

            story = new StoryBase.StoryData(
                    storyEntity.getId(),
                    mapBehavior,
                    version,
                    mapComponents
            );
        }

        // story remains null when the document is null or is not a Story, because instanceof is
        // false in both cases.
        return new ItemById(
                entity.getCampaignId(),
                entity.getCreativeId(),
                preview,
                story,
                entity.isLiked(),
                entity.isDisliked()
        );
    }

    /**
     * Maps [PlacesEntity] to [Places].
     */
    public static final Places toPlace(PlacesEntity entity) {
        String place = entity.getPlace();
        boolean separated = entity.isSeparated();
        Iterable<ItemEntity> items = entity.getItems();
        // Items keep their source order, and the list is presized to the item count when the items
        // form a Collection.
        List<Item> mapItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ItemEntity item : items) {
            PreviewEntity preview = item.getPreview();
            // A null item preview stays null here rather than reaching toPreview, which would
            // dereference it.
            mapItems.add(new Item(
                    item.getCampaignId(),
                    item.getTemplateId(),
                    preview != null ?
                            toPreview(preview) :
                            null,
                    item.getUtm(),
                    item.getHasDoc(),
                    item.isOpened(),
                    item.isRead(),
                    item.isLiked(),
                    item.isDisliked(),
                    item.getEndDate()
            ));
        }
        return new Places(
                place,
                separated,
                mapItems
        );
    }

    /**
     * Maps [PreviewEntity] to [Preview].
     */
    public static final Preview toPreview(PreviewEntity entity) {
        // Each optional part is null-checked on its own, so a preview lacking styles, background,
        // image or link still maps, with nulls in those slots.
        TextStyleEntity titleStyle = entity.getTitleStyle();
        TextStyle mapTitleStyle = titleStyle != null ? toTextStyle(titleStyle) : null;

        TextStyleEntity textStyle = entity.getTextStyle();
        TextStyle mapTextStyle = textStyle != null ? toTextStyle(textStyle) : null;

        BackgroundEntity background = entity.getBackground();
        String mapBackgroundColor = background != null ? background.getColor() : null;

        ImageInfoEntity image = entity.getImage();
        String mapImageUrl = image != null ? image.getUrl() : null;

        LinkEntity link = entity.getLink();
        // From the link only the Android target is kept, and any other fields of LinkEntity are
        // not carried over.
        String mapLink = link != null ? link.getAndroid() : null;

        return new Preview(
                entity.getTitle(),
                mapTitleStyle,
                entity.getText(),
                mapTextStyle,
                mapBackgroundColor,
                mapImageUrl,
                entity.getView(),
                entity.getActionType(),
                mapLink
        );
    }

    /**
     * Maps [ComponentEntity] to [PromoBlock]; unknown component types give null.
     */
    public static final PromoBlock toComponent(ComponentEntity entity) {
        // Types are tested in the order Button, Image, Text, Container, and the first match
        // returns. Anything else returns null, and the list-building callers then drop it.
        if (entity instanceof ComponentEntity.Button) {
            ComponentEntity.Button button = (ComponentEntity.Button) entity;
            LinkEntity buttonLink = button.getLink();
            String mapButtonLink = buttonLink != null ? buttonLink.getAndroid() : null;

            TextStyleEntity textStyle = button.getTextStyle();
            TextStyle mapTextStyle = textStyle != null ? toTextStyle(textStyle) : null;

            StyleEntity style = button.getStyle();
            BlockStyle mapStyle = style != null ? toStyle(style) : null;

            return new PromoBlock.ButtonBlock(
                    button.getId(),
                    button.getText(),
                    button.getActionType(),
                    mapButtonLink,
                    mapTextStyle,
                    mapStyle
            );
        }
        if (entity instanceof ComponentEntity.Image) {
            ComponentEntity.Image image = (ComponentEntity.Image) entity;
            return new PromoBlock.ImageBlock(
                    image.getId(),
                    image.getUrl(),
                    image.getAspectRatio()
            );
        }
        if (entity instanceof ComponentEntity.Text) {
            ComponentEntity.Text text = (ComponentEntity.Text) entity;
            TextStyleEntity textStyle = text.getTextStyle();
            TextStyle mapTextStyle = textStyle != null ? toTextStyle(textStyle) : null;

            AnchorEntity anchor = text.getAnchor();
            // The position string is upper-cased with Locale.ROOT so locale-specific case rules
            // cannot change the letters, for example "bottom" becomes "BOTTOM". valueOf throws
            // IllegalArgumentException when no AnchorType constant has that name, and a null
            // position throws NullPointerException.
            Anchor2 mapAnchor = anchor != null
                    ? new Anchor2(AnchorType.valueOf(anchor.getOriginAnchorPosition().toUpperCase(
                    Locale.ROOT)))
                    : null;

            return new PromoBlock.TextBlock(
                    text.getId(),
                    text.getText(),
                    text.getFormat(),
                    mapTextStyle,
                    mapAnchor
            );
        }
        if (entity instanceof ComponentEntity.Container) {
            ComponentEntity.Container container = (ComponentEntity.Container) entity;

            StyleEntity style = container.getStyle();
            BlockStyle mapStyle = style != null ? toStyle(style) : null;

            Iterable<ComponentEntity> entityComponents = container.getComponents();
            // A null child list stays null rather than becoming empty. A present list is filtered
            // recursively like story components, so nesting is limited only by the data.
            List<PromoBlock> mapComponents = null;
            if (entityComponents != null) {
                mapComponents = new ArrayList<>();
                for (ComponentEntity element : entityComponents) {
                    PromoBlock promoBlock = toComponent(element);
                    if (promoBlock != null) {
                        mapComponents.add(promoBlock);
                    }
                }
            }

            ComponentBehaviorEntity behavior = container.getBehavior();
            // Only the time value is carried into Behavior, and a missing behavior gives null.
            Behavior mapBehavior = behavior != null
                    ? new Behavior(
                    behavior.getTime()
            )
                    : null;

            return new PromoBlock.ContainerBlock(
                    container.getId(),
                    mapStyle,
                    mapComponents,
                    mapBehavior
            );
        }
        return null;
    }

    /**
     * Maps [StyleEntity] to [BlockStyle].
     */
    public static final BlockStyle toStyle(StyleEntity entity) {
        String backgroundColor = entity.getBackgroundColor();
        String mapImageUrl = null;
        FillEntity fill = entity.getFill();
        // Only an ImageFillEntity with a non-null url produces an ImageFill. Other fill types, a
        // null fill or a missing url leave the image fill null, while the background color is
        // still copied.
        if (fill != null && fill instanceof ImageFillEntity) {
            String url = ((ImageFillEntity) fill).getUrl();
            if (url != null) {
                mapImageUrl = url;
            }
        }

        return new BlockStyle(
                backgroundColor,
                mapImageUrl != null ? new ImageFill(mapImageUrl) : null
        );
    }
    /**
     * Maps [TextStyleEntity] to [TextStyle].
     */
    public static final TextStyle toTextStyle(TextStyleEntity entity) {
        // Copies font size, font weight and text color one to one, without defaults or validation.
        return new TextStyle(
                entity.getFontSize(),
                entity.getFontWeight(),
                entity.getTextColor()
        );
    }

}
