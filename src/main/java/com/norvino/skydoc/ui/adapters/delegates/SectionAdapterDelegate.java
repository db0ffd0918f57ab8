/*
 * Supplies section-title rows to a delegation adapter: isForViewType claims every Section item,
 * onCreateViewHolder picks one of three title layouts from the size chosen at construction, and
 * the holder writes the section's title into its TextView. The size is fixed for each delegate
 * instance.
 */
package com.norvino.skydoc.ui.adapters.delegates;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;

import com.norvino.skydoc.R;
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate;
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder;
import com.norvino.skydoc.ui.adapters.items.Section;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Delegate for {@link Section} items, that typically used as title.
 */
public class SectionAdapterDelegate extends BaseAdapterDelegate<Section> {

	public static final int DEFAULT = 0;
	public static final int MEDIUM = 1;
	public static final int LARGE = 2;
	@Type
	private final int sectionType;

	/**
	 * List section type, which specify sizes of the title.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({DEFAULT, MEDIUM, LARGE})
	public @interface Type {
	}

	public SectionAdapterDelegate() {
		this(DEFAULT);
	}

	/**
	 * @param sectionType sections font size
	 */
	public SectionAdapterDelegate(@Type int sectionType) {
		this.sectionType = sectionType;
	}

	@Override protected boolean isForViewType(Object item) {
		return item instanceof Section;
	}

	@Override
	protected BaseViewHolder<Section> onCreateViewHolder(ViewGroup parent) {
		// Only DEFAULT, MEDIUM and LARGE are handled. Since @Type is only a source annotation, any
		// other int is accepted by the constructor and fails here, when the first holder is
		// created.
		switch (sectionType) {
			case DEFAULT:
				return new Holder(parent, R.layout.item_section_default);
			case MEDIUM:
				return new Holder(parent, R.layout.item_section_medium);
			case LARGE:
				return new Holder(parent, R.layout.item_section_large);
			default:
				throw new IllegalStateException("Unsupported list section type");
		}
	}

	class Holder extends BaseViewHolder<Section> {

		private TextView section;

		public Holder(ViewGroup parent, @LayoutRes int layout) {
			super(parent, layout);
			// The cast requires each of the three layouts to have a TextView as its root view.
			section = (TextView) itemView;
		}

		@Override public void bind(Section object) {
			// A resource id of 0 means there is no resource title. A string title is applied
			// second and wins, and with neither set the view keeps its previous text.
			if (object.getTitle() != 0) section.setText(object.getTitle());
			if (object.getTitleStr() != null) section.setText(object.getTitleStr());
		}
	}
}
