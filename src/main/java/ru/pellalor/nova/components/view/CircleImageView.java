/*
 * Draws its drawable as a circle. The image is turned into a bitmap and wrapped in a clamped
 * BitmapShader. The shader matrix center-crops that bitmap into a circle fitted to the padded
 * view, with an optional fill disc underneath and a stroked border on top. Image, size, padding,
 * border width and overlay changes go through updateSourceBitmap or updateShader, while border and
 * fill colors only update their paint and invalidate. onDraw only reads the rectangles, radii and
 * paints those two methods leave behind. When circular transformation is disabled, the bitmap is
 * cleared and drawing falls back to the plain ImageView.
 */
package ru.pellalor.nova.components.view;

import ru.melrano.investor.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;

import ui.common.ViewResourcesKt;

public class CircleImageView extends AppCompatImageView {

    /**
     * The shader matrix does its own center crop, so this is the only scale type: getScaleType
     * always reports it and setScaleType rejects any other.
     */
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * imageRect is the area the image circle is inscribed in; borderRect is the centered square
     * inside the padding, and the border stroke is centered on borderRadius within it.
     */
    public final RectF imageRect = new RectF();
    public final RectF borderRect = new RectF();

    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public int borderColor = Color.BLACK;
    public int borderWidth = 0;
    public int fillColor = Color.TRANSPARENT;

    /**
     * A null sourceBitmap makes updateShader stop early and onDraw draw nothing, unless circular
     * transformation is disabled.
     */
    public Bitmap sourceBitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;

    public float circleRadius;

    /**
     * Smaller than half the square by half the border width, so a stroke centered on this radius
     * ends exactly at the square's edge.
     */
    public float borderRadius;

    public ColorFilter colorFilter;

