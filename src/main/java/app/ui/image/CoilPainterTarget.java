/*
 * Passes drawable callbacks to a coil AsyncImagePainter. Of the three overridden methods only b
 * acts: it wraps the drawable through painter.j and hands the result to painter.k inside a new
 * AsyncImagePainter.a_2.c_2.
 */
package app.ui.image;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.graphics.painter.Painter;

import coil.compose.AsyncImagePainter;

public final class CoilPainterTarget implements e6.a_2 {
    public final coil.compose.AsyncImagePainter painter;
    
    public CoilPainterTarget(@org.jetbrains.annotations.NotNull()
    coil.compose.AsyncImagePainter painter) {
        super();
        this.painter = painter;
    }
    
    /**
     * Ignores its drawable, so calls here leave the painter unchanged, and c behaves the same way.
     */
    @java.lang.Override()
    public void a(@org.jetbrains.annotations.Nullable()
    android.graphics.drawable.Drawable drawable) {
    }
    
    @java.lang.Override()
    public void b(@org.jetbrains.annotations.Nullable()
    android.graphics.drawable.Drawable drawable) {
        // Hands the drawable, as a painter, to a new state of the image painter.
        AsyncImagePainter painter = this.painter;
        // A null drawable skips j, and c_2 is built with null.
        Painter drawablePainter = drawable != null ? painter.j(drawable) : null;
        painter.k(new AsyncImagePainter.a_2.c_2(drawablePainter));
    }
    
    @java.lang.Override()
    public void c(@org.jetbrains.annotations.Nullable()
    android.graphics.drawable.Drawable drawable) {
    }
}
