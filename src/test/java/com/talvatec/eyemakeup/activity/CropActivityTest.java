/*
 * Runs CropActivity under Robolectric against a real PNG file and checks each control through the
 * activity's binding: the first square crop, every ratio button, the ratio strip toggle, rotation
 * both ways, back, and done. start writes a 400x200 blue picture, points MyHelperClass.imageUri at
 * it before the activity is built, and then waits until the crop view has a drawable, because the
 * load only completes after main-looper work. Tests share static fields in MyHelperClass, so
 * tearDown resets croshareuri and Glide after each one.
 */
package com.talvatec.eyemakeup.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvatec.eyemakeup.databinding.ActivityCropBinding;
import com.talvatec.eyemakeup.utils.MyHelperClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private CropActivity activity;
    private ActivityCropBinding binding;

    /**
     * Writes a solid blue PNG of the given size to a new temp file and returns its path.
     * FullScreenViewActivityTest reuses it to build its photo list.
     */
    static String picture(int width, int height) throws Exception {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Bitmap bitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    /**
     * Polls up to 500 times, draining the main looper and sleeping 10 ms between tries. That gives
     * background loads roughly 5 s before the assertion reports a timeout.
     */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearing it down keeps one test's loads and
        // caches out of the next.
        Glide.tearDown();
        // croshareuri is static, so clearing it lets the no-picture test read null only when that
        // test itself saved nothing.
        MyHelperClass.croshareuri = null;
    }

    private Bitmap start() throws Exception {
        // Set before the activity is built so the picture is there during setup.
        MyHelperClass.imageUri = Uri.fromFile(new File(picture(400, 200)));
        activity = Robolectric.setupActivity(CropActivity.class);
        binding = activity.binding;
        await(() -> binding.cropImageView.getDrawable() != null);
        return shown();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) binding.cropImageView.getDrawable()).getBitmap();
    }

    @Test
    public void showsThePictureInSquareMode() throws Exception {
        Bitmap shown = start();
        // The 400x200 picture is shown whole, and the default square frame takes the full height,
        // giving 200x200.
        assertEquals(shown.getWidth(), shown.getHeight() * 2);
        assertEquals(shown.getHeight(), binding.cropImageView.getCroppedBitmap().getWidth());
    }

    @Test
    public void ratioButtonsSetTheCropFrame() throws Exception {
        int height = start().getHeight();
        View[] buttons = {binding.button34, binding.button43, binding.button916, binding.button169,
                binding.buttonCustom, binding.buttonFree, binding.button11, binding.buttonCircle};
        // Expected widths at the 200 px height, truncated to int: 3:4 gives 150, 4:3 gives 266,
        // 9:16 gives 112, 16:9 gives 355, custom is expected at 7:5 for 280, free keeps all 400,
        // and square and circle give 200.
        int[] widths = {height * 3 / 4, height * 4 / 3, height * 9 / 16, height * 16 / 9, height * 7 / 5, height * 2, height, height};
        Bitmap crop = null;
        // All buttons are clicked in turn on one activity, so each must set its mode whatever came
        // before. Circle comes last so the final crop can be checked for a cleared corner.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            crop = binding.cropImageView.getCroppedBitmap();
            assertEquals("button " + i, widths[i] + "x" + height, crop.getWidth() + "x" + crop.getHeight());
        }
        assertEquals(Color.TRANSPARENT, crop.getPixel(0, 0)); // outside the circle
    }

    @Test
    public void ratioTogglesTheStrip() throws Exception {
        start();
        // The strip starts visible: the first click hides it and the second shows it again.
        binding.layRatio.performClick();
        assertEquals(View.GONE, binding.horizontalScrollRatio.getVisibility());
        binding.layRatio.performClick();
        assertEquals(View.VISIBLE, binding.horizontalScrollRatio.getVisibility());
    }

    @Test
    public void rotateTurnsThePictureEachWay() throws Exception {
        start();
        // A 3x2 picture with a red top-left pixel replaces the loaded one, so a turn yields 2x3
        // and the red pixel's new place is easy to check.
        Bitmap picture = bitmap(3, 2);
        picture.setPixel(0, 0, Color.RED);
        binding.cropImageView.setImageBitmap(picture);
        // The top left corner turns to the bottom left, then back.
        binding.layRotateLeft.performClick();
        assertEquals(Color.RED, shown().getPixel(0, 2));
        binding.layRotateRight.performClick();
        assertEquals(Color.RED, shown().getPixel(0, 0));
    }

    @Test
    public void backLeavesTheScreen() throws Exception {
        start();
        binding.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneSavesTheCropAndOpensBeautyActivity() throws Exception {
        start();
        binding.imgDone.performClick();
        // croshareuri must hold the saved file's path once done is clicked. The expected folder
        // matches app_name and crop_folder_name under Pictures.
        File saved = new File(MyHelperClass.croshareuri);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeMakeup/Crop"), saved.getParentFile());
        // The first broadcast must be a media-scan request for exactly the saved file, so the
        // gallery indexes it.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeautyActivity.class.getName(), next.getComponent().getClassName());
        // BeautyActivity is built from the captured intent. Its content root's first child must be
        // an ImageView showing the very bitmap stored in makeup_edit_bmap.
        ViewGroup beauty = Robolectric.buildActivity(BeautyActivity.class, next).setup().get().findViewById(android.R.id.content);
        assertSame(MyHelperClass.makeup_edit_bmap, ((BitmapDrawable) ((ImageView) beauty.getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void doneFitsTheCropInsideTheDisplay() throws Exception {
        start();
        // Free mode keeps the whole picture, so the saved size depends only on fitting it to the
        // display.
        binding.buttonFree.performClick();
        // Display 320x470: 900x1000 fits the height (423x470), then the width; 1200x600 the width.
        int[][] pictures = {{900, 1000, 320, 355}, {1200, 600, 320, 160}};
        for (int[] picture : pictures) {
            binding.cropImageView.setImageBitmap(bitmap(picture[0], picture[1]));
            binding.imgDone.performClick();
            // Each click overwrites croshareuri, so each pass decodes the file from its own click.
            Bitmap jpeg = BitmapFactory.decodeFile(MyHelperClass.croshareuri);
            assertEquals(picture[2] + "x" + picture[3], jpeg.getWidth() + "x" + jpeg.getHeight());
        }
    }

    @Test
    public void doneWithNoPictureSavesAndOpensNothing() {
        // With no imageUri the crop view never gets a bitmap, so the test does not wait, and done
        // must neither save nor start BeautyActivity.
        MyHelperClass.imageUri = null;
        activity = Robolectric.setupActivity(CropActivity.class);
        activity.binding.imgDone.performClick();
        // croshareuri is set before the file is written.
        assertNull(MyHelperClass.croshareuri);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
