/*
 * A RelativeLayout whose four constructors each trade a ContextWrapperProvider for its
 * getBaseContext() before super runs, so the layout's getContext() is that base context; other
 * contexts pass as given.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLRelativeLayout extends RelativeLayout {
	/**
	 * A null context fails the instanceof test and is passed to super as null; the cast is reached
	 * only for a ContextWrapperProvider.
	 */
	public YLRelativeLayout(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRelativeLayout(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// Boolean.FALSE is read from a field at run time, so javac keeps this block where it
			// would drop if (false).
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * TargetApi hides the lint check only; on platforms before Lollipop the four-argument super
	 * constructor is absent.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
