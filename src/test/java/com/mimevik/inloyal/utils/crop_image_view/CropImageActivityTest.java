package com.mimevik.inloyal.utils.crop_image_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.mimevik.inloyal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The card photo's crop screen with the graphics the start runs the app with, which decode real files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void theTakenPhotoIsShownAndCroppedFromItsFile() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "card.jpg"))) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, new Intent().putExtra("image_name", "card.jpg")).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        byte[] png = shadowOf(crop).getResultIntent().getByteArrayExtra("overlay");
        int width = BitmapFactory.decodeByteArray(png, 0, png.length).getWidth();
        assertTrue("cropped to " + width, width > 0 && width <= 64);
    }
}
