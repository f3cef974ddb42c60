/*
 * An OverScroller, which computes scroll positions rather than drawing, whose four constructors
 * give super the base context of a ContextWrapperProvider instead of the wrapper; the
 * interpolator, bounce coefficients and flywheel flag pass through unchanged.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class YLOverScroller extends OverScroller {
	public YLOverScroller(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The interpolator is handed to OverScroller as is; no null check happens here.
	 */
	public YLOverScroller(Context context, Interpolator interpolator) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, interpolator);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLOverScroller(Context context, Interpolator interpolator, float bounceCoefficientX, float bounceCoefficientY) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, interpolator, bounceCoefficientX, bounceCoefficientY);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * With flywheel true, OverScroller lets a fling started during a running fling build on its
	 * velocity; this class forwards the flag without reading it.
	 */
	public YLOverScroller(Context context, Interpolator interpolator, float bounceCoefficientX, float bounceCoefficientY, boolean flywheel) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, interpolator, bounceCoefficientX, bounceCoefficientY, flywheel);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// Boolean.FALSE is a field, not a constant expression, so the compiler keeps this
			// branch even though it is skipped at run time.
			System.out.println(AntilazyLoad.class);
		}
	}
}
