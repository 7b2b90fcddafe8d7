/*
 * Supplies the color and gradient token maps that a ColorTokenProvider caller asks for, choosing
 * between a dark table written out here and light maps built elsewhere. Both getColors and
 * getGradients take the same path: refresh the shared nzResources object, ask ViewModelScopes
 * whether the given context is in dark theme, then build the dark map inline or return
 * NovaTokenMap.buildTokenMap() or DateFormats.defaultGradients(). Nothing is cached here, so each
 * call asks for the theme again and builds or fetches a new map. The only state kept between calls
 * is nzResources, created once in the constructor.
 */
package theming;

import android.content.Context;

import androidx.activity.r_2;

import app.theme2.ColorTokenProvider;
import app.theme2.NovaTokenMap;
import app.theme2.ThemeColorIds;

import resources.NzResources;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import ru.pellalor.nova.composecore.theming.NovaTokens;
import ru.pellalor.nova.composecore.theming.gradient.NovaGradientTokens;

import androidx.compose.ui.graphics.Color;
import app.graphics.ColorUtils;

import ui.ViewModelScopes;
import text.MessageFormatter;
import app.lifecycle.DateFormats;

/**
 * The class is final and holds no map fields, so the two getters are all it does after
 * construction. The two maps are independent: getColors covers NovaTokens keys and getGradients
 * covers NovaGradientTokens keys, and neither method reads the other's result. A caller may call
 * them in any order, or call only one; each refreshes nzResources itself instead of relying on an
 * earlier call. Each method makes its own dark or light choice, so a theme switch between the two
 * calls can yield a dark color map alongside light gradients.
 */
public final class NovaThemeTokenProvider implements ColorTokenProvider {

    /**
     * Created once per provider and never reassigned, since it is final. It is public, so code
     * outside the class can reach the same instance the getters refresh. Within this class it is
     * used only through refresh(), which each getter calls as its first step; no value is read
     * from it directly here.
     */
    public final NzResources nzResources;

    /**
     * The context given here goes only into NzResources; the provider itself stores no Context
     * field. The getters receive their own Context for the theme check, so the theme decision
     * follows the getter argument and not this one, and the two need not be the same object.
     * Constructing a provider computes no token map; maps are built only when a getter is called.
     */
    public NovaThemeTokenProvider(Context context) {
        // Assigned exactly once, before any getter can run, so the refresh() calls in the getters
        // find the field set on any provider built through this constructor. If NzResources
        // construction throws, no provider is created.
        this.nzResources = new NzResources(context);
    }

