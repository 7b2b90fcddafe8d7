package ui.listeners2;

import android.view.View;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class TextFieldClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Only touches a static field of DesignTextInputBaseField; the click has no other effect.
        int flag = DesignTextInputBaseField.INIT_FLAG;
    }
}
