package app.raldanex.state;

import android.view.LayoutInflater;

import app.views2.RaldaNexErrorViewFactory;

/**
 * Holds the LayoutInflater.Factory2 used for view creation.
 */
public final class LayoutInflaterFactoryHolder {

    public final LayoutInflater.Factory2 factory;

    /**
     * The constructor only accepts RaldaNexErrorViewFactory, which is stored as its
     * LayoutInflater.Factory2 type.
     */
    public LayoutInflaterFactoryHolder(RaldaNexErrorViewFactory factory) {
        this.factory = factory;
    }
}
