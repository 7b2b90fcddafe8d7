package attrs;

import ru.melrano.investor.R;

/**
 * The attribute sets that the design fields read their XML attributes from.
 */
public final class ViewModelScopes {

    private ViewModelScopes() {
    }

    /** DesignProductResourceChooseField's attributes, in the order of the indices that it reads. */
    public static final int[] DESIGN_PRODUCT_RESOURCE_CHOOSE_FIELD = R.styleable.DesignProductResourceChooseField;

    /** DesignTextInputSliderField's attributes, in the order of the indices that it reads. */
    public static final int[] TextInputSliderStyleable = R.styleable.DesignTextInputSliderField;

    /** DesignSeekBarField's attributes, in the order of the indices that it reads. */
    public static final int[] DESIGN_SEEK_BAR_FIELD = R.styleable.DesignSeekBarField;
}
