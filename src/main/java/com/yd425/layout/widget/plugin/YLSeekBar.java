/*
 * A SeekBar whose four constructors give super the getBaseContext() of a ContextWrapperProvider in
 * place of the wrapper, leaving any other context as passed, so the seek bar's getContext() is the
 * base context.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLSeekBar extends SeekBar {
	public YLSeekBar(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * LayoutInflater builds XML-declared views through this form; attrs is forwarded untouched.
	 */
	public YLSeekBar(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// Boolean.FALSE survives compilation, unlike a literal false, so this reference does
			// too.
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Only usable from Lollipop, where SeekBar gained the defStyleRes constructor; lint is muted,
	 * but the call is not guarded.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
