/*
 * Wires the application's object graph. The root component turns one AppModule into memoized
 * providers for preferences, databases, local and remote data sources, HTTP clients, APIs, use
 * cases and install managers, and injects them into LoginPresenter. Nested component classes for
 * the main screen, documents, PDF viewing, menu and help reach those root providers through their
 * enclosing instances and add their own memoized routers and presenters. Each provider is wrapped
 * in DoubleCheck, so the first get() builds the object and its dependencies on demand, and every
 * later get() on that provider returns the same instance. Callers obtain the root through
 * builder(), appModule(...) and build(), then call inject or the add methods; each add call
 * returns a fresh nested component.
 */
package com.norvino.skydoc.dagger.application;

import android.content.Context;

import com.norvino.skydoc.dagger.application.modules.DocumentsModule_ProvideAttributesLocalDataSourceFactory;
import com.norvino.skydoc.dagger.application.modules.DocumentsModule_ProvideDocFileLocalDataSourceFactory;
import com.norvino.skydoc.dagger.application.modules.DocumentsModule_ProvideDocPartLocalDataSourceFactory;
import com.norvino.skydoc.dagger.application.modules.DocumentsModule_ProvideDocumentsDatabaseManagerFactory;
import com.norvino.skydoc.dagger.application.modules.DocumentsModule_ProvideDocumentsLocalDataSourceFactory;
import com.norvino.skydoc.dagger.application.modules.DocumentsModule_ProvideDocumentsRemoteDataSourceFactory;
import com.norvino.skydoc.dagger.application.modules.DocumentsModule_ProvideDocumentsRouterFactory;
import com.norvino.skydoc.dagger.application.modules.DocumentsModule_ProvideSyncDocumentsUseCaseFactory;
import com.norvino.skydoc.dagger.application.modules.InstallManagersModule;
import com.norvino.skydoc.dagger.application.modules.InstallManagersModule_ProvideDocumentsInstallManagerFactory;
import com.norvino.skydoc.dagger.application.modules.InstallManagersModule_ProvideMultipleFileDownloadManagerFactory;
import com.norvino.skydoc.dagger.application.modules.PrefsModule;
import com.norvino.skydoc.dagger.application.modules.PrefsModule_ProvideAuthPrefsFactory;
import com.norvino.skydoc.dagger.application.modules.PrefsModule_ProvideSyncPrefsFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideAttachDeviceUseCaseFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideClearUserDataUseCaseFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideCredentialsDataSourceFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideDetachDeviceUseCaseFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideGetUserUseCaseFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideRefreshUserUseCaseFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideUserDatabaseManagerFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideUserLocalDataSourceFactory;
import com.norvino.skydoc.dagger.application.modules.UserModule_ProvideUserRemoteDataSourceFactory;
import com.norvino.skydoc.dagger.application.modules.network.ApiModule;
import com.norvino.skydoc.dagger.application.modules.network.ApiModule_ProvideDocumentsApiFactory;
import com.norvino.skydoc.dagger.application.modules.network.ApiModule_ProvideManualApiFactory;
import com.norvino.skydoc.dagger.application.modules.network.ApiModule_ProvideUserApiFactory;
import com.norvino.skydoc.dagger.application.modules.network.AuthorizationModule;
import com.norvino.skydoc.dagger.application.modules.network.AuthorizationModule_ProvideAuthorizationInterceptorFactory;
import com.norvino.skydoc.dagger.application.modules.network.AuthorizationModule_ProvideAuthorizationManagerFactory;
import com.norvino.skydoc.dagger.application.modules.network.GsonConverterProvider;
import com.norvino.skydoc.dagger.application.modules.network.GsonConverterProvider_ProvidesGsonConverterFactory;
import com.norvino.skydoc.dagger.application.modules.network.HttpClientModule;
import com.norvino.skydoc.dagger.application.modules.network.HttpClientModule_ProvideDefaultClientFactory;
import com.norvino.skydoc.dagger.application.modules.network.HttpClientModule_ProvideDownloadClientFactory;
import com.norvino.skydoc.dagger.documents.DocumentsComponent;
import com.norvino.skydoc.dagger.documents.DocumentsModule;
import com.norvino.skydoc.dagger.documents.DocumentsModule_ProvideDocumentsPresenterFactory;
import com.norvino.skydoc.dagger.documents.DocumentsModule_ProvideFilesInfoPresenterFactory;
import com.norvino.skydoc.dagger.documents.DocumentsModule_ProvideSearchDocumentsUseCaseFactory;
import com.norvino.skydoc.dagger.documents.pdf.PdfComponent;
import com.norvino.skydoc.dagger.documents.pdf.PdfModule;
import com.norvino.skydoc.dagger.documents.pdf.PdfModule_ProvideBookmarksPresenterFactory;
import com.norvino.skydoc.dagger.documents.pdf.PdfModule_ProvidePdfPresenterFactory;
import com.norvino.skydoc.dagger.documents.pdf.PdfModule_ProvidePdfRouterFactory;
import com.norvino.skydoc.dagger.main.MainComponent;
import com.norvino.skydoc.dagger.main.MainModule;
import com.norvino.skydoc.dagger.main.MainModule_ProvideMainPresenterFactory;
import com.norvino.skydoc.dagger.main.MainModule_ProvideMainRouterFactory;
import com.norvino.skydoc.dagger.menu.MenuComponent;
import com.norvino.skydoc.dagger.menu.MenuModule;
import com.norvino.skydoc.dagger.menu.MenuModule_ProvideAccountPresenterFactory;
import com.norvino.skydoc.dagger.menu.MenuModule_ProvideMenuPresenterFactory;
import com.norvino.skydoc.dagger.menu.MenuModule_ProvideMenuRouterFactory;
import com.norvino.skydoc.dagger.menu.manual.HelpComponent;
import com.norvino.skydoc.dagger.menu.manual.HelpModule;
import com.norvino.skydoc.dagger.menu.manual.HelpModule_ProvideHelpPresenterFactory;
import com.norvino.skydoc.dagger.menu.manual.HelpModule_ProvideManualInstallManagerFactory;
import com.norvino.skydoc.dagger.menu.manual.HelpModule_ProvideManualLocalDataSourceFactory;
import com.norvino.skydoc.dagger.utils.FileManager;
import com.norvino.skydoc.dagger.utils.UtilsModule;
import com.norvino.skydoc.dagger.utils.UtilsModule_ProvideFileManagerFactory;
import com.norvino.skydoc.dagger.utils.UtilsModule_ProvideNetworkConnectionManagerFactory;
import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource;
import com.norvino.skydoc.data.documents.local.DocFileLocalDataSource;
import com.norvino.skydoc.data.documents.local.DocPartLocalDataSource;
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource;
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource;
import com.norvino.skydoc.data.documents.remote.retrofit.DocumentsApi;
import com.norvino.skydoc.data.manual.local.ManualLocalDataSource;
import com.norvino.skydoc.data.manual.remote.retrofit.ManualApi;
import com.norvino.skydoc.data.prefs.SyncronizatinoPrefs;
import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.data.user.local.UserLocalDataSource;
import com.norvino.skydoc.data.user.local.prefs.AuthorizationPrefs;
import com.norvino.skydoc.data.user.remote.UserRemoteDataSource;
import com.norvino.skydoc.data.user.remote.retrofit.UserApi;
import com.norvino.skydoc.database.documents.DocumentsDatabaseManager;
import com.norvino.skydoc.database.user.UserDatabaseManager;
import com.norvino.skydoc.domain.documents.SearchDocumentsUseCase;
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCase;
import com.norvino.skydoc.domain.user.AttachDeviceUseCase;
import com.norvino.skydoc.domain.user.ClearUserDataUseCase;
import com.norvino.skydoc.domain.user.DetachDeviceUseCase;
import com.norvino.skydoc.domain.user.GetUserUseCase;
import com.norvino.skydoc.domain.user.RefreshUserUseCase;
import com.norvino.skydoc.installmanagers.DocumentsInstallManager;
import com.norvino.skydoc.installmanagers.ManualInstallManager;
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager;
import com.norvino.skydoc.modules.documents.DocumentsFragment;
import com.norvino.skydoc.modules.documents.DocumentsFragment_MembersInjector;
import com.norvino.skydoc.modules.documents.DocumentsPresenter;
import com.norvino.skydoc.modules.documents.DocumentsRouter;
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoFragment;
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoFragment_MembersInjector;
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoPresenter;
import com.norvino.skydoc.modules.login.LoginPresenter;
import com.norvino.skydoc.modules.login.LoginPresenter_MembersInjector;
import com.norvino.skydoc.modules.main.MainActivity;
import com.norvino.skydoc.modules.main.MainActivity_MembersInjector;
import com.norvino.skydoc.modules.main.MainPresenter;
import com.norvino.skydoc.modules.main.routing.MainRouter;
import com.norvino.skydoc.modules.menu.MenuFragment;
import com.norvino.skydoc.modules.menu.MenuFragment_MembersInjector;
import com.norvino.skydoc.modules.menu.MenuPresenter;
import com.norvino.skydoc.modules.menu.MenuRouter;
import com.norvino.skydoc.modules.menu.account.AccountFragment;
import com.norvino.skydoc.modules.menu.account.AccountFragment_MembersInjector;
import com.norvino.skydoc.modules.menu.account.AccountPresenter;
import com.norvino.skydoc.modules.menu.help.HelpFragment;
import com.norvino.skydoc.modules.menu.help.HelpFragment_MembersInjector;
import com.norvino.skydoc.modules.menu.help.HelpPresenter;
import com.norvino.skydoc.modules.pdf.PdfFragment;
import com.norvino.skydoc.modules.pdf.PdfFragment_MembersInjector;
import com.norvino.skydoc.modules.pdf.PdfPresenter;
import com.norvino.skydoc.modules.pdf.PdfRouter;
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksFragment;
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksFragment_MembersInjector;
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksPresenter;
import com.norvino.skydoc.network.AuthErrorInterceptor;
import com.norvino.skydoc.network.AuthorizationManager;
import com.norvino.skydoc.network.NetworkConnectionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The fields are declared in a different order from the one initialize assigns them in. Only the
   * assignment order matters, because each factory receives the current value of the fields it
   * depends on.
   */
  private Provider<SyncronizatinoPrefs> provideSyncPrefsProvider;

  /**
   * Context is the base of much of the graph: both preference stores, both database managers, the
   * file manager, the network connection manager and several routers and presenters are built from
   * it, so initialize assigns it first.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One credentials source, built from the authorization preferences, is shared by the remote
   * documents source, the clear, refresh, attach and detach use cases, the authorization manager,
   * LoginPresenter, MainPresenter and MainActivity.
   */
  private Provider<CredentialsDataSource> provideCredentialsDataSourceProvider;

  private Provider<AuthorizationPrefs> provideAuthPrefsProvider;

  private Provider<UserDatabaseManager> provideUserDatabaseManagerProvider;

  private Provider<UserLocalDataSource> provideUserLocalDataSourceProvider;

  private Provider<DocumentsDatabaseManager> provideDocumentsDatabaseManagerProvider;

  private Provider<AttributesLocalDataSource> provideAttributesLocalDataSourceProvider;

  private Provider<DocFileLocalDataSource> provideDocFileLocalDataSourceProvider;

  private Provider<DocPartLocalDataSource> provideDocPartLocalDataSourceProvider;

  private Provider<DocumentsLocalDataSource> provideDocumentsLocalDataSourceProvider;

  private Provider<FileManager> provideFileManagerProvider;

  private Provider<ClearUserDataUseCase> provideClearUserDataUseCaseProvider;

  /**
   * One interceptor instance reaches both HTTP clients and MainPresenter, because all three read
   * this same memoized provider.
   */
  private Provider<AuthErrorInterceptor> provideAuthorizationInterceptorProvider;

  private Provider<OkHttpClient> provideDefaultClientProvider;

  private Provider<GsonConverterFactory> providesGsonConverterProvider;

  private Provider<UserApi> provideUserApiProvider;

  private Provider<UserRemoteDataSource> provideUserRemoteDataSourceProvider;

  /**
   * A single RefreshUserUseCase instance is reused by the attach and detach use cases and by the
   * authorization manager.
   */
  private Provider<RefreshUserUseCase> provideRefreshUserUseCaseProvider;

  private Provider<AttachDeviceUseCase> provideAttachDeviceUseCaseProvider;

  private Provider<AuthorizationManager> provideAuthorizationManagerProvider;

  private Provider<DetachDeviceUseCase> provideDetachDeviceUseCaseProvider;

  /**
   * Has the same type as the default client field. The two stay distinct only because each is
   * filled from its own factory, so the field name decides which client an API receives.
   */
  private Provider<OkHttpClient> provideDownloadClientProvider;

  private Provider<DocumentsApi> provideDocumentsApiProvider;

  private Provider<DocumentsRemoteDataSource> provideDocumentsRemoteDataSourceProvider;

  private Provider<SyncDocumentsUseCase> provideSyncDocumentsUseCaseProvider;

  private Provider<GetUserUseCase> provideGetUserUseCaseProvider;

  private Provider<DocumentsRouter> provideDocumentsRouterProvider;

  private Provider<NetworkConnectionManager> provideNetworkConnectionManagerProvider;

  /**
   * The download manager is shared by the documents install manager and by every help component's
   * manual install manager, so both kinds of download go through one object.
   */
  private Provider<MultipleFileDownloadManager> provideMultipleFileDownloadManagerProvider;

  private Provider<DocumentsInstallManager> provideDocumentsInstallManagerProvider;

  private Provider<ManualApi> provideManualApiProvider;

  /**
   * Private, so the only way to create a component is Builder.build(), which has already checked
   * that an AppModule was supplied.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  /**
   * Returns a fresh builder on each call; nothing is shared between builders or between the
   * components they build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every root provider in dependency order. Each create call receives the current value
   * of the provider fields it names, so a field must be assigned before any line that passes it;
   * moving a line above its dependency would hand the factory a null provider instead of the
   * dependency. Nothing real is built here, only the chain of lazy, single-instance providers.
   * Only appModuleParam is a module instance; the other modules' factories take none, which is why
   * the matching builder setters discard their argument.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // Context comes from the supplied AppModule and is the only binding here that depends on a
    // module instance.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.provideSyncPrefsProvider = DoubleCheck.provider(PrefsModule_ProvideSyncPrefsFactory.create(provideContextProvider));
    this.provideAuthPrefsProvider = DoubleCheck.provider(PrefsModule_ProvideAuthPrefsFactory.create(provideContextProvider));
    // Needs the authorization preferences, so it must follow the line above that assigns them.
    this.provideCredentialsDataSourceProvider = DoubleCheck.provider(UserModule_ProvideCredentialsDataSourceFactory.create(provideAuthPrefsProvider));
    this.provideUserDatabaseManagerProvider = DoubleCheck.provider(UserModule_ProvideUserDatabaseManagerFactory.create(provideContextProvider));
    // The user store sits on the user database manager assigned just before it.
    this.provideUserLocalDataSourceProvider = DoubleCheck.provider(UserModule_ProvideUserLocalDataSourceFactory.create(provideUserDatabaseManagerProvider));
    this.provideDocumentsDatabaseManagerProvider = DoubleCheck.provider(DocumentsModule_ProvideDocumentsDatabaseManagerFactory.create(provideContextProvider));
    // The document stores form a chain on one shared documents database manager. The attributes
    // store comes first, the doc file store takes it, the doc part store takes the doc file store,
    // and the documents store takes the doc part store, so these four lines must keep this order.
    this.provideAttributesLocalDataSourceProvider = DoubleCheck.provider(DocumentsModule_ProvideAttributesLocalDataSourceFactory.create(provideDocumentsDatabaseManagerProvider));
    this.provideDocFileLocalDataSourceProvider = DoubleCheck.provider(DocumentsModule_ProvideDocFileLocalDataSourceFactory.create(provideDocumentsDatabaseManagerProvider, provideAttributesLocalDataSourceProvider));
    this.provideDocPartLocalDataSourceProvider = DoubleCheck.provider(DocumentsModule_ProvideDocPartLocalDataSourceFactory.create(provideDocumentsDatabaseManagerProvider, provideDocFileLocalDataSourceProvider));
    this.provideDocumentsLocalDataSourceProvider = DoubleCheck.provider(DocumentsModule_ProvideDocumentsLocalDataSourceFactory.create(provideDocumentsDatabaseManagerProvider, provideDocPartLocalDataSourceProvider));
    this.provideFileManagerProvider = DoubleCheck.provider(UtilsModule_ProvideFileManagerFactory.create(provideContextProvider));
    // Takes the credentials source, the user store, the documents store and the file manager, so
    // all four must already be assigned above. Clearing user data therefore reaches both the user
    // side and the documents side of the graph.
    this.provideClearUserDataUseCaseProvider = DoubleCheck.provider(UserModule_ProvideClearUserDataUseCaseFactory.create(provideCredentialsDataSourceProvider, provideUserLocalDataSourceProvider, provideDocumentsLocalDataSourceProvider, provideFileManagerProvider));
    // The interceptor factory has no dependencies. It only has to sit above the two clients that
    // take it.
    this.provideAuthorizationInterceptorProvider = DoubleCheck.provider(AuthorizationModule_ProvideAuthorizationInterceptorFactory.create());
    // The default client backs only the user API. The documents and manual APIs use the download
    // client assigned further down.
    this.provideDefaultClientProvider = DoubleCheck.provider(HttpClientModule_ProvideDefaultClientFactory.create(provideAuthorizationInterceptorProvider));
    // One Gson converter factory is shared by the user and documents APIs.
    this.providesGsonConverterProvider = DoubleCheck.provider(GsonConverterProvider_ProvidesGsonConverterFactory.create());
    this.provideUserApiProvider = DoubleCheck.provider(ApiModule_ProvideUserApiFactory.create(provideDefaultClientProvider, providesGsonConverterProvider));
    // The user remote source wraps the user API built on the default client.
    this.provideUserRemoteDataSourceProvider = DoubleCheck.provider(UserModule_ProvideUserRemoteDataSourceFactory.create(provideUserApiProvider));
    this.provideRefreshUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideRefreshUserUseCaseFactory.create(provideUserRemoteDataSourceProvider, provideUserLocalDataSourceProvider, provideCredentialsDataSourceProvider));
    this.provideAttachDeviceUseCaseProvider = DoubleCheck.provider(UserModule_ProvideAttachDeviceUseCaseFactory.create(provideUserRemoteDataSourceProvider, provideRefreshUserUseCaseProvider, provideCredentialsDataSourceProvider));
    // Depends on the refresh and attach use cases and the credentials source, so it is assigned
    // after all three.
    this.provideAuthorizationManagerProvider = DoubleCheck.provider(AuthorizationModule_ProvideAuthorizationManagerFactory.create(provideRefreshUserUseCaseProvider, provideAttachDeviceUseCaseProvider, provideCredentialsDataSourceProvider));
    this.provideDetachDeviceUseCaseProvider = DoubleCheck.provider(UserModule_ProvideDetachDeviceUseCaseFactory.create(provideUserRemoteDataSourceProvider, provideRefreshUserUseCaseProvider, provideCredentialsDataSourceProvider));
    // Built from the same interceptor provider as the default client, so both clients hold one
    // interceptor object.
    this.provideDownloadClientProvider = DoubleCheck.provider(HttpClientModule_ProvideDownloadClientFactory.create(provideAuthorizationInterceptorProvider));
    this.provideDocumentsApiProvider = DoubleCheck.provider(ApiModule_ProvideDocumentsApiFactory.create(provideDownloadClientProvider, providesGsonConverterProvider));
    // Takes the credentials source as well as the documents API. The same instance then serves the
    // sync use case and the documents install manager.
    this.provideDocumentsRemoteDataSourceProvider = DoubleCheck.provider(DocumentsModule_ProvideDocumentsRemoteDataSourceFactory.create(provideDocumentsApiProvider, provideCredentialsDataSourceProvider));
    // Combines the remote source, the documents store, the attributes store and the file manager.
    // LoginPresenter and every DocumentsPresenter receive this same instance.
    this.provideSyncDocumentsUseCaseProvider = DoubleCheck.provider(DocumentsModule_ProvideSyncDocumentsUseCaseFactory.create(provideDocumentsRemoteDataSourceProvider, provideDocumentsLocalDataSourceProvider, provideAttributesLocalDataSourceProvider, provideFileManagerProvider));
    this.provideGetUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserUseCaseFactory.create(provideUserLocalDataSourceProvider));
    // The router factory takes no arguments. Because it is held at root level, every documents
    // component gets the same router instance.
    this.provideDocumentsRouterProvider = DoubleCheck.provider(DocumentsModule_ProvideDocumentsRouterFactory.create());
    this.provideNetworkConnectionManagerProvider = DoubleCheck.provider(UtilsModule_ProvideNetworkConnectionManagerFactory.create(provideContextProvider));
    // The download manager is built from the network connection manager, which itself needs only
    // the context.
    this.provideMultipleFileDownloadManagerProvider = DoubleCheck.provider(InstallManagersModule_ProvideMultipleFileDownloadManagerFactory.create(provideNetworkConnectionManagerProvider));
    // Combines the remote documents source, the attributes store and the shared download manager.
    // Both document presenters receive this instance.
    this.provideDocumentsInstallManagerProvider = DoubleCheck.provider(InstallManagersModule_ProvideDocumentsInstallManagerFactory.create(provideDocumentsRemoteDataSourceProvider, provideAttributesLocalDataSourceProvider, provideMultipleFileDownloadManagerProvider));
    // Built from the download client alone, with no Gson converter factory, unlike the user and
    // documents APIs.
    this.provideManualApiProvider = DoubleCheck.provider(ApiModule_ProvideManualApiFactory.create(provideDownloadClientProvider));
  }

  /**
   * Fills the fields of a LoginPresenter the caller already created; it does not construct one.
   */
  @Override
  public void inject(LoginPresenter target) {
    injectLoginPresenter(target);
  }

  @Override
  public MainComponent addMainComponent(MainModule module) {
    // A null module throws NullPointerException here, before any main component exists.
    Preconditions.checkNotNull(module);
    // Each call makes a new main component, so its router and presenter are new per call, while
    // the root objects they use stay shared.
    return new MainComponentImpl(module);
  }

  /**
   * Pulls seven root bindings in turn and sets each on the instance. The first get() of a provider
   * builds its whole chain. For example, if nothing has created them yet, the sync use case at the
   * end triggers the download client, documents API, remote source, local stores and file manager.
   * Injecting the same object again sets the same instances, because every provider here is
   * memoized.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
    LoginPresenter_MembersInjector.injectSyncPrefs(instance, provideSyncPrefsProvider.get());
    LoginPresenter_MembersInjector.injectClearUserDataUseCase(instance, provideClearUserDataUseCaseProvider.get());
    LoginPresenter_MembersInjector.injectAuthorizationManager(instance, provideAuthorizationManagerProvider.get());
    LoginPresenter_MembersInjector.injectDetachDeviceUseCase(instance, provideDetachDeviceUseCaseProvider.get());
    LoginPresenter_MembersInjector.injectCredentialsDataSource(instance, provideCredentialsDataSourceProvider.get());
    LoginPresenter_MembersInjector.injectSyncDocumentsUseCase(instance, provideSyncDocumentsUseCaseProvider.get());
    return instance;
  }

  /**
   * Collects the single module the root needs. The other setters accept a module only to check it
   * for null.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once with NullPointerException instead of waiting for build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder userModule(UserModule userModule) {
      // The argument is discarded, yet passing null still throws NullPointerException, as in each
      // of the ignored module setters below.
      Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder authorizationModule(AuthorizationModule authorizationModule) {
      Preconditions.checkNotNull(authorizationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder prefsModule(PrefsModule prefsModule) {
      Preconditions.checkNotNull(prefsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder httpClientModule(HttpClientModule httpClientModule) {
      Preconditions.checkNotNull(httpClientModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder gsonConverterProvider(GsonConverterProvider gsonConverterProvider) {
      Preconditions.checkNotNull(gsonConverterProvider);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder documentsModule(com.norvino.skydoc.dagger.application.modules.DocumentsModule documentsModule) {
      Preconditions.checkNotNull(documentsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder installManagersModule(InstallManagersModule installManagersModule) {
      Preconditions.checkNotNull(installManagersModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder utilsModule(UtilsModule utilsModule) {
      Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set, so no component exists without
      // a source for the context.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each build() call constructs a separate component with its own set of single instances.
      // Two components built from one builder share the module object but none of the objects
      // built from it.
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * An inner, non-static class. It reads root provider fields directly through its enclosing
   * DaggerAppComponent, and the documents and menu components nested in it reach them the same
   * way.
   */
  private final class MainComponentImpl implements MainComponent {
    private Provider<MainRouter> provideMainRouterProvider;

    private Provider<MainPresenter> provideMainPresenterProvider;

    private MainComponentImpl(MainModule mainModuleParam) {
      initialize(mainModuleParam);
    }

    /**
     * Assigns the router before the presenter, because the presenter factory receives the router
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainModule mainModuleParam) {
      // The router is created from the MainModule instance the caller passed to addMainComponent.
      this.provideMainRouterProvider = DoubleCheck.provider(MainModule_ProvideMainRouterFactory.create(mainModuleParam));
      // The presenter receives this component's router provider, so the router it holds is the
      // same object that is injected into MainActivity below.
      this.provideMainPresenterProvider = DoubleCheck.provider(MainModule_ProvideMainPresenterFactory.create(mainModuleParam, provideGetUserUseCaseProvider, provideAuthorizationManagerProvider, provideAuthorizationInterceptorProvider, provideMainRouterProvider, provideCredentialsDataSourceProvider));
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public DocumentsComponent addDocumentsComponent() {
      // Takes no module. Each call returns a new documents component that builds its own module
      // and presenters.
      return new DocumentsComponentImpl();
    }

    @Override
    public MenuComponent addMenuComponent(MenuModule module) {
      Preconditions.checkNotNull(module);
      return new MenuComponentImpl(module);
    }

    /**
     * Sets the presenter, the router and the shared credentials source on an existing activity.
     * The qualified DaggerAppComponent.this names the same root field that other nested classes
     * reach without qualification.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, provideMainPresenterProvider.get());
      MainActivity_MembersInjector.injectMainRouter(instance, provideMainRouterProvider.get());
      MainActivity_MembersInjector.injectCredentialsDataSource(instance, DaggerAppComponent.this.provideCredentialsDataSourceProvider.get());
      return instance;
    }

    /**
     * Its own providers give one instance per object of this class. The router, stores, file
     * manager, install manager and sync use case it passes on come from the root and are shared
     * across every documents component.
     */
    private final class DocumentsComponentImpl implements DocumentsComponent {
      /**
       * This is the screen-level DocumentsModule from the documents package, not the
       * application-level one the builder names with its full package. No caller supplies it, so
       * it is always the default instance.
       */
      private final DocumentsModule documentsModule = new DocumentsModule();

      private Provider<SearchDocumentsUseCase> provideSearchDocumentsUseCaseProvider;

      private Provider<DocumentsPresenter> provideDocumentsPresenterProvider;

      private Provider<FilesInfoPresenter> provideFilesInfoPresenterProvider;

      private DocumentsComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The search use case depends only on the module, so it is assigned first and then handed
        // to the documents presenter.
        this.provideSearchDocumentsUseCaseProvider = DoubleCheck.provider(DocumentsModule_ProvideSearchDocumentsUseCaseFactory.create(documentsModule));
        this.provideDocumentsPresenterProvider = DoubleCheck.provider(DocumentsModule_ProvideDocumentsPresenterFactory.create(documentsModule, provideContextProvider, provideDocumentsRouterProvider, provideDocumentsLocalDataSourceProvider, provideFileManagerProvider, provideDocumentsInstallManagerProvider, provideSearchDocumentsUseCaseProvider, provideSyncDocumentsUseCaseProvider));
        // Shares the context, router, file manager and install manager with the documents
        // presenter, but not the search or sync use cases.
        this.provideFilesInfoPresenterProvider = DoubleCheck.provider(DocumentsModule_ProvideFilesInfoPresenterFactory.create(documentsModule, provideContextProvider, provideDocumentsRouterProvider, provideFileManagerProvider, provideDocumentsInstallManagerProvider));
      }

      @Override
      public void inject(DocumentsFragment fragment) {
        injectDocumentsFragment(fragment);
      }

      @Override
      public void inject(FilesInfoFragment fragment) {
        injectFilesInfoFragment(fragment);
      }

      @Override
      public PdfComponent addPdfComponent(PdfModule module) {
        // A null module throws NullPointerException. Otherwise each call returns a new PDF
        // component.
        Preconditions.checkNotNull(module);
        return new PdfComponentImpl(module);
      }

      private DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
        // Injecting two DocumentsFragment instances from one component gives both the same
        // presenter object. A separate presenter needs a new documents component.
        DocumentsFragment_MembersInjector.injectPresenter(instance, provideDocumentsPresenterProvider.get());
        return instance;
      }

      private FilesInfoFragment injectFilesInfoFragment(FilesInfoFragment instance) {
        FilesInfoFragment_MembersInjector.injectPresenter(instance, provideFilesInfoPresenterProvider.get());
        return instance;
      }

      /**
       * Nested inside the documents component, but its bindings use only its own module and root
       * providers.
       */
      private final class PdfComponentImpl implements PdfComponent {
        private Provider<PdfRouter> providePdfRouterProvider;

        private Provider<PdfPresenter> providePdfPresenterProvider;

        private Provider<BookmarksPresenter> provideBookmarksPresenterProvider;

        private PdfComponentImpl(PdfModule pdfModuleParam) {
          initialize(pdfModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PdfModule pdfModuleParam) {
          // The router comes from the PDF module plus the root context.
          this.providePdfRouterProvider = DoubleCheck.provider(PdfModule_ProvidePdfRouterFactory.create(pdfModuleParam, provideContextProvider));
          // Takes the router assigned above, so it must follow it. The attributes store is the
          // same root instance that the document stores, the sync use case and the install manager
          // use.
          this.providePdfPresenterProvider = DoubleCheck.provider(PdfModule_ProvidePdfPresenterFactory.create(pdfModuleParam, providePdfRouterProvider, provideAttributesLocalDataSourceProvider));
          // Shares the attributes store with the PDF presenter but does not take the router.
          this.provideBookmarksPresenterProvider = DoubleCheck.provider(PdfModule_ProvideBookmarksPresenterFactory.create(pdfModuleParam, provideAttributesLocalDataSourceProvider));
        }

        @Override
        public void inject(PdfFragment fragment) {
          injectPdfFragment(fragment);
        }

        @Override
        public void inject(BookmarksFragment fragment) {
          injectBookmarksFragment(fragment);
        }

        private PdfFragment injectPdfFragment(PdfFragment instance) {
          // Both PDF fragment kinds get their presenter from memoized providers, so repeated
          // injections from one PDF component share a presenter.
          PdfFragment_MembersInjector.injectPresenter(instance, providePdfPresenterProvider.get());
          return instance;
        }

        private BookmarksFragment injectBookmarksFragment(BookmarksFragment instance) {
          BookmarksFragment_MembersInjector.injectPresenter(instance, provideBookmarksPresenterProvider.get());
          return instance;
        }
      }
    }

    /**
     * Built from a MenuModule. It holds the menu router and presenters and can create help
     * components.
     */
    private final class MenuComponentImpl implements MenuComponent {
      private Provider<MenuRouter> provideMenuRouterProvider;

      private Provider<MenuPresenter> provideMenuPresenterProvider;

      private Provider<AccountPresenter> provideAccountPresenterProvider;

      private MenuComponentImpl(MenuModule menuModuleParam) {
        initialize(menuModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MenuModule menuModuleParam) {
        this.provideMenuRouterProvider = DoubleCheck.provider(MenuModule_ProvideMenuRouterFactory.create(menuModuleParam, provideContextProvider));
        // Takes the router provider assigned on the line above, so the two lines cannot be
        // swapped.
        this.provideMenuPresenterProvider = DoubleCheck.provider(MenuModule_ProvideMenuPresenterFactory.create(menuModuleParam, provideContextProvider, provideMenuRouterProvider));
        // Besides the module, takes four root bindings. The authorization manager, detach use case
        // and clear use case are the same instances LoginPresenter receives.
        this.provideAccountPresenterProvider = DoubleCheck.provider(MenuModule_ProvideAccountPresenterFactory.create(menuModuleParam, provideGetUserUseCaseProvider, provideAuthorizationManagerProvider, provideDetachDeviceUseCaseProvider, provideClearUserDataUseCaseProvider));
      }

      @Override
      public void inject(MenuFragment fragment) {
        injectMenuFragment(fragment);
      }

      @Override
      public void inject(AccountFragment fragment) {
        injectAccountFragment(fragment);
      }

      @Override
      public HelpComponent addHelpComponent() {
        // Takes no module. Each call makes a new help component with its own default HelpModule,
        // manual store and install manager.
        return new HelpComponentImpl();
      }

      private MenuFragment injectMenuFragment(MenuFragment instance) {
        MenuFragment_MembersInjector.injectPresenter(instance, provideMenuPresenterProvider.get());
        return instance;
      }

      private AccountFragment injectAccountFragment(AccountFragment instance) {
        AccountFragment_MembersInjector.injectPresenter(instance, provideAccountPresenterProvider.get());
        return instance;
      }

      private final class HelpComponentImpl implements HelpComponent {
        /**
         * Always the default instance, because no caller supplies a HelpModule.
         */
        private final HelpModule helpModule = new HelpModule();

        private Provider<ManualLocalDataSource> provideManualLocalDataSourceProvider;

        private Provider<ManualInstallManager> provideManualInstallManagerProvider;

        private Provider<HelpPresenter> provideHelpPresenterProvider;

        private HelpComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The manual store shares the root file manager object used by the document presenters
          // and the sync use case.
          this.provideManualLocalDataSourceProvider = DoubleCheck.provider(HelpModule_ProvideManualLocalDataSourceFactory.create(helpModule, provideFileManagerProvider));
          // Combines the manual API, the manual store above and the shared download manager, so
          // the store must be assigned first.
          this.provideManualInstallManagerProvider = DoubleCheck.provider(HelpModule_ProvideManualInstallManagerFactory.create(helpModule, provideManualApiProvider, provideManualLocalDataSourceProvider, provideMultipleFileDownloadManagerProvider));
          // Receives this component's store and install manager, so the presenter and the install
          // manager hold the same store object.
          this.provideHelpPresenterProvider = DoubleCheck.provider(HelpModule_ProvideHelpPresenterFactory.create(helpModule, provideContextProvider, provideManualLocalDataSourceProvider, provideManualInstallManagerProvider));
        }

        @Override
        public void inject(HelpFragment fragment) {
          injectHelpFragment(fragment);
        }

        private HelpFragment injectHelpFragment(HelpFragment instance) {
          // Gives every HelpFragment injected from one help component the same memoized presenter.
          HelpFragment_MembersInjector.injectPresenter(instance, provideHelpPresenterProvider.get());
          return instance;
        }
      }
    }
  }
}
