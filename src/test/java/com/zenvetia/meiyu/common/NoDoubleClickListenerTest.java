package com.zenvetia.meiyu.common;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NoDoubleClickListenerTest {

    /** A second tap within the interval is dropped; one after it goes through. */
    @Test
    public void repeatedClickWithinIntervalIsIgnored() throws Exception {
        final int[] calls = {0};
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                calls[0]++;
            }
        };
        listener.onClick(null);
        listener.onClick(null);
        assertEquals(1, calls[0]);
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        listener.onClick(null);
        assertEquals(2, calls[0]);
    }
}
