/*
 * Shows the saved photos full screen in a swipeable pager, opening at the index passed in the
 * "ImagePosition" extra. The paths come from the static MyPhotosActivity.imageList, which
 * FullScreenImageAdapter reads directly. For each page it decodes the file and hands the bitmap to
 * Glide, with the app logo as a placeholder.
 */
package com.talvatec.eyemakeup.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talvatec.eyemakeup.R;
import com.talvatec.eyemakeup.databinding.ActivityFullscreenViewBinding;
import com.talvatec.eyemakeup.databinding.LayoutFullscreenImageBinding;

import java.util.ArrayList;

public class FullScreenViewActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFullscreenViewBinding fullscreenViewBinding = ActivityFullscreenViewBinding.inflate(getLayoutInflater());
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(fullscreenViewBinding.getRoot());
        Intent intent = getIntent();

        int imagePosition = 0;
        if (intent != null) {
            imagePosition = intent.getIntExtra("ImagePosition", 0);
            // With an empty list no adapter is set and the pager stays blank. The position from
            // the extra is not checked against the list size.
            if (MyPhotosActivity.imageList.size() != 0) {
                fullscreenViewBinding.pager.setAdapter(new FullScreenImageAdapter(this, MyPhotosActivity.imageList));
                fullscreenViewBinding.pager.setCurrentItem(imagePosition);
            }
        }

    }

    /**
     * Makes one page per image path. The inflated page root is used both as the page view and as
     * the key object the pager tracks.
     */
    public static class FullScreenImageAdapter extends PagerAdapter {
        private final ArrayList<String> imagePaths;
        private final Activity activity;

        public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
            this.activity = activity;
            this.imagePaths = imagePaths;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // A view belongs to a page exactly when it is the root that instantiateItem returned
            // for that page.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without being attached and is then added to the container by
            // hand, as PagerAdapter expects.
            LayoutFullscreenImageBinding itemBinding = LayoutFullscreenImageBinding.inflate((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE), container, false);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 decodes at full colour, 4 bytes per pixel. The file is decoded on the
            // calling thread before Glide receives the bitmap.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Glide.with(activity).asBitmap().load(BitmapFactory.decodeFile(imagePaths.get(position), options)).placeholder(R.mipmap.ic_logo).into(itemBinding.imgDisplay);
            container.addView(itemBinding.getRoot());
            return itemBinding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the page layout's root to be a RelativeLayout. Any other root type
            // would throw ClassCastException here.
            container.removeView((RelativeLayout) object);
        }
    }
}
