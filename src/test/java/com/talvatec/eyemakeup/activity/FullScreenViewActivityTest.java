/*
 * Starts FullScreenViewActivity with an ImagePosition extra over photos in the shared
 * MyPhotosActivity.imageList, then checks the pager: page count, the starting page's photo, and no
 * adapter for an empty list. tearDown clears the static list and Glide between tests.
 */
package com.talvatec.eyemakeup.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.talvatec.eyemakeup.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {

    @After
    public void tearDown() {
        Glide.tearDown();
        MyPhotosActivity.imageList.clear();
    }

    private static ViewPager start(int position) {
        Intent intent = new Intent().putExtra("ImagePosition", position);
        return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get().findViewById(R.id.pager);
    }

    @Test
    public void pagesThroughThePhotosFromThePosition() throws Exception {
        MyPhotosActivity.imageList.add(CropActivityTest.picture(60, 20));
        MyPhotosActivity.imageList.add(CropActivityTest.picture(20, 60));
        MyPhotosActivity.imageList.add(CropActivityTest.picture(40, 40));
        // Position 1 is the 20x60 tall photo.
        ViewPager pager = start(1);
        assertEquals(3, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        // Child order need not follow page order, so the page in view is found as the child whose
        // left edge equals the pager's scroll offset.
        for (int i = 1; page.getLeft() != pager.getScrollX(); i++) {
            page = pager.getChildAt(i);
        }
        // The page in view shows the square placeholder until Glide has its photo, the tall one.
        ImageView image = page.findViewById(R.id.imgDisplay);
        CropActivityTest.await(() -> image.getDrawable().getIntrinsicWidth() != image.getDrawable().getIntrinsicHeight());
        // Width times 3 must match height within 3 px, allowing for rounding when the 20x60 photo
        // is scaled.
        assertEquals(image.getDrawable().getIntrinsicWidth() * 3, image.getDrawable().getIntrinsicHeight(), 3);
    }

    @Test
    public void anEmptyListShowsNoPage() {
        ViewPager pager = start(0);
        // An empty list leaves the adapter unset, so no page view is created.
        assertNull(pager.getAdapter());
        assertEquals(0, pager.getChildCount());
    }
}
