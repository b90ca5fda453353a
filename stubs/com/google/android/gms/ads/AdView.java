/**
 * Stand-in for the Google Mobile Ads banner view: an empty frame that layouts can hold; requests
 * load nothing (no ad service here).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the real view requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
