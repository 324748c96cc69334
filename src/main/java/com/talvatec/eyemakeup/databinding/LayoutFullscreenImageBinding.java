/*
 * Binds one full-screen photo page: a RelativeLayout root holding the imgDisplay ImageView, which
 * is looked up once in the private constructor.
 */
package com.talvatec.eyemakeup.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvatec.eyemakeup.R;

public final class LayoutFullscreenImageBinding {
    private final RelativeLayout rootView;
    public final ImageView imgDisplay;

    private LayoutFullscreenImageBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        imgDisplay = rootView.findViewById(R.id.imgDisplay);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Given a parent, the page root takes its layout params from it. LayoutInflater returns the
     * parent rather than the new root when attachToParent is true and parent is non-null.
     */
    public static LayoutFullscreenImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutFullscreenImageBinding((RelativeLayout) inflater.inflate(R.layout.layout_fullscreen_image, parent, attachToParent));
    }
}
