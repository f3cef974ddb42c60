/*
 * A Switch whose constructors all hand super the base context of a ContextWrapperProvider rather
 * than the wrapper; the class carries an Ice Cream Sandwich TargetApi, the level at which Switch
 * appeared.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Switch;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Switch is absent before Ice Cream Sandwich, so this class cannot load there; the annotation only
 * keeps lint quiet.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class YLSwitch extends Switch {
	public YLSwitch(Context context) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLSwitch(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// The branch never executes, yet Boolean.FALSE being a field stops javac from deleting
			// it.
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The four-argument form raises the floor further, to Lollipop.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
