/*
 * Fills the fields of a LoginPresenter for Dagger. The injector keeps one provider per field.
 * injectMembers asks each provider once and passes the value to a static setter that assigns the
 * presenter's field directly. The setters are public and static, so a caller can also fill one
 * field from a value it already holds, without any provider.
 */
package com.norvino.skydoc.modules.login;

import android.content.Context;

import com.norvino.skydoc.data.prefs.SyncronizatinoPrefs;
import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCase;
import com.norvino.skydoc.domain.user.ClearUserDataUseCase;
import com.norvino.skydoc.domain.user.DetachDeviceUseCase;
import com.norvino.skydoc.network.AuthorizationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * Each provider is final and set once in the constructor; none is called until injectMembers
   * runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncronizatinoPrefs> syncPrefsProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<DetachDeviceUseCase> detachDeviceUseCaseProvider;

  private final Provider<CredentialsDataSource> credentialsDataSourceProvider;

  private final Provider<SyncDocumentsUseCase> syncDocumentsUseCaseProvider;

  /**
   * The seven providers must come in this order; because all seven types differ, passing them in
   * another order does not compile.
   */
  public LoginPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<SyncronizatinoPrefs> syncPrefsProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DetachDeviceUseCase> detachDeviceUseCaseProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider,
      Provider<SyncDocumentsUseCase> syncDocumentsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.detachDeviceUseCaseProvider = detachDeviceUseCaseProvider;
    this.credentialsDataSourceProvider = credentialsDataSourceProvider;
    this.syncDocumentsUseCaseProvider = syncDocumentsUseCaseProvider;
  }

  /**
   * Forwards to the constructor in the same order; nothing is cached, so each call yields a
   * separate injector.
   */
  public static MembersInjector<LoginPresenter> create(Provider<Context> contextProvider,
      Provider<SyncronizatinoPrefs> syncPrefsProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DetachDeviceUseCase> detachDeviceUseCaseProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider,
      Provider<SyncDocumentsUseCase> syncDocumentsUseCaseProvider) {
    return new LoginPresenter_MembersInjector(contextProvider, syncPrefsProvider, clearUserDataUseCaseProvider, authorizationManagerProvider, detachDeviceUseCaseProvider, credentialsDataSourceProvider, syncDocumentsUseCaseProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Setters run in declaration order, but none reads another field, so changing the order does
    // not change the result.
    injectContext(instance, contextProvider.get());
    injectSyncPrefs(instance, syncPrefsProvider.get());
    injectClearUserDataUseCase(instance, clearUserDataUseCaseProvider.get());
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
    injectDetachDeviceUseCase(instance, detachDeviceUseCaseProvider.get());
    // Each get() happens here at injection time, so a provider that builds new objects gives each
    // injected presenter its own copy.
    injectCredentialsDataSource(instance, credentialsDataSourceProvider.get());
    injectSyncDocumentsUseCase(instance, syncDocumentsUseCaseProvider.get());
  }

  /**
   * Each setter overwrites the field with no null check, so a null value is stored as is and any
   * earlier value is lost.
   */
  public static void injectContext(LoginPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSyncPrefs(LoginPresenter instance, SyncronizatinoPrefs syncPrefs) {
    instance.syncPrefs = syncPrefs;
  }

  public static void injectClearUserDataUseCase(LoginPresenter instance,
      ClearUserDataUseCase clearUserDataUseCase) {
    instance.clearUserDataUseCase = clearUserDataUseCase;
  }

  public static void injectAuthorizationManager(LoginPresenter instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectDetachDeviceUseCase(LoginPresenter instance,
      DetachDeviceUseCase detachDeviceUseCase) {
    instance.detachDeviceUseCase = detachDeviceUseCase;
  }

  public static void injectCredentialsDataSource(LoginPresenter instance,
      CredentialsDataSource credentialsDataSource) {
    instance.credentialsDataSource = credentialsDataSource;
  }

  public static void injectSyncDocumentsUseCase(LoginPresenter instance,
      SyncDocumentsUseCase syncDocumentsUseCase) {
    // This is the last of the seven setters; a field added to the presenter needs a provider, a
    // constructor argument, a line in injectMembers and a setter like this one.
    instance.syncDocumentsUseCase = syncDocumentsUseCase;
  }
}
