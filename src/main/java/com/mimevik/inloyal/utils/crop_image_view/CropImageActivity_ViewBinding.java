/*
 * ButterKnife binding for CropImageActivity. The constructor looks up the four views in source and
 * assigns them to the activity's fields, then wires the three clickable views to cropAction,
 * cancelAction and rotateImageAction. unbind reverses all of this. The plain View references are
 * kept beside the typed fields so that unbind can detach the listeners. unbind works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.mimevik.inloyal.utils.crop_image_view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.mimevik.inloyal.R;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  private View btnDoneView;

  private View btnCancelView;

  private View imgRotateView;

  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent from the layout, and the description
    // string names the field and method in that error.
    target.imgCropImage = Utils.findRequiredViewAsType(source, R.id.img_cropImageView, "field 'imgCropImage'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'cropAction'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables it.
    // A quick double tap on Done therefore cannot run cropAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cropAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancelAction'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rotate, "field 'imgRotate' and method 'rotateImageAction'");
    target.imgRotate = Utils.castView(view, R.id.img_rotate, "field 'imgRotate'", ImageView.class);
    imgRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rotateImageAction();
      }
    });
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above instead of nulling
    // the fields again.
    this.target = null;

    target.imgCropImage = null;
    target.btnDone = null;
    target.btnCancel = null;
    target.imgRotate = null;

    // Each listener captures target, so removing the listeners releases the activity from these
    // views.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    imgRotateView.setOnClickListener(null);
    imgRotateView = null;
  }
}