    /**
     * Both flags have no initializers, so values set by setter calls made during the super
     * constructor survive; updateShader only records pendingUpdate until ready is true.
     */
    public boolean ready;
    public boolean pendingUpdate;
    public boolean disableCircularTransformation;
    public boolean borderOverlay;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.CircleImageView,
                0,
                0
        );

        // Styled attributes are read by index: 2 as border width in pixels (default 0), 0 as
        // border color (default black), 1 as overlay, 3 as fill color (default transparent).
        borderWidth = a.getDimensionPixelSize(2, 0);
        borderColor = a.getColor(0, Color.BLACK);
        borderOverlay = a.getBoolean(1, false);
        fillColor = a.getColor(3, Color.TRANSPARENT);

        a.recycle();
        // Calls the superclass directly because the overridden setScaleType only validates and
        // stores nothing.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        ready = true;

        // Flushes any shader update requested before ready was set, now that the paints and rects
        // exist.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * Produces the bitmap the shader samples. A BitmapDrawable's bitmap is used as is, and other
     * drawables are rasterized into a new ARGB_8888 bitmap. Any exception, such as createBitmap
     * rejecting a zero width before layout, leaves the bitmap null. It always ends by calling
     * updateShader.
     */
    public final void updateSourceBitmap() {
        Bitmap bitmap;
        // With the transformation off, no bitmap is kept, so updateShader only invalidates and
        // onDraw delegates to the superclass.
        if (disableCircularTransformation) {
            bitmap = null;
        } else {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                bitmap = null;
            } else if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    if (drawable instanceof ColorDrawable) {
                        // A solid color has no size, so a tiny 2x2 bitmap is enough; the clamped
                        // shader and scale matrix stretch it over the whole circle.
                        bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
                    } else if (
                            (drawable.getIntrinsicHeight() == -1) && (drawable.getIntrinsicWidth() == -1)) {
                        // No intrinsic size: fall back to the layout size
                        bitmap = Bitmap.createBitmap(
                                getWidth(),
                                getHeight(),
                                BITMAP_CONFIG
                        );
                    } else {
                        bitmap = Bitmap.createBitmap(
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(),
                                BITMAP_CONFIG
                        );
                    }
                    Canvas canvas = new Canvas(bitmap);
                    // Bounds must match the canvas or the drawable would draw at its previous
                    // bounds, possibly off the bitmap.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (Exception e) {
                    e.getMessage();
                    Unit unit = Unit.INSTANCE;
                    bitmap = null;
                }
            }
        }
        sourceBitmap = bitmap;
        updateShader();
    }

    /**
     * Rebuilds the shader, paints, geometry and matrix from the current bitmap, padding, border
     * settings and view size, then invalidates. It defers before ready and returns early when the
     * view has no size yet.
     */
    public final void updateShader() {
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        // Only returns when both sides are zero; onSizeChanged calls back in through
        // updateSourceBitmap once a size exists.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        if (sourceBitmap == null) {
            // Still invalidates so a previously drawn circle is cleared.
            invalidate();
            return;
        }

        // CLAMP repeats edge pixels, so any part of the circle outside the scaled bitmap takes its
        // edge color.
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setFilterBitmap(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        // Largest centered square inside the padding
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // Example: a 200x100 view with no padding gives side 100, left 50 and top 0, so borderRect
        // spans 50..150 by 0..100.
        int sideLength = Math.min(availableWidth, availableHeight);

        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;

        borderRect.set(new RectF(left, top, left + sideLength, top + sideLength));
        // With that 100 square and borderWidth 4, borderRadius is (100 - 4) / 2 = 48, so the
        // 4-pixel stroke covers radii 46 to 50.
        borderRadius = Math.min(
                (borderRect.height() - borderWidth) / 2f,
                (borderRect.width() - borderWidth) / 2f
        );

        imageRect.set(borderRect);
        if (!borderOverlay && borderWidth > 0) {
            // Insetting by one pixel less than the border width makes the image circle reach one
            // pixel under the stroke's inner edge: with side 100 and width 4, the image radius is
            // 47 against the stroke's inner edge at 46.
            imageRect.inset(borderWidth - 1f, borderWidth - 1f);
        }

        circleRadius = Math.min(imageRect.height() / 2f, imageRect.width() / 2f);

        if (imagePaint != null) {
            imagePaint.setColorFilter(colorFilter);
        }

        float dx = 0f;
        float dy = 0f;

        float scale;
        Matrix matrix = shaderMatrix;
        // Resets the reused matrix to identity so scale and translation are not stacked on the
        // previous update.
        matrix.set(null);

        // Center-crop the bitmap into the image circle
        if ((bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight)) {
            scale = imageRect.height() / bitmapHeight;
            float dx2 = bitmapWidth;
            // Example: a 400x200 bitmap in a 94x94 imageRect gives scale 94 / 200 = 0.47 and dx =
            // (94 - 188) / 2 = -47, half the overflow on each side.
            dx += ((imageRect.width() - dx2 * scale) * 0.5f);
        } else {
            scale = imageRect.width() / bitmapWidth;
            float dy2 = bitmapHeight;
            dy += ((imageRect.height() - dy2 * scale) * 0.5f);
        }

        matrix.setScale(scale, scale);
        // The (int)(d + 0.5f) cast truncates toward zero, so dx -47 becomes -46; imageRect.left is
        // then added, moving the bitmap into the circle's frame.
        matrix.postTranslate(
                ((int) (dx + 0.5f) + imageRect.left),
                ((int) (dy + 0.5f) + imageRect.top)
        );
        shader.setLocalMatrix(matrix);

        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * A color change does not alter geometry, so only the paint is updated instead of rebuilding
     * the shader.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    @Deprecated()
    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    @Deprecated()
    public int getFillColor() {
        return fillColor;
    }

    @Deprecated()
    public void setFillColor(int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(fillColor);
        invalidate();
    }


    @Deprecated()
    public void setFillColorResource(int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Border width changes both borderRadius and the image inset, so the full geometry is
     * recomputed.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (this.disableCircularTransformation == disableCircularTransformation) {
            return;
        }

        this.disableCircularTransformation = disableCircularTransformation;
        // Re-reads the drawable, because the bitmap is cleared while the transformation is
        // disabled.
        updateSourceBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateSourceBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateSourceBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        // Routed through setImageDrawable so the drawable is set and converted exactly once.
        setImageDrawable(ViewResourcesKt.getDrawableSafe(getContext(), resId));
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateSourceBitmap();
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Passing the default type is accepted as a no-op.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(
                    String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw order is fill disc, then the shaded image on top, then the border stroke over both.
        if(disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }

        if (sourceBitmap == null) {
            return;
        }

        if (fillColor != Color.TRANSPARENT) {
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), circleRadius, fillPaint);
        }

        canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), circleRadius, imagePaint);

        if (borderWidth > 0) {
            canvas.drawCircle(
                    borderRect.centerX(),
                    borderRect.centerY(),
                    borderRadius,
                    borderPaint
            );
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size can change the rasterized bitmap for drawables without intrinsic size, so the
        // bitmap is rebuilt, which also reruns updateShader.
        updateSourceBitmap();
    }


    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding moves the inscribed square, so geometry and matrix are recomputed.
        updateShader();
    }


    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference, so an equal but distinct filter still triggers an update.
        if (cf == this.colorFilter) {
            return;
        }

        this.colorFilter = cf;

        if (imagePaint != null) {
            imagePaint.setColorFilter(colorFilter);
        }

        invalidate();
    }
}
