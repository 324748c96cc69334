package com.talvatec.eyemakeup.utils;

import android.graphics.Bitmap;
import android.net.Uri;

public class MyHelperClass {
    public static Uri imageUri;
    public static Bitmap makeup_edit_bmap;
    // Folders under Pictures where the crops are saved.
    public static String app_name = "EyeMakeup";
    public static String crop_folder_name = "Crop";
    public static String croshareuri;
}
