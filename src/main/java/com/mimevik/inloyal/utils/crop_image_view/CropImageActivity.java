/*
 * Screen that loads the image named by the "image_name" extra through AppUtils and shows it in a
 * cropping view. The user can rotate it in 90-degree steps and return the crop to the caller.
 * ButterKnife binds the views and click handlers in onCreate before the bitmap is set. Done
 * returns RESULT_OK with PNG bytes, and Cancel returns result code 1.
 */
package com.mimevik.inloyal.utils.crop_image_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.AppUtils;

import java.io.ByteArrayOutputStream;

public class CropImageActivity extends AppCompatActivity
{
    Context context;
    @BindView(R.id.img_cropImageView)
    CropImageView imgCropImage;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.img_rotate)
    ImageView imgRotate;
    private String imageName;
    /**
     * Current bitmap, including any rotation. Rotation works on this field rather than reading
     * back from the view, so each turn builds on the previous one.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout. imgCropImage is null before this call.
        ButterKnife.bind(this);
        context = this;
        if (getIntent().getExtras() != null)
        {
            imageName = getIntent().getExtras().getString("image_name");
        }
        // imageName stays null when the launching intent carries no extras, and it is passed on as
        // is.
        bitmap = AppUtils.loadRotatedImage(context, imageName);
        imgCropImage.setImageBitmap(bitmap);
    }

    @OnClick(R.id.btn_done)
    void cropAction()
    {
        Bitmap outputBitmap = imgCropImage.getCroppedImage();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and the caller gets the exact
        // cropped pixels.
        outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("overlay", byteArray);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.btn_cancel)
    void cancelAction()
    {
        // Result code 1 (RESULT_FIRST_USER) differs from RESULT_OK and RESULT_CANCELED, so the
        // caller can tell this button from a back press, which yields RESULT_CANCELED.
        setResult(1);
        finish();
    }

    @OnClick(R.id.img_rotate)
    void rotateImageAction()
    {
        // Each tap turns the stored bitmap a further 90 degrees, so four taps restore the starting
        // orientation. The crop then works on the bitmap set here.
        bitmap = AppUtils.rotateBitmap(bitmap, 90.0F);
        imgCropImage.setImageBitmap(bitmap);
    }
}
