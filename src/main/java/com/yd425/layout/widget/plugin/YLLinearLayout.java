/*
 * A LinearLayout whose four constructors each pass super the getBaseContext() of a
 * ContextWrapperProvider, or any other context unchanged, so the layout's getContext() returns the
 * base context rather than the wrapper.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLLinearLayout extends LinearLayout {
	public YLLinearLayout(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLLinearLayout(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * defStyle is forwarded as the default style attribute; only the context argument is altered.
	 */
	public YLLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// Because Boolean.FALSE is a field read rather than a constant, javac cannot remove
			// this dead branch, so AntilazyLoad stays referenced in the bytecode.
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Calls the Lollipop-only four-argument super constructor; the annotation only suppresses the
	 * lint warning.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
