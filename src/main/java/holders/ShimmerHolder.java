package holders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holder с шиммером
 */
public final class ShimmerHolder implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * Создает instance класса.
     *
     * @param shimmer шиммер
     */
    public ShimmerHolder(@NonNull final ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    /**
     * Возвращает настоящий {@link #shimmer} на который установлен {@link #getRoot()}.
     * Именно этот view должен быть отображен на экране.
     *
     * @return root
     */
    @NonNull
    @Override
    public View getRoot() {
        // The shimmer layout is both the only view held and the root handed to whoever attaches
        // this binding.
        return shimmer;
    }
}
