/*
 * Supplies NetworkConnectionManager objects by passing a Context from its provider to the static
 * UtilsModule.provideNetworkConnectionManager. Like the other utility factories, it keeps only the
 * Context provider, since a static call needs no module instance.
 */
package com.norvino.skydoc.dagger.utils;

import android.content.Context;

import com.norvino.skydoc.network.NetworkConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideNetworkConnectionManagerFactory
    implements Factory<NetworkConnectionManager> {
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideNetworkConnectionManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionManager get() {
    // Each call reads the Context provider again and runs the module method again; nothing is
    // cached here.
    return provideNetworkConnectionManager(contextProvider.get());
  }

  public static UtilsModule_ProvideNetworkConnectionManagerFactory create(
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideNetworkConnectionManagerFactory(contextProvider);
  }

  public static NetworkConnectionManager provideNetworkConnectionManager(
      Context context) {
    return Preconditions.checkNotNull(
        UtilsModule.provideNetworkConnectionManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
