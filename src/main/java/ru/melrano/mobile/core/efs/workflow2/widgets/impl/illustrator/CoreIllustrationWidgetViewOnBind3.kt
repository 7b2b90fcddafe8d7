/*
 * Wraps the presenter's sendEvent as a no-argument callback.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.illustrator

import app.widget.infoprocess.EventPresenter

internal class CoreIllustrationWidgetViewOnBind3(private val illustration: EventPresenter) : Function0<Unit> {

    override fun invoke() {
        illustration.sendEvent()
    }
}
