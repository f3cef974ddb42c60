/*
 * An ImageButton whose constructors all swap a ContextWrapperProvider for its getBaseContext()
 * before calling super, so getContext() returns the base context; any other context, null
 * included, goes through unchanged.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLImageButton extends ImageButton {
	public YLImageButton(Context context) {
		// The swap lives in the super argument because super(...) must be the first statement,
		// which leaves no room for a local variable.
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// Boolean.FALSE is not a compile-time constant, so javac keeps this branch and its
			// class literal, where a literal false would let it strip them.
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageButton(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * TargetApi only silences lint; the four-argument super constructor needs Lollipop, so older
	 * devices fail here.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
