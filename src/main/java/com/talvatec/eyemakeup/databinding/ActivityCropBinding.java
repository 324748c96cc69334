/*
 * Inflates the crop screen layout and looks up each of its views once, so callers reach them as
 * final fields. The constructor is private, so inflate is the only way to build one. It casts the
 * layout root to LinearLayout, so that layout's root must be one. Every lookup is findViewById on
 * that root, so a field is null if its id is absent from the layout. The ratio buttons, the rotate
 * controls and the back and done controls are all typed as TextView.
 */
package com.talvatec.eyemakeup.databinding;

import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.talvatec.eyemakeup.R;

public final class ActivityCropBinding {
    private final LinearLayout rootView;
    public final TextView button11;
    public final TextView button169;
    public final TextView button34;
    public final TextView button43;
    public final TextView button916;
    public final TextView buttonCircle;
    public final TextView buttonCustom;
    public final TextView buttonFree;
    public final CropImageView cropImageView;
    public final HorizontalScrollView horizontalScrollRatio;
    public final TextView imgBack;
    public final TextView imgDone;
    public final TextView layRatio;
    public final TextView layRotateLeft;
    public final TextView layRotateRight;

    /**
     * Runs only from inflate, which hands in the freshly inflated root.
     */
    private ActivityCropBinding(LinearLayout rootView) {
        this.rootView = rootView;
        button11 = rootView.findViewById(R.id.button1_1);
        button169 = rootView.findViewById(R.id.button16_9);
        button34 = rootView.findViewById(R.id.button3_4);
        button43 = rootView.findViewById(R.id.button4_3);
        button916 = rootView.findViewById(R.id.button9_16);
        buttonCircle = rootView.findViewById(R.id.buttonCircle);
        buttonCustom = rootView.findViewById(R.id.buttonCustom);
        buttonFree = rootView.findViewById(R.id.buttonFree);
        cropImageView = rootView.findViewById(R.id.cropImageView);
        horizontalScrollRatio = rootView.findViewById(R.id.horizontalScrollRatio);
        imgBack = rootView.findViewById(R.id.imgBack);
        imgDone = rootView.findViewById(R.id.imgDone);
        layRatio = rootView.findViewById(R.id.layRatio);
        layRotateLeft = rootView.findViewById(R.id.layRotateLeft);
        layRotateRight = rootView.findViewById(R.id.layRotateRight);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater) {
        // A null parent with false means the root gets no layout params from a container and is
        // attached nowhere, so the caller must attach getRoot() itself.
        return new ActivityCropBinding((LinearLayout) inflater.inflate(R.layout.activity_crop, null, false));
    }
}
