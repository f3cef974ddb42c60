/*
 * A QuickContactBadge whose constructors all give super the base context pulled from a
 * ContextWrapperProvider, so getContext() inside the badge returns that base context; any other
 * context, null included, passes unchanged.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.QuickContactBadge;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLQuickContactBadge extends QuickContactBadge {
	/**
	 * The conditional is evaluated within the super argument, since Java allows nothing before
	 * super(...); it casts only after instanceof succeeds.
	 */
	public YLQuickContactBadge(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLQuickContactBadge(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLQuickContactBadge(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// Unlike a literal false, Boolean.FALSE keeps this block and its class reference in
			// the compiled code.
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Lint is silenced here, but the four-argument QuickContactBadge constructor only exists from
	 * Lollipop.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLQuickContactBadge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
