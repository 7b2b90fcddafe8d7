package app.image;

import ui.binding.ImageBinding;

import request.d_2;
import request.f_2;
import request.n_2;

/**
 * Only the success callback touches the view. The other three are empty, so the image view keeps
 * its previous content.
 */
public final class ImageDrawableListener implements f_2.b_2 {
    public final ImageBinding binding;

    public ImageDrawableListener(ImageBinding imageBinding) {
        this.binding = imageBinding;
    }

    @Override
    public final void a(f_2 request) {
    }

    @Override
    public final void b(f_2 request) {
    }

    // Shows the loaded drawable in the bound image view
    @Override
    public final void c(f_2 request, n_2 result) {
        this.binding.imageView.setImageDrawable(result.a);
    }

    @Override
    public final void d(f_2 request, d_2 error) {
    }
}
