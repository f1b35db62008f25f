/*
 * Binds the flash button image, the preview container and the header text of a ScanBarCodeActivity
 * by id with required, type-checked lookups, and nulls them in unbind.
 */
package com.mimevik.inloyal.submitbill.network;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ScanBarCodeActivity_ViewBinding implements Unbinder {
  private ScanBarCodeActivity target;

  public ScanBarCodeActivity_ViewBinding(ScanBarCodeActivity target, View source) {
    this.target = target;

    target.imgFlashButton = Utils.findRequiredViewAsType(source, R.id.img_flashButton, "field 'imgFlashButton'", ImageView.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", FrameLayout.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanBarCodeActivity target = this.target;
    // After the first unbind target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFlashButton = null;
    target.cameraPreview = null;
    target.txtHeader = null;
  }
}
