/*
 * Supplies MainPresenter by resolving five dependencies and passing them with MainModule to its
 * provideMainPresenter method. The dependencies are the GetUserUseCase, the authorization manager,
 * the auth error interceptor, the main router and the credentials data source. The constructor and
 * create only keep references, and resolution happens inside get(), again on each call, with no
 * caching in this class. The static provideMainPresenter calls the module and rejects a null
 * result, and it can be called directly with resolved arguments.
 */
package com.norvino.skydoc.dagger.main;

import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.domain.user.GetUserUseCase;
import com.norvino.skydoc.modules.main.MainPresenter;
import com.norvino.skydoc.modules.main.routing.MainRouter;
import com.norvino.skydoc.network.AuthErrorInterceptor;
import com.norvino.skydoc.network.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainPresenterFactory
        implements Factory<MainPresenter> {
    /**
     * Module whose provideMainPresenter method builds the instance; it is stored without a null
     * check.
     */
    private final MainModule module;

    private final Provider<GetUserUseCase> getUserUseCaseProvider;

    private final Provider<AuthorizationManager> authorizationManagerProvider;

    /**
     * Supplies the AuthErrorInterceptor, which is passed third to the module method.
     */
    private final Provider<AuthErrorInterceptor> authorizationInterceptorProvider;

    private final Provider<MainRouter> mainRouterProvider;

    private final Provider<CredentialsDataSource> credentialsDataSourceProvider;

    public MainModule_ProvideMainPresenterFactory(
            MainModule module,
            Provider<GetUserUseCase> getUserUseCaseProvider,
            Provider<AuthorizationManager> authorizationManagerProvider,
            Provider<AuthErrorInterceptor> authorizationInterceptorProvider,
            Provider<MainRouter> mainRouterProvider,
            Provider<CredentialsDataSource> credentialsDataSourceProvider) {
        this.module = module;
        this.getUserUseCaseProvider = getUserUseCaseProvider;
        this.authorizationManagerProvider = authorizationManagerProvider;
        this.authorizationInterceptorProvider = authorizationInterceptorProvider;
        this.mainRouterProvider = mainRouterProvider;
        this.credentialsDataSourceProvider = credentialsDataSourceProvider;
    }

    @Override
    public MainPresenter get() {
        // The providers are asked in this argument order. If one throws, the later ones are not
        // asked and the module method is not called.
        return provideMainPresenter(
                module,
                getUserUseCaseProvider.get(),
                authorizationManagerProvider.get(),
                authorizationInterceptorProvider.get(),
                mainRouterProvider.get(),
                credentialsDataSourceProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same six arguments in the same order.
     */
    public static MainModule_ProvideMainPresenterFactory create(
            MainModule module,
            Provider<GetUserUseCase> getUserUseCaseProvider,
            Provider<AuthorizationManager> authorizationManagerProvider,
            Provider<AuthErrorInterceptor> authorizationInterceptorProvider,
            Provider<MainRouter> mainRouterProvider,
            Provider<CredentialsDataSource> credentialsDataSourceProvider) {
        return new MainModule_ProvideMainPresenterFactory(
                module,
                getUserUseCaseProvider,
                authorizationManagerProvider,
                authorizationInterceptorProvider,
                mainRouterProvider,
                credentialsDataSourceProvider);
    }

    public static MainPresenter provideMainPresenter(
            MainModule instance,
            GetUserUseCase getUserUseCase,
            AuthorizationManager authorizationManager,
            AuthErrorInterceptor authorizationInterceptor,
            MainRouter mainRouter,
            CredentialsDataSource credentialsDataSource) {
        // The module's result is returned unchanged unless it is null, in which case a
        // NullPointerException is thrown with the message below. Callers therefore never receive a
        // null presenter from here.
        return Preconditions.checkNotNull(
                instance.provideMainPresenter(getUserUseCase,
                        authorizationManager,
                        authorizationInterceptor, mainRouter,
                        credentialsDataSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