    /**
     * Returns one Color per NovaTokens key, from the dark table below or from NovaTokenMap.
     * Many tokens share the same ThemeColorIds source, for example brand, surface or translucent.
     * Changing what one id resolves to therefore recolors every token that points at it, not just
     * the token whose name matches.
     */
    @Override
    public Map<NovaTokens, Color> getColors(Context context) {
        // Runs on every call, before the theme is known, so the light branch pays for it as well
        // as the dark one. The dark table below reads colors through MessageFormatter and
        // ThemeColorIds, not through nzResources, so this call is the method's only contact with
        // the field. Moving it into one branch would skip it for the other theme.
        nzResources.refresh();
        // Decided afresh from the context argument on each call, so the same provider can return a
        // dark map on one call and a light map on the next. Exactly one of two branches runs, with
        // no blending. For example, a context in dark theme gives isDark true and the caller
        // receives the inline table with its explicit Unspecified entry; any other result gives
        // whatever NovaTokenMap.buildTokenMap() returns.
        boolean isDark = ViewModelScopes.isDarkTheme(context);
        // Each colorEntry line resolves a token through one ThemeColorIds field. For example,
        // Background0 and BackgroundBrand0 both go through background0, so in dark theme they
        // always come out as the same color. The lines are sorted by token name, which makes a
        // repeated token easy to spot before it replaces an earlier entry. No size is enforced:
        // the returned map holds as many entries as there are distinct tokens in the list.
        if (isDark) {
            // Kotlin's mapOf keeps insertion order, and when a key appears twice the later pair
            // silently wins. A token added twice here does not fail; the second entry replaces the
            // first. The colorEntry lines take the color id first and the token second. The
            // TuplesKt.to lines below take the token first, so keep each style's argument order
            // when adding a line. The ThemeColorIds values in the colorEntry lines are fields.
            // Most of the later to(...) lines call ThemeColorIds methods, which run again on each
            // build. Any token left out of this table is simply absent from the dark map, since
            // nothing here fills in missing keys. Unspecified is given an explicit entry backed by
            // MessageFormatter.unspecified(), so it is present in the dark map.
            return MapsKt.mapOf(
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.AppbarBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.background0, NovaTokens.Background0),
                    MessageFormatter.colorEntry(ThemeColorIds.background1, NovaTokens.Background1),
                    MessageFormatter.colorEntry(ThemeColorIds.background2, NovaTokens.Background2),
                    MessageFormatter.colorEntry(ThemeColorIds.background0, NovaTokens.BackgroundBrand0),
                    MessageFormatter.colorEntry(ThemeColorIds.background1, NovaTokens.BackgroundBrand1),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.BackgroundBrandConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.BackgroundBrandConstant1),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.BackgroundConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.critical, NovaTokens.BackgroundCriticalConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.fade, NovaTokens.BackgroundFade),
                    MessageFormatter.colorEntry(ThemeColorIds.fade, NovaTokens.BackgroundFadeConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.fade, NovaTokens.BackgroundFadeConstant1),
                    MessageFormatter.colorEntry(ThemeColorIds.fadeImage, NovaTokens.BackgroundFadeImage),
                    MessageFormatter.colorEntry(ThemeColorIds.background0, NovaTokens.BackgroundSecondary0),
                    MessageFormatter.colorEntry(ThemeColorIds.background1, NovaTokens.BackgroundSecondary1),
                    MessageFormatter.colorEntry(ThemeColorIds.background0, NovaTokens.BackgroundSecondary2),
                    MessageFormatter.colorEntry(ThemeColorIds.background1, NovaTokens.BackgroundSecondary3),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.BackgroundSecondary4),
                    MessageFormatter.colorEntry(ThemeColorIds.background2, NovaTokens.BackgroundSelected),
                    MessageFormatter.colorEntry(ThemeColorIds.statusWaiting, NovaTokens.BackgroundStatusWaiting0),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.BackgroundSuccessConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.BackgroundTap),
                    MessageFormatter.colorEntry(ThemeColorIds.transparent, NovaTokens.BackgroundTransparent),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.BackgroundUpload),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.BackgroundUploadSuccess),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.BackgroundUploadWarning),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.BackgroundWarningConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.BadgeHistory),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.BadgeNew),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.BannerColor),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.BannerPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.ButtonAccept2),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ButtonBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ButtonBrand1),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.ButtonConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.tertiary, NovaTokens.ButtonConstantDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ButtonContentBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ButtonContentBrand1),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ButtonContentBrandConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.ButtonContentPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.inverse, NovaTokens.ButtonContentSecondary),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ButtonContentSuccess),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.ButtonDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.disabledInverse, NovaTokens.ButtonDisabledInverse),
                    MessageFormatter.colorEntry(ThemeColorIds.background1, NovaTokens.ButtonNeutralPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.ButtonWarning),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.CalendarButtonEnabled),
                    MessageFormatter.colorEntry(ThemeColorIds.dateConnector, NovaTokens.CalendarDateConnector),
                    MessageFormatter.colorEntry(ThemeColorIds.tertiary, NovaTokens.CalendarDateCurrent),
                    MessageFormatter.colorEntry(ThemeColorIds.dateSelected, NovaTokens.CalendarDateSelected1),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.CalendarDateSelected2),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.CalendarPickerSelected),
                    MessageFormatter.colorEntry(ThemeColorIds.calendarSelected, NovaTokens.CalendarSelected),
                    MessageFormatter.colorEntry(ThemeColorIds.controlOff, NovaTokens.CalendarTextDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.CardOutline),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.CardPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.background2, NovaTokens.CardPrimarySelected),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.CardSecondary),
                    MessageFormatter.colorEntry(ThemeColorIds.background1, NovaTokens.CardTertiary),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.CardTranslucent),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.CardTranslucent2),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.CardTranslucent3),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.CarriageBrandConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.ChartCircle),
                    MessageFormatter.colorEntry(ThemeColorIds.chartCircle, NovaTokens.ChartCircleColor),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.ChartCircleEndGradient),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.ChartCircleStartGradient),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.CheckboxDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.controlOff, NovaTokens.CheckboxOff),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.CheckboxOn),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.CheckboxWarning),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.ChipsBrandConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.ChipsBrandDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.ChipsBrandDisabledSelectedConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.ChipsBrandEnabled),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.ChipsBrandEnabledHighlighted),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ChipsBrandSelected),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ChipsIconBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.ChipsIconConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.iconConstant2, NovaTokens.ChipsIconConstant2),
                    MessageFormatter.colorEntry(ThemeColorIds.iconDisabled, NovaTokens.ChipsIconDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.ChipsIconDisabledConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.fadeImage, NovaTokens.ChipsIconDisabledConstant2),
                    MessageFormatter.colorEntry(ThemeColorIds.inverse, NovaTokens.ChipsIconInverse),
                    MessageFormatter.colorEntry(ThemeColorIds.inverseSecondary, NovaTokens.ChipsIconInverseSecondary),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.ChipsIconPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.inverseSecondary, NovaTokens.ChipsIconSecondaryConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.ChipsInverseDisabledSelected),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.ChipsInverseEnabled),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.ChipsInverseSelected),
                    MessageFormatter.colorEntry(ThemeColorIds.inverseSelectedHighlighted, NovaTokens.ChipsInverseSelectedHighlighted),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.ChipsOutlineConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.ChipsOutlineDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.ChipsOutlineDisabledConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.tertiary, NovaTokens.ChipsOutlineEnabled),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.ChipsOutlineEnabledHighlighted),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ChipsOutlineSelected),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.ChipsOutlineSelectedHighlighted),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.ControlAddBackground1),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.ControlThemeColorStroke),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.CounterBackground),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.CounterIcon),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.DividerFat),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.DividerFieldBrand1),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.DividerFieldPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.controlOff, NovaTokens.DividerFieldReadOnly),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.DividerFieldWarning),
                    MessageFormatter.colorEntry(ThemeColorIds.transparent, NovaTokens.DividerHide),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.DividerThin),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.FieldAppbar0),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.FieldAppbar1),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.FlagFrame),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.IconAccent),
                    MessageFormatter.colorEntry(ThemeColorIds.surface, NovaTokens.IconAvatarList),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.IconBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.IconBrand1),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.IconBrandInverse),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.IconConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.IconConstant2),
                    MessageFormatter.colorEntry(ThemeColorIds.critical, NovaTokens.IconCritical),
                    MessageFormatter.colorEntry(ThemeColorIds.controlOff, NovaTokens.IconDragModal),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.IconFieldNavbar),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.IconFill),
                    MessageFormatter.colorEntry(ThemeColorIds.inverse, NovaTokens.IconInverse),
                    MessageFormatter.colorEntry(ThemeColorIds.inverseSecondary, NovaTokens.IconInverseSecondary),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.IconPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.IconSecondary),
                    MessageFormatter.colorEntry(ThemeColorIds.iconSecondary, NovaTokens.IconSecondary2),
                    MessageFormatter.colorEntry(ThemeColorIds.inverseSecondary, NovaTokens.IconSecondaryConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.IconSuccess),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.IconSuccess1),
                    MessageFormatter.colorEntry(ThemeColorIds.tertiary, NovaTokens.IconTertiary),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.IconWarning),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.LinksBasicBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.tertiary, NovaTokens.PageIndicatorPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.pageIndicatorBrand, NovaTokens.PageIndicatorPrimaryBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.PageIndicatorSecondary0),
                    MessageFormatter.colorEntry(ThemeColorIds.background2, NovaTokens.PopoverBackground),
                    MessageFormatter.colorEntry(ThemeColorIds.progressBackground, NovaTokens.ProgressbarBasicBackground),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ProgressbarBasicBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.critical, NovaTokens.ProgressbarBasicCritical),
                    MessageFormatter.colorEntry(ThemeColorIds.progressSecondary, NovaTokens.ProgressbarBasicSecondary),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.ProgressbarBasicSuccess),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.ProgressbarBasicWarning),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.RadioCheckDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.controlOff, NovaTokens.RadioCheckOff),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.RadioCheckOn),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.RadioCheckWarning),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.RadioDisabled),
                    MessageFormatter.colorEntry(ThemeColorIds.controlOff, NovaTokens.RadioOff),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.RadioOn),
                    MessageFormatter.colorEntry(ThemeColorIds.tertiary, NovaTokens.ScrollbarBackground),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.SegmentedControlBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.SegmentedControlDivider),
                    MessageFormatter.colorEntry(ThemeColorIds.transparent, NovaTokens.ShadowLight),
                    MessageFormatter.colorEntry(ThemeColorIds.transparent, NovaTokens.ShadowPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.shimmer, NovaTokens.ShimmerButton0),
                    MessageFormatter.colorEntry(ThemeColorIds.shimmerButton, NovaTokens.ShimmerButton1),
                    MessageFormatter.colorEntry(ThemeColorIds.shimmer, NovaTokens.ShimmerConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.ShimmerPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.shimmerSpark, NovaTokens.ShimmerSparkConstant),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.ShimmerSparkPrimary),
                    MessageFormatter.colorEntry(ThemeColorIds.disabled, NovaTokens.SliderBasicBackground),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.SliderBasicBrand),
                    MessageFormatter.colorEntry(ThemeColorIds.critical, NovaTokens.SliderBasicCritical),
                    MessageFormatter.colorEntry(ThemeColorIds.progressSecondary, NovaTokens.SliderBasicSecondary),
                    MessageFormatter.colorEntry(ThemeColorIds.warning, NovaTokens.SliderBasicWarning),
                    MessageFormatter.colorEntry(ThemeColorIds.constantPrimary, NovaTokens.SnackbarBackground1),
                    MessageFormatter.colorEntry(ThemeColorIds.background1, NovaTokens.StatusbarBrand0),
                    MessageFormatter.colorEntry(ThemeColorIds.background1, NovaTokens.StatusbarBrand1),
                    MessageFormatter.colorEntry(ThemeColorIds.translucent, NovaTokens.StepperDivider),
                    MessageFormatter.colorEntry(ThemeColorIds.iconDisabled, NovaTokens.StepperSecondary),
                    MessageFormatter.colorEntry(ThemeColorIds.brand, NovaTokens.StepperSuccess),
                    TuplesKt.to(NovaTokens.StrokeBackground1, MessageFormatter.color(ThemeColorIds.strokeBackground)),
                    TuplesKt.to(NovaTokens.SwitchCircleConstant, MessageFormatter.color(ThemeColorIds.textPrimary())),
                    TuplesKt.to(NovaTokens.SwitchCircleOffDisabled, MessageFormatter.color(ThemeColorIds.switchCircleOffDisabled())),
                    TuplesKt.to(NovaTokens.SwitchCircleOnDisabled, MessageFormatter.color(ThemeColorIds.switchCircleOnDisabled())),
                    TuplesKt.to(NovaTokens.SwitchOff, MessageFormatter.color(ThemeColorIds.outline())),
                    TuplesKt.to(NovaTokens.SwitchOffDisabled, MessageFormatter.color(ThemeColorIds.outline())),
                    TuplesKt.to(NovaTokens.SwitchOn, MessageFormatter.color(ThemeColorIds.textBrand())),
                    TuplesKt.to(NovaTokens.SwitchOnDisabled, MessageFormatter.color(ThemeColorIds.textBrand())),
                    TuplesKt.to(NovaTokens.TabsBrand, MessageFormatter.color(ThemeColorIds.textBrand())),
                    TuplesKt.to(NovaTokens.TabsDivider, MessageFormatter.color(ThemeColorIds.tabsDivider())),
                    TuplesKt.to(NovaTokens.TabsSecondary, MessageFormatter.color(ThemeColorIds.textSecondary())),
                    TuplesKt.to(NovaTokens.TextBrand0, MessageFormatter.color(ThemeColorIds.textBrand())),
                    TuplesKt.to(NovaTokens.TextBrand1, MessageFormatter.color(ThemeColorIds.textBrand())),
                    TuplesKt.to(NovaTokens.TextBrand2, MessageFormatter.color(ThemeColorIds.textBrand())),
                    TuplesKt.to(NovaTokens.TextConstant, MessageFormatter.color(ThemeColorIds.textPrimary())),
                    TuplesKt.to(NovaTokens.TextConstant2, MessageFormatter.color(ThemeColorIds.textInverse())),
                    TuplesKt.to(NovaTokens.TextCritical, MessageFormatter.color(ThemeColorIds.textCritical())),
                    TuplesKt.to(NovaTokens.TextInverse, MessageFormatter.color(ThemeColorIds.textInverse())),
                    TuplesKt.to(NovaTokens.TextPrimary, MessageFormatter.color(ThemeColorIds.textPrimary())),
                    TuplesKt.to(NovaTokens.TextSecondary, MessageFormatter.color(ThemeColorIds.textSecondary())),
                    TuplesKt.to(NovaTokens.TextSecondaryConstant, MessageFormatter.color(ThemeColorIds.textSecondaryConstant())),
                    TuplesKt.to(NovaTokens.TextSuccess1, MessageFormatter.color(ThemeColorIds.textBrand())),
                    TuplesKt.to(NovaTokens.TextTertiary, MessageFormatter.color(ThemeColorIds.textSecondary())),
                    TuplesKt.to(NovaTokens.TextTertiary1, MessageFormatter.color(ThemeColorIds.textSecondary())),
                    TuplesKt.to(NovaTokens.TextTranslucent0, MessageFormatter.color(ThemeColorIds.textSecondary())),
                    TuplesKt.to(NovaTokens.TextWarning, MessageFormatter.color(ThemeColorIds.textWarning())),
                    TuplesKt.to(NovaTokens.TextfieldMask, MessageFormatter.color(ThemeColorIds.textfieldMask())),
                    TuplesKt.to(NovaTokens.TextfieldOutline, MessageFormatter.color(ThemeColorIds.outline())),
                    TuplesKt.to(
                            NovaTokens.Unspecified,
                            MessageFormatter.color(MessageFormatter.unspecified())
                    )
            );
        } else {
            // The light map comes entirely from NovaTokenMap.buildTokenMap(), which takes no
            // argument, so neither the context nor nzResources is passed to it. A token added to
            // the dark table above is not thereby added to the light map, and the reverse holds
            // too: each theme's coverage is set only by its own source. The result goes back to
            // the caller as is, with nothing merged in from the dark table.
            return NovaTokenMap.buildTokenMap();

        }
    }

    // Each gradient is a list of (stop position, color) pairs.
    @Override
    public Map<NovaGradientTokens, List<Pair<Float, Color>>> getGradients(Context context) {
        // Same placement as in getColors: first, on every call and in both branches. Because
        // getColors and getGradients each refresh on their own, a caller that asks for both maps
        // triggers two refreshes.
        nzResources.refresh();
        // Checked again here instead of being shared with getColors, so the gradient map follows
        // the context passed to this call, even if a different context went to getColors.
        boolean isDark = ViewModelScopes.isDarkTheme(context);
        // Nothing in the dark gradient branch reads ThemeColorIds or MessageFormatter; every stop
        // color is a literal value here. Changing what a ThemeColorIds id resolves to therefore
        // recolors dark tokens in getColors but leaves these gradients unchanged. To keep them in
        // step, edit the literals by hand.
        if (isDark) {
            // Holds nine gradient tokens, each with exactly two stops at offsets 0.0 and 1.0. Each
            // stop line passes the color first and the offset second to r_2.m, so keep that order
            // when adding a stop. Values within Java int range go through ColorUtils.fromInt;
            // literals above Integer.MAX_VALUE (2147483647), such as 4280168482L, need fromLong
            // and an L suffix or the code will not compile. BannerPrimaryGradient and
            // TextfieldGradient use identical stops, several gradients repeat one value at both
            // ends and so render as a flat color, and PickerTopGradient is PickerBottomGradient
            // with its two stops swapped.
            return MapsKt.mapOf(
                    TuplesKt.to(
                            NovaGradientTokens.BannerPrimaryGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromInt(352321535), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromInt(352321535), Float.valueOf(1.0f))
                            )
                    ),
                    TuplesKt.to(
                            NovaGradientTokens.BannerSuccessGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromInt(1713254434), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromLong(4280168482L), Float.valueOf(1.0f))
                            )
                    ),
                    TuplesKt.to(
                            NovaGradientTokens.BannerWarningGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromInt(1714825507), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromLong(4281739555L), Float.valueOf(1.0f))
                            )
                    ),
                    TuplesKt.to(
                            NovaGradientTokens.PickerBottomGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromLong(2148667922L), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromLong(4279374354L), Float.valueOf(1.0f))
                            )
                    ),
                    TuplesKt.to(
                            NovaGradientTokens.PickerTopGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromLong(4279374354L), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromLong(2148667922L), Float.valueOf(1.0f))
                            )
                    ),
                    TuplesKt.to(
                            NovaGradientTokens.ScrollContentGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromInt(1973790), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromLong(4280163870L), Float.valueOf(1.0f))
                            )
                    ),
                    TuplesKt.to(
                            NovaGradientTokens.TextfieldGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromInt(352321535), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromInt(352321535), Float.valueOf(1.0f))
                            )
                    ),
                    TuplesKt.to(
                            NovaGradientTokens.TextfieldTransparentGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromInt(0), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromInt(0), Float.valueOf(1.0f))
                            )
                    ),
                    TuplesKt.to(
                            NovaGradientTokens.TextfieldWarningGradient,
                            CollectionsKt.listOf(
                                    r_2.m(ColorUtils.fromInt(872049952), Float.valueOf(0.0f)),
                                    r_2.m(ColorUtils.fromInt(872049952), Float.valueOf(1.0f))
                            )
                    )
            );
        } else {

            // Light gradients come from DateFormats.defaultGradients(), which takes no argument,
            // so, as with the light colors, neither the context nor nzResources reaches it. A
            // gradient token added to the dark map above is not thereby present in the light map;
            // its light value has to come from defaultGradients().
            return DateFormats.defaultGradients();
        }
    }
}
