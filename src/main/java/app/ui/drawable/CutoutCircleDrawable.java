/*
 * Builds a filled circle whose diameter comes from a dimension resource, with an enlarged
 * neighbouring circle shifted along the x axis subtracted from it. The path is built once in the
 * constructor and only drawn afterwards. Alpha and colour filter go to the paint, so callers
 * recolour the fixed red fill through setColorFilter.
 */
package app.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melrano.investor.R;

/**
 * Кастомный drawable: круг с вырезом от соседнего круга.
 */
public final class CutoutCircleDrawable extends Drawable {

	/**
	 * Размер (диаметр) фигуры
	 */
	public final float size;

	/**
	 * Контекст для получения ресурсов.
	 */
	public final Context context;

	/**
	 * Кисть для рисования фигуры.
	 */
	public final Paint paint;

	/**
	 * Путь для рисования фигуры.
	 */
	public final Path path;


	/**
	 * Конструктор, инициализирующий drawable с заданным диаметром.
	 *
	 * @param customViewSize идентификатор ресурса размера с диаметром круга
	 * @param context контекст для получения ресурсов.
	 */
	public CutoutCircleDrawable(final int customViewSize, final Context context) {
		this.context = context;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		final Path cutOutCirclePath = new Path();
		// Resources.getDimension returns pixels, so every later comparison and coordinate is in
		// pixels.
		this.size = getDimension(customViewSize);

		// Picks the stack offset by size band: up to the small icon size uses offset_s, the next
		// two bands up to the large icon size both use offset_m, and larger sizes use offset_l.
		final float cutOutShift = size <= getDimension(R.dimen.ds_icon_size_small)
			? getDimension(R.dimen.ds_icon_stack_offset_s)
			: getDimension(R.dimen.ds_icon_size_small) + 1 <= size && size <= getDimension(R.dimen.ds_icon_size)
				? getDimension(R.dimen.ds_icon_stack_offset_m)
				: getDimension(R.dimen.ds_icon_size) + 1 <= size && size <= getDimension(R.dimen.ds_icon_size_large)
					? getDimension(R.dimen.ds_icon_stack_offset_m)
					: getDimension(R.dimen.ds_icon_stack_offset_l);

		// Picks the ring width by the same bands: up to the small size uses border_s, the middle
		// band uses border_m, and the upper band and everything larger use border_l.
		final float cutOutWidthExtra = size <= getDimension(R.dimen.ds_icon_size_small)
			? getDimension(R.dimen.ds_icon_stack_border_s)
			: getDimension(R.dimen.ds_icon_size_small) + 1 <= size && size <= getDimension(R.dimen.ds_icon_size)
				? getDimension(R.dimen.ds_icon_stack_border_m)
				: getDimension(R.dimen.ds_icon_size) + 1 <= size && size <= getDimension(R.dimen.ds_icon_size_large)
					? getDimension(R.dimen.ds_icon_stack_border_l)
					: getDimension(R.dimen.ds_icon_stack_border_l);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
		path.addOval(0, 0, size, size, Path.Direction.CW);
		// The cut oval is the neighbour circle of diameter size plus the ring width on every side.
		// With size 24, shift 16 and extra 2 it spans x from -10 to 18 and y from -2 to 26, a
		// radius-14 circle centred at x = 4.
		cutOutCirclePath.addOval(cutOutShift - size - cutOutWidthExtra, 0 - cutOutWidthExtra,
			cutOutShift + cutOutWidthExtra, size + cutOutWidthExtra, Path.Direction.CW);
		// DIFFERENCE removes the overlap from the main circle, leaving the crescent-like shape
		// that draw fills.
		path.op(cutOutCirclePath, Path.Op.DIFFERENCE);
	}

	/**
	 * Возвращает размер по идентификатору.
	 *
	 * @param id Идентификатор ресурса.
	 * @return Значение.
	 */
	public float getDimension(final int id) {
		return context.getResources().getDimension(id);
	}

	@Override
	public void draw(@NonNull final Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public void setAlpha(final int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(@Nullable final ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public int getIntrinsicWidth() {
		// Truncates a fractional pixel size; height does the same, keeping the bounds square.
		return (int) size;
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) size;
	}

}
