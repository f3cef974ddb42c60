/*
 * An ImageSwitcher whose two constructors hand super the base context of a ContextWrapperProvider
 * instead of the wrapper, so getContext() returns that base context; other contexts, null
 * included, pass as given.
 */
package com.yd425.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLImageSwitcher extends ImageSwitcher {
	public YLImageSwitcher(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * This is the form used by layout inflation; the attribute set goes to super untouched, and
	 * only the context is swapped.
	 */
	public YLImageSwitcher(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
