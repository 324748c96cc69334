/*
 * Lets the user crop the image at MyHelperClass.imageUri, then saves the result and opens
 * BeautyActivity. initViews shows the image in a square crop frame and points every toolbar button
 * at one click listener, which changes the crop mode, rotates the image or shows and hides the
 * ratio strip. Tapping Done runs saveImage: it crops, shrinks the bitmap to fit the display and
 * stores it in the static MyHelperClass.makeup_edit_bmap. saveImageNew then writes it as a JPEG
 * under Pictures and records the path in MyHelperClass.croshareuri. The interstitial ad starts
 * loading in onCreate so it can be shown before the next screen opens.
 */
package com.talvatec.eyemakeup.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;
import com.talvatec.eyemakeup.R;
import com.talvatec.eyemakeup.adscalss.admob.AMInterstitialAds;
import com.talvatec.eyemakeup.databinding.ActivityCropBinding;
import com.talvatec.eyemakeup.utils.MyHelperClass;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropActivity extends AppCompatActivity {

    /**
     * View binding for the crop layout, set in onCreate before initViews reads any view from it.
     */
    public ActivityCropBinding binding;
    /**
     * Created in onCreate and used again in saveImage to show the ad before leaving this screen.
     */
    private AMInterstitialAds amInterstitialAds;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // The ad is loaded here, well before Done is tapped, so it may be ready by the time
        // saveImage asks to show it.
        amInterstitialAds = new AMInterstitialAds(this, true);
        amInterstitialAds.queueAdLoading();
    }

    private void initViews() {

    getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());

        binding.imgBack.setOnClickListener(view -> onBackPressed());
        binding.imgDone.setOnClickListener(btnListener);
        binding.layRatio.setOnClickListener(btnListener);
        binding.layRotateLeft.setOnClickListener(btnListener);
        binding.layRotateRight.setOnClickListener(btnListener);
        binding.button11.setOnClickListener(btnListener);
        binding.button34.setOnClickListener(btnListener);
        binding.button43.setOnClickListener(btnListener);
        binding.button916.setOnClickListener(btnListener);
        binding.button169.setOnClickListener(btnListener);
        binding.buttonFree.setOnClickListener(btnListener);
        binding.buttonCustom.setOnClickListener(btnListener);
        binding.buttonCircle.setOnClickListener(btnListener);

        // Square is the starting frame, the same mode the 1:1 button sets.
        binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        Glide.with(this).load(MyHelperClass.imageUri).into(binding.cropImageView);
    }


    /**
     * Every button in initViews except back comes here and is told apart by view id. Each
     * crop-view call sits in its own try block, so a failure only logs a stack trace and leaves
     * the current mode in place.
     */
    private final View.OnClickListener btnListener = view -> {
        int id = view.getId();
        if (id == R.id.button16_9) {
            try {
                binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
    } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.button1_1) {
            try {
                binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.button3_4) {
            try {
                binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.button4_3) {
            try {
                binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.button9_16) {
            try {
                binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.buttonCircle) {
            try {
                binding.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.buttonCustom) {
            try {
                // The custom button always sets a fixed 7:5 ratio rather than asking the user for
                // one.
                binding.cropImageView.setCustomRatio(7, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.imgDone) {
            saveImage();
        } else if (id == R.id.buttonFree) {
            try {
                binding.cropImageView.setCropMode(CropImageView.CropMode.FREE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.layRatio) {
            try {
                // Shows the row of ratio buttons if it is hidden and hides it if it is shown.
                if (binding.horizontalScrollRatio.getVisibility() == View.VISIBLE) {
                    binding.horizontalScrollRatio.setVisibility(View.GONE);
                } else {
                    binding.horizontalScrollRatio.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.layRotateLeft) {
            try {
                // ROTATE_M90D turns the image 90 degrees counterclockwise. ROTATE_90D below turns
                // it clockwise.
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.layRotateRight) {
            try {
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Crops the image and scales it down so neither side exceeds the display, keeping the aspect
     * ratio. It saves the result to storage and then opens BeautyActivity through the interstitial
     * ad. An exception at any step is only logged, so the user stays on this screen.
     */
    public void saveImage() {
        try {
            // The shared static field first holds the full-size crop, and each scaling step below
            // replaces it with a smaller copy.
            MyHelperClass.makeup_edit_bmap = binding.cropImageView.getCroppedBitmap();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            int width = defaultDisplay.getWidth();
            int height = defaultDisplay.getHeight();
            // For a portrait crop the height is checked first. Example: a 1500x2000 crop on a
            // 1080x1920 display becomes 1440x1920 (1500*1920/2000), then 1080x1440
            // (1920*1080/1440). Integer division rounds the derived side down.
            if (MyHelperClass.makeup_edit_bmap.getHeight() > MyHelperClass.makeup_edit_bmap.getWidth()) {
                if (MyHelperClass.makeup_edit_bmap.getHeight() > height) {
                    MyHelperClass.makeup_edit_bmap = Bitmap.createScaledBitmap(MyHelperClass.makeup_edit_bmap, (MyHelperClass.makeup_edit_bmap.getWidth() * height) / MyHelperClass.makeup_edit_bmap.getHeight(), height, false);
                }
                if (MyHelperClass.makeup_edit_bmap.getWidth() > width) {
                    MyHelperClass.makeup_edit_bmap = Bitmap.createScaledBitmap(MyHelperClass.makeup_edit_bmap, width, (MyHelperClass.makeup_edit_bmap.getHeight() * width) / MyHelperClass.makeup_edit_bmap.getWidth(), false);
                }
            } else {
                if (MyHelperClass.makeup_edit_bmap.getWidth() > width) {
                    MyHelperClass.makeup_edit_bmap = Bitmap.createScaledBitmap(MyHelperClass.makeup_edit_bmap, width, (MyHelperClass.makeup_edit_bmap.getHeight() * width) / MyHelperClass.makeup_edit_bmap.getWidth(), false);
                }
                if (MyHelperClass.makeup_edit_bmap.getHeight() > height) {
                    MyHelperClass.makeup_edit_bmap = Bitmap.createScaledBitmap(MyHelperClass.makeup_edit_bmap, (MyHelperClass.makeup_edit_bmap.getWidth() * height) / MyHelperClass.makeup_edit_bmap.getHeight(), height, false);
                }
            }
            // The file is written before the ad is shown, so it is saved even if the next screen
            // never opens.
            saveImageNew(MyHelperClass.makeup_edit_bmap);

            // BeautyActivity starts only through this callback from the ad helper.
            amInterstitialAds.enqueueAdShow(this, this::loadActivity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadActivity() {
        startActivity(new Intent(this, BeautyActivity.class));
    }

    /**
     * Writes the bitmap to Pictures/<app_name>/<crop_folder_name>/ with a timestamp file name. It
     * stores the plain path in MyHelperClass.croshareuri and asks the media scanner to index the
     * file. Write errors are only logged.
     */
    public void saveImageNew(Bitmap finalBitmap) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File cropFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MyHelperClass.app_name + "/" + MyHelperClass.crop_folder_name + "/");
        // Creates the whole folder chain if it is missing. The return value is ignored, so a
        // folder that cannot be made only shows up later as a stream error.
        cropFolder.mkdirs();
        // The name is precise to the second, so two saves within the same second use the same file
        // name and the second overwrites the first.
        String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = currentDateandTime + ".jpeg";
        String fileUri = "file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MyHelperClass.app_name + "/" + MyHelperClass.crop_folder_name + "/" + fileName;
        File imageFile = new File(cropFolder, fileName);
        MyHelperClass.croshareuri = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + MyHelperClass.app_name + "/" + MyHelperClass.crop_folder_name + "/" + fileName;
        imageFile.renameTo(imageFile);
        Log.d("cache uri=", fileUri);
        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            // Quality 100 gives the largest JPEG the encoder produces, with the least compression
            // loss.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();
            // Tells the media scanner about the new file so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
