/*
 * Contract for opening a CalsaNor item from a given fragment.
 */
package app.cms2;

import androidx.fragment.app.Fragment;

import app.feedback4.CalsaNor;

public interface CmsPlaceHandler {
    public void openPlace(CalsaNor calsaNor, Fragment fragment);
}
