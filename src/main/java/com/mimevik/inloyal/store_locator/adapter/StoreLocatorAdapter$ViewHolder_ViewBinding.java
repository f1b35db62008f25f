/*
 * Connects a StoreLocatorAdapter.ViewHolder to the views of one inflated row, and later releases
 * them. The constructor looks up ten views by id in the source view and assigns each to the
 * matching holder field. unbind clears those same fields and may succeed only once per binding.
 */
package com.mimevik.inloyal.store_locator.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevik.inloyal.R;
import com.google.android.gms.maps.MapView;

public class StoreLocatorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which marks this binding as cleared.
   */
  private StoreLocatorAdapter.ViewHolder target;

  public StoreLocatorAdapter$ViewHolder_ViewBinding(StoreLocatorAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string goes into the error raised when the id is missing from source or the
    // view has another class. A layout change that drops or retypes one of these views therefore
    // fails here, when the row is created.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'imgExpand'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.llExpandCollapse = Utils.findRequiredViewAsType(source, R.id.llExpandCollapse, "field 'llExpandCollapse'", LinearLayout.class);
    target.rlContactNumber = Utils.findRequiredViewAsType(source, R.id.rl_contact_number, "field 'rlContactNumber'", RelativeLayout.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvContactNo = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNo'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreLocatorAdapter.ViewHolder target = this.target;
    // A second call throws instead of silently doing nothing, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.imgExpand = null;
    target.mapView = null;
    target.llExpandCollapse = null;
    target.rlContactNumber = null;
    target.rlEmail = null;
    target.rlAddress = null;
    target.tvContactNo = null;
    target.tvEmail = null;
    target.tvAddress = null;
  }
}
