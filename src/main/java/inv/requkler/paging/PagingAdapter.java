/*
 * Shows at most one row, a footer that follows the paging load state: a progress bar while
 * loading, a retry button with a message on error, and no row otherwise. The state field sets both
 * the item count and what onBindViewHolder shows. Each holder's retry button calls the adapter's
 * retryAction. onCreateViewHolder inflates one layout and checks that its three children exist
 * before building the holder.
 */
package inv.requkler.paging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.views.InstrumentCardBinding;

import androidx.viewbinding.ViewBindings;

import errorview.DelegatingClickListener;

import ru.melrano.investor.R;

public final class PagingAdapter extends RecyclerView.Adapter {
    public final Function0<Unit> retryAction;
    public LoadState state;

    public PagingAdapter(Function0<Unit> function0) {
        this.retryAction = function0;
        // Starting in Done means the adapter begins with zero items.
        this.state = LoadState.Done.INSTANCE;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder is a LoadingViewHolder, the only type onCreateViewHolder creates; position
        // i is ignored because the single row depends only on state.
        LoadingViewHolder loadingViewHolder2 = (LoadingViewHolder) viewHolder;
        LoadState loadState = this.state;
        InstrumentCardBinding instrumentCardBinding = loadingViewHolder2.binding;
        // secondView holds the progress bar, which is visible only while loading.
        instrumentCardBinding.secondView.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
        boolean z = loadState instanceof LoadState.Error;
        View view = instrumentCardBinding.firstView;
        View view2 = instrumentCardBinding.thirdView;
        // On error, firstView (the retry button) and thirdView (the message text) are shown (0 is
        // View.VISIBLE), and a null message falls back to the default error string; any other
        // state hides both (8 is View.GONE).
        if (z) {
            ((Button) view).setVisibility(0);
            TextView textView = (TextView) view2;
            textView.setVisibility(0);
            CharSequence charSequence = ((LoadState.Error) loadState).getMessage();
            if (charSequence != null) {
                textView.setText(charSequence);
                return;
            } else {
                textView.setText(R.string.requkler_default_error);
                return;
            }
        }
        ((Button) view).setVisibility(8);
        ((TextView) view2).setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.requkler_item_loading, recyclerView, false);
        // i2 holds the ID being looked up, so the exception names the first child that was
        // missing.
        int i2 = R.id.button_retry;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.button_retry);
        if (button != null) {
            i2 = R.id.progress_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_loading);
            if (progressBar != null) {
                i2 = R.id.text_error;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_error);
                if (textView != null) {
                    return new LoadingViewHolder(new InstrumentCardBinding(4, button, progressBar, textView, (LinearLayout) inflate), this.retryAction);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        LoadState loadState = this.state;
        // Example: Loading or Error gives one row, Done gives none.
        return ((loadState instanceof LoadState.Error) || (loadState instanceof LoadState.Loading)) ? 1 : 0;
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final InstrumentCardBinding binding;

        public LoadingViewHolder(InstrumentCardBinding instrumentCardBinding, Function0<Unit> function0) {
            // The item view is the inflated root LinearLayout, and the listener set below sends
            // retry taps to the adapter's retryAction.
            super((LinearLayout) instrumentCardBinding.root);
            this.binding = instrumentCardBinding;
            ((Button) instrumentCardBinding.firstView).setOnClickListener(new DelegatingClickListener(1, function0));
        }
    }
}
