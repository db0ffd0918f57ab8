/*
 * Provides app-wide singletons built from the injected Context. Because this is a Kotlin object
 * with @JvmStatic methods, Dagger calls the providers statically, without a module instance.
 */
package com.norvino.skydoc.dagger.utils

import android.content.Context

import com.norvino.skydoc.network.NetworkConnectionManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object UtilsModule {
  @Provides
  @Singleton
  @JvmStatic
  fun provideDisplayUtils(context: Context): DisplayUtils {
    return DisplayUtils(context)
  }

  @Provides
  @Singleton
  @JvmStatic
  fun provideFileManager(context: Context): FileManager {
    // The FileManager root is the app's internal files directory, which the FileManager
    // constructor creates.
    return FileManager(context.filesDir)
  }

  @Provides
  @Singleton
  @JvmStatic
  fun provideNetworkConnectionManager(context: Context): NetworkConnectionManager {
    return NetworkConnectionManager(context)
  }
}
