/*
 * An ImageView that swaps a ContextWrapperProvider for its base context in every constructor, then
 * adds setCustomImageResource, which loads drawables through ResourceHelper using that swapped
 * context rather than through the view's own getResources().
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yd425.layout.resource.ContextWrapperProvider;
import com.yd425.layout.resource.ResourceHelper;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLImageView extends ImageView {
	public YLImageView(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageView(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Needs Lollipop at run time; the annotation just mutes lint.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Looks resId up in the Resources that ResourceHelper returns for getContext(), which after
	 * construction is the base context, not a wrapper; an id missing from those Resources makes
	 * getDrawable throw Resources.NotFoundException, and no image is set.
	 */
	public void setCustomImageResource(int resId) {
		setImageDrawable(ResourceHelper.getResources(getContext()).getDrawable(resId));
	}
}
