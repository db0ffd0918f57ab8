/*
 * Builds SyncronizatinoPrefs objects for Dagger. The factory stores a Context provider, and each
 * get() call pulls a Context from it and passes it through newInstance to the constructor, so each
 * call yields a fresh instance.
 */
package com.norvino.skydoc.data.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncronizatinoPrefs_Factory implements Factory<SyncronizatinoPrefs> {
  private final Provider<Context> contextProvider;

  public SyncronizatinoPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncronizatinoPrefs get() {
    return newInstance(contextProvider.get());
  }

  public static SyncronizatinoPrefs_Factory create(Provider<Context> contextProvider) {
    return new SyncronizatinoPrefs_Factory(contextProvider);
  }

  public static SyncronizatinoPrefs newInstance(Context context) {
    return new SyncronizatinoPrefs(context);
  }
}
