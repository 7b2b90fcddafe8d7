package text;

import mask.MaskValueListener;

/**
 * The mask value listener (mask.MaskValueListener) under the name that the first commit's
 * callbacks (app.util.MultiCallback, for the year field) implement it by.
 */
public interface TextListener extends MaskValueListener {
}
