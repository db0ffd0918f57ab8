/*
 * Dagger module that exposes the Context given to its constructor, with that Context's
 * AssetManager and Resources, as singletons.
 */
package com.norvino.skydoc.dagger.application

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule (private val context: Context){
    @Singleton
    @Provides
    fun provideContext(): Context {
        // Whatever Context the module was built with is what gets injected everywhere.
        return context
    }

    @Singleton
    @Provides
    fun provideAssets(): AssetManager {
        return context.assets
    }

    @Singleton
    @Provides
    fun provideResources(): Resources {
        return context.resources
    }
}
