package app.fragment.mapping;

import androidx.fragment.app.FragmentTransaction;

/**
 * Maps a transaction to a FragmentTransaction; implementations may return the argument itself.
 */
public interface FragmentMapper {

    FragmentTransaction map(FragmentTransaction transaction);

}
