package ru.pellalor.nova.composecore.cell.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import colors.getNovaColor
import ru.pellalor.nova.composecore.cell.Cell
import ru.pellalor.nova.composecore.theming.NovaTokens
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.Text
import ru.pellalor.nova.composecore.utils.segment.imageText
import ru.pellalor.nova.composecore.utils.segment.textToAnnotated
import ru.melrano.investor.R
import app.shimmer.ShimmerConfig
import shimmerstate.rememberShimmerConfig

/**
 * Базовый компонент ячейки.
 * Объединяет иконку, текст, трейлинг и шеврон
 * в единый интерактивный или информационный элемент.
 *
 * @param text Основной текстовый блок.
 * @param primaryMaxLines Максимум строк основного текста.
 * @param subtitle Вторичный текст (описание под основным).
 * @param subtitleMaxLines Максимум строк вторичного текста.
 * @param showSubtitle Отображать ли субтайтл.
 * @param trailing Текст в правой части ячейки.
 * @param trailingColor Цвет trailing текста.
 * @param trailingMaxLines Максимум строк trailing текста.
 * @param showTrailing Отображать ли trailing.
 * @param icon Иконка слева.
 * @param iconEnabled Состояние активности иконки.
 * @param iconTint Цвет иконки.
 * @param graphicsLayer Форма ячейки.
 * @param clip Обрезать ли контент по границам ячейки.
 * @param enabled Активна ли ячейка для взаимодействия.
 * @param onClick Обработчик клика; если null — ячейка неактивна.
 * @param showChevron Отображать ли шеврон справа.
 */
@Composable
fun CellBase(
    // Основной текстовый блок
    text: Text,
    modifier: Modifier = Modifier,
    primaryMaxLines: Int = 2,

    // Субтайтл
    subtitle: Text.SimpleText = Text.SimpleText.Default,
    subtitleMaxLines: Int = 2,
    showSubtitle: Boolean = false,

    // Trailing
    trailing: Text.SimpleText = Text.SimpleText.Default,
    trailingColor: Color = NovaTokens.TextSecondary.getNovaColor(),
    trailingMaxLines: Int = 2,
    showTrailing: Boolean = false,

    // Иконка
    icon: Image? = null,
    iconEnabled: Boolean = false,
    iconTint: Color = Color.Unspecified,

    // Форма и поведение
    graphicsLayer: Shape = RoundedCornerShape(0),
    clip: Boolean = true,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    shimmerConfig: ShimmerConfig = rememberShimmerConfig(),

    // Chevron
    showChevron: Boolean = false,
) {
    // Текст для доступности: иконка, основной текст и видимые дополнительные тексты
    val semantics = buildString {
        // The accessibility text joins the icon text, primary text, subtitle and trailing in that
        // order; the icon part is added only when the icon exists and has text.
        if (icon != null && icon.imageText != null) {
            append(icon.imageText)
            append(' ')
        }
        append(text.textToAnnotated.text)
        // Subtitle and trailing are announced only when shown, so their defaults are never read
        // out while hidden.
        if (showSubtitle) {
            append(' ')
            append(subtitle.textToAnnotated.text)
        }
        if (showTrailing) {
            append(' ')
            append(trailing.textToAnnotated.text)
        }
    }

    // The clickable modifier comes before clearAndSetSemantics, so its button role and click
    // action stay on this node while the children's semantics are replaced.
    Cell(
        modifier = modifier.then(
            onClick?.let { action ->
                Modifier.clickable(
                    enabled = enabled,
                    role = Role.Button,
                    onClick = action
                )
            } ?: Modifier
        ).clearAndSetSemantics {
            // This single description replaces everything the children would expose, so the cell
            // is read as one element.
            contentDescription = semantics
            // Every CellBase gets the same tag, so tests must narrow by position or parent to find
            // a particular cell.
            testTag = "cell_base"
        },
        primaryText = text,
        primaryMaxLines = primaryMaxLines,
        subtitle = subtitle,
        subtitleColor = NovaTokens.TextSecondary.getNovaColor(),
        subtitleMaxLines = subtitleMaxLines,
        showSubtitle = showSubtitle,
        trailing = trailing,
        trailingColor = trailingColor,
        trailingMaxLines = trailingMaxLines,
        showTrailing = showTrailing,
        icon = icon,
        iconEnabled = iconEnabled,
        icTint = iconTint,
        graphicsLayer = graphicsLayer,
        clip = clip,
        shimmerConfig = shimmerConfig,
        chevronIcon = if (showChevron) {
            {
                // The chevron is decorative, so it has no description of its own.
                Icon(
                    painter = painterResource(R.drawable.ds_ic_24_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                    tint = NovaTokens.IconSecondary.getNovaColor(), // Chevron is secondary icon
                )
            }
        } else {
            null
        },
    )
}
