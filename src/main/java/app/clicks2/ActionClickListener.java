/*
 * A View.OnClickListener that picks one of several click handlers by the integer kind and runs it
 * on the target and payload given to the constructor. Each case casts those two objects to the
 * types it expects, so a listener built with a mismatched kind fails with ClassCastException only
 * when clicked. The cases close a help view, pass a card's current item to a callback, switch a
 * sum-or-quantity input, open a hint link, hand a button to an order sheet, or, by default, toggle
 * audio playback. The clicked view argument is never read.
 */
package app.clicks2;

import android.content.Context;
import android.view.View;

import app.instrument.player.MediaPlayerController;
import app.meltenor.MelteNorViewState;
import app.recycler.BaseViewHolder;

import inv.coreui.view.DesignHelpView;
import inv.feature.velnotro.impl.presentation.ininstrument.adapter.MelteNorInInstrumentAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import inv.player.presentation.data.MediaType;
import inv.player.presentation.view.AudioPanelView;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.profile.impl.presentation.cell.HintButtonCell;
import ru.pellalor.nova.components.readonly.DesignButtonHintField;
import kotlin.reflect.KProperty;
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton;
import inv.feature.tradeoperations.impl.presentation.screens.OrderBottomsheetDialogFragment;
import app.ui.binding7.ParticipationBinding;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.SumOrQuantityCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.Reason;
import kotlin.Unit;

/**
 * Click listener shared by several views: {@code kind} selects the handler, {@code target} and
 * {@code payload} are the objects bound when the listener was created.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 13 select a case in onClick; any other value runs the default AudioPanelView
     * branch. Cases 0 (DesignHelpView close), 1 (corp action card), 4 (the bond placement's sum or quantity switcher),
     * 10 (a profile hint's link) and 11 (the order sheet's button) are here; the others of 2 to 13 wait,
     * unchanged, in wip/src/main/java/app/clicks2/ActionClickListenerOutlines.java.
     */
    public final int kind;
    /**
     * The object the chosen handler acts on; its real type depends on kind.
     */
    public final Object target;
    /**
     * Second bound object; a callback, binding, model or Context depending on kind.
     */
    public final Object payload;

    /**
     * Nothing is checked here, so a wrong pairing of kind and objects surfaces at click time.
     */
    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The close listener runs before the callback, and both are null-checked, so
                // either may be absent.
                DesignHelpView helpView = (DesignHelpView) target;
                Function0 callback = (Function0) payload;
                DesignHelpView.EventListener listener = helpView.eventTarget;

                if (listener != null) {
                    listener.onClose();
                }

                if (callback != null) {
                    callback.invoke();
                }

                return;
            }
            case 1: {
                // The item is read at click time, so the callback gets whatever the holder is
                // bound to now; a null item skips the callback.
                BaseViewHolder<?> baseViewHolder = (MelteNorInInstrumentAdapter.CardViewHolder) target;
                Function1 function1 = (Function1) payload;

                MelteNorViewState melteNorViewState = (MelteNorViewState) baseViewHolder.getItem();
                if (melteNorViewState != null) {
                    function1.invoke(melteNorViewState);
                }

                return;
            }
            case 4: {
                // Clears the field, reports a null value with TYPE_SWITCHED, then flips the type:
                // ordinal 0 asks for AMOUNT_INPUT, ordinal 1 for SUM_INPUT, and any other ordinal
                // triggers no type callback.
                SumOrQuantityCell cell = (SumOrQuantityCell) target;
                ParticipationBinding participationBinding = (ParticipationBinding) payload;

                KProperty<Object>[] properties = SumOrQuantityCell.delegatedProperties;
                cell.resetInput(participationBinding.inputField);
                Reason reason = Reason.TYPE_SWITCHED;
                cell.onValueChanged.invoke(null, reason);
                int ordinal = cell.inputType.ordinal();
                Function1<InputType, Unit> function1 = cell.onInputTypeChanged;
                if (ordinal == 0) {
                    function1.invoke(InputType.AMOUNT_INPUT);
                } else if (ordinal == 1) {
                    function1.invoke(InputType.SUM_INPUT);
                }

                return;
            }
            case 10: {
                DesignButtonHintField hintField = (DesignButtonHintField) target;
                HintButtonCell cell = (HintButtonCell) payload;

                // The link comes from the bound cell and is opened with the hint field's Context.
                FragmentExtenstionsKt.openInBrowserSafely(hintField.getContext(), cell.clickUrl);

                return;
            }
            case 11: {
                OrderBottomsheetDialogFragment orderBottomsheetDialogFragment = (OrderBottomsheetDialogFragment) target;
                OrderButton orderButton = (OrderButton) payload;

                KProperty<Object>[] properties = OrderBottomsheetDialogFragment.delegatedProperties;
                // All handling of the button is left to the fragment.
                orderBottomsheetDialogFragment.handleButtonAction(orderButton);

                return;
            }
            default: {
                // If the controller can already play this panel's URL the click pauses; otherwise
                // it makes the panel the source and prepares the URL as audio with the panel's
                // title and description.
                AudioPanelView audioPanelView = (AudioPanelView) target;
                Context ctx = (Context) payload;

                // With no controller, neither branch does anything, since each later use re-reads
                // and null-checks the field.
                MediaPlayerController controller = audioPanelView.controller;
                if (controller != null && controller.canPlay(audioPanelView.mediaUrl)) {
                    MediaPlayerController mediaPlayerController = audioPanelView.controller;
                    if (mediaPlayerController != null) {
                        mediaPlayerController.pause();
                    }
                } else {
                    MediaPlayerController mediaPlayerController2 = audioPanelView.controller;
                    if (mediaPlayerController2 != null) {
                        mediaPlayerController2.setSource(audioPanelView);
                    }
                    MediaPlayerController mediaPlayerController3 = audioPanelView.controller;
                    if (mediaPlayerController3 != null) {
                        String str = audioPanelView.mediaUrl;
                        // A null URL is passed to prepare as an empty string, not as null.
                        if (str == null) {
                            str = "";
                        }

                        mediaPlayerController3.prepare(ctx, str, MediaType.Audio, audioPanelView.title, audioPanelView.description);
                    }
                }

                return;
            }
        }
    }
}
