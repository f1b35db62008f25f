/*
 * Presenter that routes clicks and pager changes from the bill screen to its view and sends a bill
 * to the server through SubmitBillRepository. submitBill shows progress first. The repository
 * later calls onSubmitSuccess or onError, and both hide progress before showing their message. The
 * location, brand and validation callbacks are empty here, so those results are ignored by this
 * presenter.
 */
package com.mimevik.inloyal.submitbill.mvp.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.shop.data.BrandsResponse;
import com.mimevik.inloyal.submitbill.data.LocationsResponse;
import com.mimevik.inloyal.submitbill.data.SubmitBillBrandResponse;
import com.mimevik.inloyal.submitbill.mvp.form.SubmitBillCallback;
import com.mimevik.inloyal.submitbill.mvp.form.SubmitBillRepository;

public class SubmitBillPresenter implements ViewPager.OnPageChangeListener,View.OnClickListener, SubmitBillCallback {


    Context context;
    SubmitBillView view;



    public SubmitBillPresenter(Context context, SubmitBillView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void onClick(View view) {
        // The parameter view shadows the field, so view actions go through this.view. View ids 0
        // to 4 go to selectBrand and 5 to 9 go to selectItem, with the id itself as the argument.
        // Other ids do nothing.
        switch (view.getId()){
            case R.id.btn_submit_bill:
                this.view.submitForm();

                break;
            case 0:
                this.view.selectBrand(0);
                break;
            case 1:
                this.view.selectBrand(1);
                break;
            case 2:
                this.view.selectBrand(2);
                break;
            case 3:
                this.view.selectBrand(3);
                break;
            case 4:
                this.view.selectBrand(4);
                break;
            case 5:
                this.view.selectItem(5);
                break;
            case 6:
                this.view.selectItem(6);
                break;
            case 7:
                this.view.selectItem(7);
                break;
            case 8:
                this.view.selectItem(8);
                break;
            case 9:
                this.view.selectItem(9);
                break;



        }

    }



    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Passes the index of the selected pager page to the view as the tab to show.
        view.showTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public  void submitBill(String user_id,String session_token,String user_info_code,String brand_id,String transaction_number,String transaction_amount,String shopping_date,String item_number,String outlet_id,String barcode,String store_code){
        view.showProgress();

        // The repository holds no state, so a fresh one per submission is enough.
        SubmitBillRepository repository = new SubmitBillRepository();
        // Passing this presenter as the callback means the result comes back through
        // onSubmitSuccess or onError below.
        repository.submitBill(context,user_id,session_token,user_info_code,brand_id,transaction_number,transaction_amount,shopping_date,item_number,outlet_id,barcode,store_code,this);



    }

    @Override
    public void onSubmitSuccess(String message) {
        view.hideProgress();
        view.showSuccess(message);


    }

    @Override
    public void onLocationsLoaded(LocationsResponse response) {

    }

    @Override
    public void onBrandsLoaded(SubmitBillBrandResponse response) {

    }

    @Override
    public void onValidateSuccess(String message) {

    }

    @Override
    public void onBrandShopsLoaded(BrandsResponse response) {

    }

    @Override
    public void onError(String message) {
        // Reached for network failures, empty or non-2xx bodies, and a status other than exactly
        // Success.
        view.hideProgress();
        view.showError(message);
    }
}
