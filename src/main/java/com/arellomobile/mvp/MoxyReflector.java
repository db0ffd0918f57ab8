/*
 * Maps classes to ready objects in three static tables that are filled once, when the class loads.
 * One maps a presenter class to a provider of its view state, one maps a view class to its list of
 * presenter binders, and one maps a strategy class to a single strategy instance. Lookups are
 * plain map reads, so a class that is not registered gives null rather than an exception. Only the
 * static block writes these private maps, so every caller asking for a strategy class shares the
 * same instance.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.norvino.skydoc.modules.documents.DocumentsFragment;
import com.norvino.skydoc.modules.documents.DocumentsFragment$$PresentersBinder;
import com.norvino.skydoc.modules.documents.DocumentsPresenter;
import com.norvino.skydoc.modules.documents.DocumentsPresenter$$ViewStateProvider;
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoFragment;
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoFragment$$PresentersBinder;
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoPresenter;
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoPresenter$$ViewStateProvider;
import com.norvino.skydoc.modules.login.LoginActivity;
import com.norvino.skydoc.modules.login.LoginActivity$$PresentersBinder;
import com.norvino.skydoc.modules.login.LoginPresenter;
import com.norvino.skydoc.modules.login.LoginPresenter$$ViewStateProvider;
import com.norvino.skydoc.modules.main.MainActivity;
import com.norvino.skydoc.modules.main.MainActivity$$PresentersBinder;
import com.norvino.skydoc.modules.main.MainPresenter;
import com.norvino.skydoc.modules.main.MainPresenter$$ViewStateProvider;
import com.norvino.skydoc.modules.menu.MenuFragment;
import com.norvino.skydoc.modules.menu.MenuFragment$$PresentersBinder;
import com.norvino.skydoc.modules.menu.MenuPresenter;
import com.norvino.skydoc.modules.menu.MenuPresenter$$ViewStateProvider;
import com.norvino.skydoc.modules.menu.account.AccountFragment;
import com.norvino.skydoc.modules.menu.account.AccountFragment$$PresentersBinder;
import com.norvino.skydoc.modules.menu.account.AccountPresenter;
import com.norvino.skydoc.modules.menu.account.AccountPresenter$$ViewStateProvider;
import com.norvino.skydoc.modules.menu.help.HelpFragment;
import com.norvino.skydoc.modules.menu.help.HelpFragment$$PresentersBinder;
import com.norvino.skydoc.modules.menu.help.HelpPresenter;
import com.norvino.skydoc.modules.menu.help.HelpPresenter$$ViewStateProvider;
import com.norvino.skydoc.modules.pdf.PdfFragment;
import com.norvino.skydoc.modules.pdf.PdfFragment$$PresentersBinder;
import com.norvino.skydoc.modules.pdf.PdfPresenter;
import com.norvino.skydoc.modules.pdf.PdfPresenter$$ViewStateProvider;
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksFragment;
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksFragment$$PresentersBinder;
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksPresenter;
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksPresenter$$ViewStateProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry that Moxy's annotation processor would generate: the view state of each presenter,
 * the presenter binders of each view and one shared instance of each state strategy.
 */
public final class MoxyReflector {
  /**
   * Holds providers, not view states: getViewState asks the matching provider again on each call.
   */
  private static final Map<Class<?>, ViewStateProvider> sViewStateProviders = new HashMap<>();
  /**
   * Keyed by the activity or fragment class; each value comes from Arrays.asList, so it has a
   * fixed size and cannot be added to or removed from.
   */
  private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
  /**
   * Keyed by strategy class; the value is the one instance made at class load, returned to every
   * caller that asks for that class.
   */
  private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

  static {
    // Nine presenters are registered; a presenter missing from this block yields null from
    // getViewState.
    sViewStateProviders.put(DocumentsPresenter.class, new DocumentsPresenter$$ViewStateProvider());
    sViewStateProviders.put(FilesInfoPresenter.class, new FilesInfoPresenter$$ViewStateProvider());
    sViewStateProviders.put(LoginPresenter.class, new LoginPresenter$$ViewStateProvider());
    sViewStateProviders.put(MainPresenter.class, new MainPresenter$$ViewStateProvider());
    sViewStateProviders.put(MenuPresenter.class, new MenuPresenter$$ViewStateProvider());
    sViewStateProviders.put(AccountPresenter.class, new AccountPresenter$$ViewStateProvider());
    sViewStateProviders.put(HelpPresenter.class, new HelpPresenter$$ViewStateProvider());
    sViewStateProviders.put(PdfPresenter.class, new PdfPresenter$$ViewStateProvider());
    sViewStateProviders.put(BookmarksPresenter.class, new BookmarksPresenter$$ViewStateProvider());

    // Each view maps to a list holding exactly one binder; the explicit Object type argument makes
    // Arrays.asList return List<Object>, matching the map's value type.
    sPresenterBinders.put(DocumentsFragment.class, Arrays.<Object>asList(new DocumentsFragment$$PresentersBinder()));
    sPresenterBinders.put(FilesInfoFragment.class, Arrays.<Object>asList(new FilesInfoFragment$$PresentersBinder()));
    sPresenterBinders.put(LoginActivity.class, Arrays.<Object>asList(new LoginActivity$$PresentersBinder()));
    sPresenterBinders.put(MainActivity.class, Arrays.<Object>asList(new MainActivity$$PresentersBinder()));
    sPresenterBinders.put(MenuFragment.class, Arrays.<Object>asList(new MenuFragment$$PresentersBinder()));
    sPresenterBinders.put(AccountFragment.class, Arrays.<Object>asList(new AccountFragment$$PresentersBinder()));
    sPresenterBinders.put(HelpFragment.class, Arrays.<Object>asList(new HelpFragment$$PresentersBinder()));
    sPresenterBinders.put(PdfFragment.class, Arrays.<Object>asList(new PdfFragment$$PresentersBinder()));
    sPresenterBinders.put(BookmarksFragment.class, Arrays.<Object>asList(new BookmarksFragment$$PresentersBinder()));

    // Five strategies, each created once here; a strategy class without a line here makes
    // getStrategy return null for it.
    sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
    sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
    sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
    sStrategies.put(SingleStateStrategy.class, new SingleStateStrategy());
    sStrategies.put(SkipStrategy.class, new SkipStrategy());
  }

  /**
   * Matches only the exact class given, since Class keys compare by identity; a subclass of a
   * registered presenter finds no provider.
   */
  public static Object getViewState(Class<?> presenterClass) {
    ViewStateProvider viewStateProvider = sViewStateProviders.get(presenterClass);
    // Null when the class is not registered; otherwise whatever the provider's getViewState
    // returns on this call.
    return viewStateProvider == null ? null : viewStateProvider.getViewState();
  }

  /**
   * Returns the stored list itself or null; for example, MainActivity.class gives the one-element
   * list holding a MainActivity$$PresentersBinder.
   */
  public static List<Object> getPresenterBinders(Class<?> delegated) {
    return sPresenterBinders.get(delegated);
  }

  /**
   * Same exact-class lookup; returns the shared instance made in the static block, or null.
   */
  public static Object getStrategy(Class<?> strategyClass) {
    return sStrategies.get(strategyClass);
  }
}
