/*
 * Shows the shared bitmap from MyHelperClass.makeup_edit_bmap full screen in a bare ImageView,
 * with no layout file, so the bitmap must be set before launch.
 */
package com.talvatec.eyemakeup.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatec.eyemakeup.utils.MyHelperClass;

public class BeautyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(MyHelperClass.makeup_edit_bmap);
        setContentView(imageView);
    }
}
