/*
 * Robolectric tests of the login kit's widgets. Each YL-prefixed plug-in widget is built by a
 * LayoutInflater cloned onto a ContextWrapperProvider. It must end up with the activity beneath
 * that wrapper as its context, and it must measure, lay out and draw at 50 by 50. A second test
 * sends down/up touch pairs to a PullToRefreshLayout holding a one-row PullableListView. It checks
 * that one request at a time reaches the listener, and that a pull within the touch slop reaches
 * it not at all.
 */
package com.yd425.layout.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belvono.dragon.R;
import com.yd425.layout.resource.ContextWrapperProvider;
import com.yd425.layout.widget.plugin.YLImageView;
import com.yd425.layout.widget.refresh.OnRefreshListener;
import com.yd425.layout.widget.refresh.PullToRefreshLayout;
import com.yd425.layout.widget.refresh.PullableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The login kit's widgets, as a plug-in's wrapped context builds them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * These are bare names: each gets the YL prefix and the plug-in package, so every entry needs
     * a matching YL class there.
     */
    private static final String[] VIEWS = {"ImageButton", "ImageSwitcher", "ImageView", "LinearLayout",
            "ListView", "NumberPicker", "ProgressBar", "QuickContactBadge", "RadioButton", "RadioGroup",
            "RelativeLayout", "ScrollView", "SeekBar", "Switch", "TabHost", "TabWidget", "TableLayout",
            "TableRow", "TextSwitcher", "TextView", "VideoView", "ViewFlipper", "WebView", "ZoomButton"};

    /** A plug-in's context that hands the widgets the activity beneath it. */
    static class PluginContext extends ContextWrapper implements ContextWrapperProvider {
        /**
         * No getBaseContext is written here, because ContextWrapper's public one satisfies the
         * interface by returning the base passed in.
         */
        PluginContext(Context base) {
            super(base);
        }
    }

    @Test
    public void wrappersInflateOnTheBaseContextAndDraw() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // cloneInContext makes the inflater pass the PluginContext to each widget's constructor.
        // The assertSame below therefore shows the widget swapped it for the activity.
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(new PluginContext(activity));
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        for (String name : VIEWS) {
            // The prefix and name form the full class name, for example
            // com.yd425.layout.widget.plugin.YLImageView.
            View view = inflater.createView("YL" + name, "com.yd425.layout.widget.plugin.", attrs);
            // The widget name is the failure message, so a failure tells which widget kept the
            // wrong context.
            assertSame(name, activity, view.getContext());
            view.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 50, 50);
            view.draw(canvas);
        }
        YLImageView image = new YLImageView(new PluginContext(activity));
        image.setCustomImageResource(R.drawable.icon);
        assertNotNull(image.getDrawable());
    }

    /**
     * The touch x stays at 10 and the up comes 10 ms after the down; the layout compares only the
     * two y values.
     */
    private static void pull(View view, float from, float to) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void pullsOnAListPastTheSlopRefreshOrLoadMoreOneAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        PullableListView list = new PullableListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"news"}));
        layout.addView(list);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 400);
        final List<String> heard = new ArrayList<String>();
        layout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                heard.add("refresh");
            }

            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                heard.add("more");
            }
        });
        // From 0 to 200 is a 200-pixel pull down, well past the slop, so it refreshes. The
        // identical pull next is dropped because the layout is still busy.
        pull(layout, 0, 200);
        pull(layout, 0, 200);
        layout.refreshFinish(0);
        // After refreshFinish, a pull from 200 to 0 gives -200, and the test expects it to load
        // more.
        pull(layout, 200, 0);
        layout.loadmoreFinish(0);
        // A 1-pixel pull is within the slop, so nothing is added and the list stays ["refresh",
        // "more"].
        pull(layout, 100, 101);
        assertEquals(Arrays.asList("refresh", "more"), heard);
    }
}
