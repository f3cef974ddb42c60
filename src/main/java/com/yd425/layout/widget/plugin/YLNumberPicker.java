/*
 * A NumberPicker that passes super the base context of a ContextWrapperProvider instead of the
 * wrapper in all four constructors; the class-level TargetApi marks it for Honeycomb, where
 * NumberPicker became public.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * NumberPicker exists from Honeycomb on, so loading this class on an earlier platform fails; the
 * annotation only stops lint from flagging it.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class YLNumberPicker extends NumberPicker {
	public YLNumberPicker(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// Kept out of execution by Boolean.FALSE, which the compiler cannot fold away as it
			// would a literal false.
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLNumberPicker(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The defStyleRes form needs Lollipop, a higher floor than the class's own Honeycomb
	 * annotation.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
