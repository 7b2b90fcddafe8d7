package styling;

import ru.melrano.investor.R;

/**
 * Attribute sets that design fields read by index. Each array is in ascending attribute-id order,
 * as obtainStyledAttributes needs: framework attributes first, then the app's own.
 */
public final class Styleable {
    /** 0 enabled, 1 hint, 2 singleLine, 3 maxLength, 4 digits, 5 inputType, 6 imeOptions, 7 imeActionLabel, 8 subtitle. */
    public static final int[] DS_Components_Field_Input = {
            android.R.attr.enabled,
            android.R.attr.hint,
            android.R.attr.singleLine,
            android.R.attr.maxLength,
            android.R.attr.digits,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            android.R.attr.imeActionLabel,
            R.attr.dtif_subtitle,
    };

    /** 0 enabled, 1 hint, 2 maxLength, 3 digits, 4 inputType, 5 imeOptions, 6 imeActionLabel, 7 subtitle. */
    public static final int[] DS_Components_Field_ChooseOption = {
            android.R.attr.enabled,
            android.R.attr.hint,
            android.R.attr.maxLength,
            android.R.attr.digits,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            android.R.attr.imeActionLabel,
            R.attr.dtif_subtitle,
    };

    /** DesignSeekbarRangeField's attributes, in the order of the indices that it reads. */
    public static final int[] DS_Field_SeekbarRange = R.styleable.DS_Field_SeekbarRange;

    private Styleable() {
    }
}
