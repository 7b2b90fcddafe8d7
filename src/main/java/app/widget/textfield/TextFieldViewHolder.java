package app.widget.textfield;

import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.View;

import app.feedback.ChangeListener;

import selection.CellListener;

import style.field.IconConfig;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

/**
 * Интерфейс, дополняющий стандартный интерфейс ViewHolder методами поля ввода.
 */

public interface TextFieldViewHolder extends WidgetViewHolder {

    /**
     * Click handling for the whole field, kept apart from the text watchers added below.
     */
    void setClickListener(View.OnClickListener listener);

    void setLabel(String text);

    void setHint(String text);

    void setError(String text);

    void setHelperText(String helperText);

    void setText(String text);

    /**
     * The formatter is taken as an IconConfig; each implementation decides how it affects display.
     */
    void setFormatter(IconConfig formatter);

    /**
     * Validation is attached through a CellListener; when it runs is up to the implementation.
     */
    void setValidator(CellListener validator);

    /**
     * метод установки значения ограничения ввода количества символов в поля ввода
     */
    void setMaxLength(int maxLength);

    /**
     * метод добавления TextWatcher для слушания изменений
     */
    void addTextWatcher(TextWatcher textWatcher);

    /**
     * метод удаления TextWatcher для слушания изменений
     */
    void removeTextWatcher(TextWatcher textWatcher);

    /**
     * метод для добавления маски поля
     */
    void setMask(ChangeListener listener);

    /**
     * метод установки возможности ввода символов в поле
     */
    void setKeyListener(KeyListener listener);

    /**
     * метод проставления выделения текста в поле ввода
     */
    void setSelection(int start, int end);

    /**
     * метод добавления в поле нового значения
     */
    void setValue(String value);

}
