/*
 * Keeps a static photo-path list shared with the full-screen pager.
 */
package com.talvatec.eyemakeup.activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MyPhotosActivity extends AppCompatActivity {

    public static ArrayList<String> imageList = new ArrayList<>();
}
