/*
 * A ListView that unwraps a ContextWrapperProvider to its base context in each constructor before
 * super runs, and leaves other contexts, the attributes and the styles exactly as passed.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import com.yd425.layout.resource.ContextWrapperProvider;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class YLListView extends ListView {
	public YLListView(Context context) {
		// instanceof is false for null, so a null context reaches super as null rather than
		// failing at the cast.
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLListView(Context context, AttributeSet attrs) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLListView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			// javac strips if (false) blocks but not if (Boolean.FALSE), since the latter is an
			// unboxed field read.
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The defStyleRes overload exists only from Lollipop; TargetApi hides the lint error but not
	 * the run-time requirement.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context instanceof ContextWrapperProvider ? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		// never runs; keeps a compiled reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
