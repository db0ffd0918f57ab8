/*
 * Holds the app-wide Dagger graph and the nested subcomponents built from it, all kept in the
 * companion for the life of the process. onCreate builds the root AppComponent, and screens then
 * create child components through the companion's add functions and drop them with the clear
 * functions. The children form two chains, main to documents to pdf and main to menu to help. Each
 * add call reads its parent's stored component, so a parent must be added before its children.
 */
package com.norvino.skydoc.application

import android.app.Application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norvino.skydoc.dagger.application.AppComponent
import com.norvino.skydoc.dagger.application.AppModule
import com.norvino.skydoc.dagger.application.DaggerAppComponent
import com.norvino.skydoc.dagger.documents.DocumentsComponent
import com.norvino.skydoc.dagger.documents.pdf.PdfComponent
import com.norvino.skydoc.dagger.documents.pdf.PdfModule
import com.norvino.skydoc.dagger.main.MainComponent
import com.norvino.skydoc.dagger.main.MainModule
import com.norvino.skydoc.dagger.menu.MenuComponent
import com.norvino.skydoc.dagger.menu.MenuModule
import com.norvino.skydoc.dagger.menu.manual.HelpComponent
import com.norvino.skydoc.utils.DeviceInfoProvider

class SkyDocApp : Application() {
    companion object {
        const val APPLICATION_NAME = "SkyDoc"
        const val APPLICATION_PLATFORM = "Android"

        /**
         * Set only by initDagger during onCreate; reading it earlier, for example by calling
         * addMainComponent before the Application is created, throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appComponent: AppComponent
            private set

        var mainComponent: MainComponent? = null
            private set
        var documentsComponent: DocumentsComponent? = null
            private set
        var pdfComponent: PdfComponent? = null
            private set
        var menuComponent: MenuComponent? = null
            private set
        var helpComponent: HelpComponent? = null
            private set

        fun addMainComponent(mainModule: MainModule): MainComponent {
            return appComponent.addMainComponent(mainModule).also {
                mainComponent = it
            }
        }

        fun clearMainComponent() {
            mainComponent = null
        }

        /**
         * Throws IllegalStateException when no main component is stored, either because
         * addMainComponent was never called or because clearMainComponent ran since then; each
         * later add function keeps the same rule with its own parent.
         */
        fun addDocumentsComponent(): DocumentsComponent {
            return mainComponent?.addDocumentsComponent()?.also {
                documentsComponent = it
            } ?: throw IllegalStateException()
        }

        /**
         * Only this field is reset; a pdfComponent built from it stays stored until
         * clearPdfComponent is called.
         */
        fun clearDocumentsComponent() {
            documentsComponent = null
        }

        fun addPdfComponent(pdfModule: PdfModule): PdfComponent {
            return documentsComponent?.addPdfComponent(pdfModule)?.also {
                pdfComponent = it
            } ?: throw IllegalStateException()
        }

        fun clearPdfComponent() {
            pdfComponent = null
        }

        fun addMenuComponent(menuModule: MenuModule): MenuComponent {
            return mainComponent?.addMenuComponent(menuModule)?.also {
                menuComponent = it
            } ?: throw IllegalStateException()
        }

        fun clearMenuComponent() {
            menuComponent = null
        }

        fun addHelpComponent(): HelpComponent {
            return menuComponent?.addHelpComponent()?.also {
                helpComponent = it
            } ?: throw IllegalStateException()
        }

        fun clearHelpComponent() {
            helpComponent = null
        }
    }

    override fun onCreate() {
        super.onCreate()

        DeviceInfoProvider.initialize(this)

        initCrashlytics()
        initDagger()
    }

    private fun initDagger() {
        // Passes this Application into AppModule, and the built component is kept in the companion
        // for the lifetime of the process.
        appComponent = DaggerAppComponent
            .builder()
            .appModule(AppModule(this))
            .build()
    }

    private fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
