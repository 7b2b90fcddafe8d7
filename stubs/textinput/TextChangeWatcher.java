// The input-mask library's text-changed listener (stand-in: com.redmadrobot.inputmask.MaskedTextChangedListener)
// under the name that the first commit's value forwarders import it by, for its value listener.
package textinput;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

public interface TextChangeWatcher {

    interface ValueListener extends MaskedTextChangedListener.ValueListener {
    }
}
