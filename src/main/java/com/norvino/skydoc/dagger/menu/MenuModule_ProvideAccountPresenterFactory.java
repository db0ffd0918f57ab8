/*
 * Supplies AccountPresenter objects by fetching a GetUserUseCase, AuthorizationManager,
 * DetachDeviceUseCase and ClearUserDataUseCase from their providers and passing them to
 * MenuModule.provideAccountPresenter. The instance get() delegates to the static
 * provideAccountPresenter, which any caller already holding the four objects can also use
 * directly. A null result from the module method becomes a NullPointerException rather than being
 * handed on.
 */
package com.norvino.skydoc.dagger.menu;

import com.norvino.skydoc.domain.user.ClearUserDataUseCase;
import com.norvino.skydoc.domain.user.DetachDeviceUseCase;
import com.norvino.skydoc.domain.user.GetUserUseCase;
import com.norvino.skydoc.modules.menu.account.AccountPresenter;
import com.norvino.skydoc.network.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideAccountPresenterFactory implements Factory<AccountPresenter> {
  /**
   * Module whose provideAccountPresenter builds the presenter; held so that each get() calls this
   * same module instance.
   */
  private final MenuModule module;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<DetachDeviceUseCase> detachDeviceUseCaseProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  public MenuModule_ProvideAccountPresenterFactory(
      MenuModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DetachDeviceUseCase> detachDeviceUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider) {
    this.module = module;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.detachDeviceUseCaseProvider = detachDeviceUseCaseProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
  }

  @Override
  public AccountPresenter get() {
    // Nothing is cached here: each get() asks all four providers again, left to right in argument
    // order, and calls the module method again, so whether callers share one presenter depends on
    // those providers and the module.
    return provideAccountPresenter(
        module,
        getUserUseCaseProvider.get(),
        authorizationManagerProvider.get(),
        detachDeviceUseCaseProvider.get(),
        clearUserDataUseCaseProvider.get());
  }

  public static MenuModule_ProvideAccountPresenterFactory create(
      MenuModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DetachDeviceUseCase> detachDeviceUseCaseProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider) {
    return new MenuModule_ProvideAccountPresenterFactory(
        module,
        getUserUseCaseProvider,
        authorizationManagerProvider,
        detachDeviceUseCaseProvider,
        clearUserDataUseCaseProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying the message below if the
   * module returns null, so callers of this method never receive null.
   */
  public static AccountPresenter provideAccountPresenter(
      MenuModule instance,
      GetUserUseCase getUserUseCase,
      AuthorizationManager authorizationManager,
      DetachDeviceUseCase detachDeviceUseCase,
      ClearUserDataUseCase clearUserDataUseCase) {
    return Preconditions.checkNotNull(
        instance.provideAccountPresenter(
            getUserUseCase, authorizationManager, detachDeviceUseCase, clearUserDataUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
