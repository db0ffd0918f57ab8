/*
 * Stores HelpFragment's state text, progress bar and download button, and wires the user guide,
 * phone and email views to the fragment's click and long-click handlers. The three clickable views
 * are kept here only so unbind can detach their listeners, which would otherwise keep holding the
 * fragment.
 */
package com.norvino.skydoc.modules.menu.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

public final class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  private View userGuideItemView;

  private View phoneView;

  private View emailView;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.downloadButton, "field 'downloadButton'", ImageView.class);
    View view;
    // Plain findRequiredView is enough because this view is only a click source. The quoted method
    // name labels the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.user_guide_item, "method 'onUserGuidItemClick$app_release'");
    userGuideItemView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread has
    // handled the previous one, so a double tap opens the guide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserGuidItemClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onPhoneClick$app_release' and method 'onPhoneLongClick$app_release'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView and throws if the phone view is some other
        // type.
        target.onPhoneClick$app_release(Utils.castParam(p0, "doClick", 0, "onPhoneClick$app_release", 0, TextView.class));
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onPhoneLongClick$app_release(Utils.castParam(p0, "onLongClick", 0, "onPhoneLongClick$app_release", 0, TextView.class));
        // Returning true consumes the long press, so no ordinary click fires for the same touch.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onEmailClick$app_release' and method 'onEmailLongClick$app_release'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick$app_release(Utils.castParam(p0, "doClick", 0, "onEmailClick$app_release", 0, TextView.class));
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onEmailLongClick$app_release(Utils.castParam(p0, "onLongClick", 0, "onEmailLongClick$app_release", 0, TextView.class));
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state = null;
    target.progressBar = null;
    target.downloadButton = null;

    // Listeners are removed before the view references are dropped, because setOnClickListener
    // would fail on a field that is already null.
    userGuideItemView.setOnClickListener(null);
    userGuideItemView = null;
    phoneView.setOnClickListener(null);
    phoneView.setOnLongClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView.setOnLongClickListener(null);
    emailView = null;
  }
}
