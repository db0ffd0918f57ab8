/*
 * Drives the documents screen. On first attach it loads documents from the local source, hands
 * them to the router and shows the root list, then starts a server sync through onRefresh whether
 * or not the local read succeeded. The router holds the document list and the current document and
 * part. Every navigation call asks the router for the items to show and passes them to setData,
 * which also rebuilds the navigation bar. Search runs the search use case over the router's
 * documents and replaces the list until an empty query returns to the current level. attachView
 * must run before onFileClick, because it fills the task map that the click checks.
 */
package com.norvino.skydoc.modules.documents

import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.InjectViewState
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource
import com.norvino.skydoc.domain.documents.SearchDocumentsUseCase
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCase
import com.norvino.skydoc.extensions.documents.unloadedFiles
import com.norvino.skydoc.extensions.rx.wrapInAsyncTask
import com.norvino.skydoc.installmanagers.DocumentsInstallManager
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.documents.DocumentListItem
import com.norvino.skydoc.models.documents.ui.DocFileUi
import com.norvino.skydoc.models.documents.ui.NavDocDisplayable
import com.norvino.skydoc.ui.OnCloseDialogListener
import com.norvino.skydoc.ui.adapters.items.NavigationItem
import com.norvino.skydoc.utils.NetworkUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@InjectViewState
class DocumentsPresenter(private val context: Context,
										private val documentsRouter: DocumentsRouter,
										private val documentsLocalDataSource: DocumentsLocalDataSource,
										private val fileManager: FileManager,
										private val installManager: DocumentsInstallManager,
										private val searchDocumentsUseCase: SearchDocumentsUseCase,
										private val refreshDocumentsUseCase: SyncDocumentsUseCase) : BasePresenter<DocumentsView>(),
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Disposed at the start of each executeQuery call, so only the latest query can deliver
	 * results.
	 */
	private var searchDisposable: Disposable? = null
	/**
	 * Disposed at the start of each onRefresh, so an older sync cannot set data after a newer one
	 * has begun.
	 */
	private var refreshDisposable: Disposable? = null
	/**
	 * Keyed by uuid and set in attachView, so onFileClick must not run before a view has been
	 * attached.
	 */
	private lateinit var downloadsTasks: Map<String, Observable<ObservableTask.State>>

	override fun onFirstViewAttach() {
		viewState.setProgressBarVisible(true)
		// doOnEvent stores the local list in the router even when it is empty. doFinally starts a
		// server sync on both success and error.
		fetchData()
				.doOnEvent { documents, _ ->
					documents?.let { documentsRouter.documents = it }
				}
				.doOnSuccess {
					viewState.setProgressBarVisible(false)
				}
				.doFinally {
					onRefresh()
				}
				.subscribe({
					// Resets the router to the root, so the first screen shows the document list.
					val data = documentsRouter.navigateToDocuments()
					setData(data)
				}, {
					viewState.showEmptyView()
				})
				.also { disposeOnDestroy(it) }
	}

	override fun attachView(view: DocumentsView) {
		super.attachView(view)
		// Re-read on each attach. This same map is what onFileClick checks for running tasks.
		downloadsTasks = installManager.getTasksStates()
		viewState.setTaskStates(downloadsTasks)
	}

	private fun fetchData(): Single<List<Document>> {
		// fromCallable defers the getAll read until subscription.
		return Single.fromCallable { documentsLocalDataSource.getAll() }.wrapInAsyncTask()
	}

	private fun setData(data: List<DocumentListItem>) {
		// The navigation bar is rebuilt before the list, even when the list is empty.
		setupNavigationBar()
		if (data.isEmpty()) {
			viewState.showEmptyView()
		} else {
			viewState.setData(data.map { it.displayableItem })
		}
	}

	private fun setupNavigationBar() {
		val navigationItems = arrayListOf<NavigationItem>()
		// The bar starts with the library entry. Document and then part are appended only when the
		// router holds them, so the bar has one to three entries.
		navigationItems.add(NavigationItem("library", "library"))
		documentsRouter.document?.let {
			navigationItems.add(NavigationItem(it.uuid, it.name))
		}
		documentsRouter.part?.let {
			navigationItems.add(NavigationItem(it.uuid, it.name))
		}
		viewState.setNavigationBar(navigationItems)
	}

	override fun onRefresh() {
		viewState.setRefreshProgressVisible(true)
		refreshDisposable?.dispose()
		// doOnEvent also runs on error, with null documents; the router then keeps its list.
		refreshDocumentsUseCase()
				.doOnEvent { documents, _ ->
					documents?.let { documentsRouter.documents = it }
					// The refresh indicator is hidden on success and on error; a dispose by the
					// next refresh leaves it to that one.
					viewState.setRefreshProgressVisible(false)
				}
				.doAfterSuccess {
					// Runs after the success consumer has set the data, using the router's freshly
					// synced documents.
					updateDownloadsMenuItemState()
				}
				.subscribe({
					// navigateToCurrent keeps the current document or part when it still exists in
					// the synced list.
					val data = documentsRouter.navigateToCurrent()
					setData(data)
				}, {
					viewState.showToast(R.string.error_load_data_from_server)
				})
				.also { refreshDisposable = disposeOnDestroy(it) }
	}

	private fun updateDownloadsMenuItemState() {
		// The menu item is shown only when at least one file in the router's documents is not yet
		// loaded.
		val unloadedFiles = unloadedFiles(documentsRouter.documents)
		val isDownloadsMenuItemVisible = unloadedFiles.isNotEmpty()
		viewState.setDownloadsMenuItemState(isDownloadsMenuItemVisible)
	}

	fun onNavigateToNextClick(item: NavDocDisplayable) {
		val data = documentsRouter.navigateToNext(item)
		setData(data)
	}

	fun onNavigateToClick(uuid: String) {
		val data = documentsRouter.navigateTo(uuid)
		setData(data)
	}

	fun onFileClick(fileUi: DocFileUi) {
		// A file that has an entry in the task map is neither opened nor installed again; the user
		// only gets a toast.
		if (downloadsTasks.containsKey(fileUi.uuid)) {
			viewState.showToast(R.string.delete_failure_cause_download_running)
			return
		}
		// The directory comes from the document and part uuids and is passed to both the viewer
		// and the installer.
		val fileDir = fileManager.getDocFileDir(fileUi.document.uuid, fileUi.part.uuid)
		fileUi.docFile.let { docFile ->
			if (docFile.isExist()) {
				viewState.openPdf(docFile, fileDir)
			} else {
				// A missing file is installed only when a connection is available; otherwise only
				// a toast is shown.
				if (NetworkUtils.isConnectionAvailable(context)) {
					installManager.install(docFile, fileDir)
				} else {
					viewState.showToast(R.string.network_connection_failure)
				}
			}
		}
	}

	fun cancel(uuid: String) {
		installManager.cancel(uuid)
	}

	fun executeQuery(query: String) {
		// Trimming and lowercasing make "  Report " and "report" the same query, and a query of
		// only spaces counts as empty.
		val cleanedQuery = query.trim().lowercase()

		searchDisposable?.dispose()

		if (cleanedQuery.isNotEmpty()) {
			Flowable.just(cleanedQuery)
					.debounce(300L, TimeUnit.SECONDS)
					.switchMap { searchDocumentsUseCase(it, documentsRouter.documents).toFlowable() }
					.wrapInAsyncTask()
					.subscribe { showSearchResult(it) }
					.also { searchDisposable = disposeOnDestroy(it) }
		} else {
			// An empty query leaves search mode and shows the router's current level again.
			val data = documentsRouter.navigateToCurrent()
			setData(data)
		}
	}

	private fun showSearchResult(result: List<DocumentListItem>) {
		val navigationItems = arrayListOf<NavigationItem>()
		// Search results span all documents, so the bar shows only the library entry.
		navigationItems.add(NavigationItem("library", "library"))
		viewState.setNavigationBar(navigationItems)

		if (result.isNotEmpty()) {
			viewState.setData(result.map { it.displayableItem })
		} else {
			viewState.showEmptyView()
		}
	}

	fun showFilesInfoDialog() {
		// The listener re-evaluates the downloads menu item when the dialog is closed.
		viewState.showFilesInfoDialog(documentsRouter.documents, object : OnCloseDialogListener {
			override fun invoke() {
				updateDownloadsMenuItemState()
			}
		})
	}

	fun handleBackPress(): Boolean {
		// Returns false at the root so the caller handles back itself. Otherwise it steps up one
		// level and consumes the event.
		return if (!documentsRouter.isRoot()) {
			val data = documentsRouter.navigateToPrev()
			setData(data)
			true
		} else false
	}
}
