/*
 * Supplies MainRouter from MainModule.provideMainRouter, which takes no arguments, so only the
 * module is stored. Each get() call runs the module method again, and a null return throws
 * NullPointerException with the message in provideMainRouter.
 */
package com.norvino.skydoc.dagger.main;

import com.norvino.skydoc.modules.main.routing.MainRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainRouterFactory
        implements Factory<MainRouter> {
    private final MainModule module;

    public MainModule_ProvideMainRouterFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public MainRouter get() {
        // No dependencies are resolved before the module call.
        return provideMainRouter(module);
    }

    public static MainModule_ProvideMainRouterFactory create(MainModule module) {
        return new MainModule_ProvideMainRouterFactory(module);
    }

    public static MainRouter provideMainRouter(MainModule instance) {
        return Preconditions.checkNotNull(
                instance.provideMainRouter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
