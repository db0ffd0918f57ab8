/*
 * Connects a file row's holder to the views in its item layout and later releases them. The
 * constructor looks up each of the seven views by id inside the row view and stores it in the
 * matching holder field. unbind then clears those fields.
 */
package com.norvino.skydoc.ui.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvino.skydoc.R;

public final class FileAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private FileAdapterDelegate.ViewHolder target;

    public FileAdapterDelegate$ViewHolder_ViewBinding(FileAdapterDelegate.ViewHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another class. The
        // quoted text names the field in that error.
        target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.size = Utils.findRequiredViewAsType(view, R.id.size, "field 'size'", TextView.class);
        target.period = Utils.findRequiredViewAsType(view, R.id.period, "field 'period'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.percent = Utils.findRequiredViewAsType(view, R.id.percent, "field 'percent'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        FileAdapterDelegate.ViewHolder target = this.target;
        // Unbinding works only once: a second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the views so that this object no longer points at the
        // holder.
        this.target = null;
        target.icon = null;
        target.title = null;
        target.size = null;
        target.period = null;
        target.progressBar = null;
        target.percent = null;
        target.cancel = null;
    }
}
