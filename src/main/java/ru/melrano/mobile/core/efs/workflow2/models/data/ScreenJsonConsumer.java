/*
 * Adapts a Kotlin one-argument function to java.util.function.Consumer: each accept call passes
 * its argument to the mapper and discards the result.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class ScreenJsonConsumer implements Consumer {
    public final Function1 mapper;

    public ScreenJsonConsumer(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void accept(Object obj) {
        this.mapper.invoke(obj);
    }
}
