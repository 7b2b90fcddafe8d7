package app.fragment.mapping;

import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;

/**
 * Maps a transaction to a k0_2; implementations may return the argument itself.
 */
public interface FragmentMapper {

    k0_2 map(a_2 transaction);

}
