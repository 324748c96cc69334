/*
 * Inflates the full-screen layout, whose root is itself the ViewPager. No parent is given, so the
 * caller attaches it.
 */
package com.talvatec.eyemakeup.databinding;

import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import com.talvatec.eyemakeup.R;

public final class ActivityFullscreenViewBinding {
    private final ViewPager rootView;
    public final ViewPager pager;

    private ActivityFullscreenViewBinding(ViewPager rootView) {
        this.rootView = rootView;
        // There is no lookup here: pager and getRoot() return the same view.
        pager = rootView;
    }

    public ViewPager getRoot() {
        return rootView;
    }

    public static ActivityFullscreenViewBinding inflate(LayoutInflater inflater) {
        return new ActivityFullscreenViewBinding((ViewPager) inflater.inflate(R.layout.activity_fullscreen_view, null, false));
    }
}
