/*
 * Holds a MaterialCardView and an AudioPanelView for view binding; the card is the root returned
 * by getRoot, and the audio panel is reached only through its field.
 */
package ex.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import inv.player.presentation.view.AudioPanelView;

public final class AudioCardBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView card;
    public final AudioPanelView audioPanel;

    public AudioCardBinding(MaterialCardView card, AudioPanelView audioPanel) {
        this.card = card;
        this.audioPanel = audioPanel;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
