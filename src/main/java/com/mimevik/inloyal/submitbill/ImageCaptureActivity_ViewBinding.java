/*
 * Fills the six bound view fields of ImageCaptureActivity from the inflated layout and nulls them
 * again in unbind. Unlike the CommonSearchActivity binding, it has no parent binding to chain to.
 */
package com.mimevik.inloyal.submitbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;

public class ImageCaptureActivity_ViewBinding implements Unbinder {
    private ImageCaptureActivity target;

    @UiThread
    public ImageCaptureActivity_ViewBinding(ImageCaptureActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type, so
        // the layout must hold all six views.
        target.imgCapture = Utils.findRequiredViewAsType(source, R.id.img_capture, "field 'imgCapture'", ImageView.class);
        target.tvUseThis = Utils.findRequiredViewAsType(source, R.id.tvUseThis, "field 'tvUseThis'", TextView.class);
        target.cameraSurface = Utils.findRequiredViewAsType(source, R.id.surface_camera, "field 'cameraSurface'", SurfaceView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.linHeader = Utils.findRequiredViewAsType(source, R.id.lin_header, "field 'linHeader'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageCaptureActivity target = this.target;
        // A second unbind sees target already null and throws, so the fields can be cleared only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgCapture = null;
        target.tvUseThis = null;
        target.cameraSurface = null;
        target.tvCancel = null;
        target.tvTitle = null;
        target.linHeader = null;
    }
}
