/*
 * A ProgressBar built through four constructors that each replace a ContextWrapperProvider with
 * its getBaseContext() before calling super, so the bar's getContext() yields the base context;
 * other contexts go through untouched.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLProgressBar extends ProgressBar {
	public YLProgressBar(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * This is the form LayoutInflater uses for XML; the attributes reach ProgressBar unchanged,
	 * and only the context differs.
	 */
	public YLProgressBar(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// The dead branch survives compilation because Boolean.FALSE is unboxed at run time.
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Only valid on Lollipop and later, since the matching ProgressBar constructor does not exist
	 * earlier; TargetApi suppresses lint alone.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
