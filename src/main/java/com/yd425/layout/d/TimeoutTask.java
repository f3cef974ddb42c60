/*
 * Timer task that posts message 1 to a Handler, moving the work off the Timer thread.
 */
package com.yd425.layout.d;

import android.os.Handler;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    final Handler handler;
    
    TimeoutTask(Handler handler) {
        this.handler = handler;
    }
    
    @Override
    public void run() {
        this.handler.sendEmptyMessage(1);
    }
}
