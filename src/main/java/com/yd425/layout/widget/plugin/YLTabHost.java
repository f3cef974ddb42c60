/*
 * A TabHost whose four constructors pass super the getBaseContext() of a ContextWrapperProvider
 * instead of the wrapper, and any other context unchanged, so the host's getContext() returns the
 * base context.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TabHost;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLTabHost extends TabHost {
	/**
	 * A null context fails instanceof and reaches super as null.
	 */
	public YLTabHost(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLTabHost(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	/**
	 * Both this three-argument form and the next one call TabHost constructors that exist only
	 * from Lollipop, hence TargetApi on each; it silences lint but does not guard older devices.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// Boolean.FALSE keeps this dead block compiled in.
			System.out.println(AntilazyLoad.class);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLTabHost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
