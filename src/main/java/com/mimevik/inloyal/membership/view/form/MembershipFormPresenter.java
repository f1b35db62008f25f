/*
 * Handles the membership form's input and its server requests, passing results back to a
 * MembershipView. Clicks are dispatched by view id to the city picker, to a date picker for one of
 * the date fields, or to submission; spinner selections are dispatched the same way. Each request
 * method shows progress and starts a call with this presenter as the callback. The callback that
 * handles the reply hides progress and shows either the result or an error. The date field that
 * opened the picker is kept in selectedDateField until a date is set.
 */
package com.mimevik.inloyal.membership.view.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.model.EmptyRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.MerchantRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.RegistrationResponseEnvelope;
import com.mimevik.inloyal.add_merchant.registration.MerchantFieldsCallback;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationCallback;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationRequester;
import com.mimevik.inloyal.customer_profile.data.ProfileResponse;
import com.mimevik.inloyal.customer_profile.update.ProfileUpdateCallback;
import com.mimevik.inloyal.customer_profile.update.ProfileUpdater;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.membership.view.MembershipView;
import com.mimevik.inloyal.utils.AppUtils;

import java.util.Calendar;

public class MembershipFormPresenter implements View.OnClickListener, AdapterView.OnItemSelectedListener, MerchantFieldsCallback, MerchantRegistrationCallback, ProfileUpdateCallback {
    /**
     * Starts ten years before now and afterwards holds the last date picked. The picker dialog
     * does not read it, because showDatePicker builds its own calendar.
     */
    Calendar calendar = Calendar.getInstance();
    Context context;
    /**
     * Writes the picked date into whichever field opened the picker. With several date fields,
     * only the most recently clicked one is updated.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (selectedDateField != null)
                selectedDateField.setText(AppUtils.formatCalendarLong(calendar));
        }
    };
    EditText selectedDateField;
    MembershipView view;

    public MembershipFormPresenter(Context context, MembershipView view) {
        this.context = context;
        this.view = view;
        calendar.add(Calendar.YEAR, -10);
    }

    /**
     * The default branch treats any other clicked view as a date field with a birth-date limit.
     * Such views must therefore be EditTexts, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_pincode:
                view.openCityPicker();
                break;
            case R.id.edt_dob:
                selectedDateField = (EditText) v;
                showDatePicker(true);
                break;
            case R.id.edt_spouse_dob:
                selectedDateField = (EditText) v;
                showDatePicker(true);
                break;
            case R.id.edt_anniv_date:
                selectedDateField = (EditText) v;
                showDatePicker(false);
                break;
            case R.id.btn_save:
                view.submitMembership();
                break;
            default:
                selectedDateField = (EditText) v;
                showDatePicker(true);
                break;
        }
    }

    // Birth dates are limited to at least ten years before today; other dates to today.
    void showDatePicker(boolean isDOB) {
        // Shadows the field, so the dialog always opens at this fresh date rather than at the
        // previously picked one.
        Calendar calendar = Calendar.getInstance();
        if (isDOB)
            calendar.add(Calendar.YEAR, -10);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The profile is sent with a fixed "0" and three empty strings in the parameter slots between
     * district and town. The outcome arrives in onRegistered(ProfileResponse).
     */
    public void submitRegistration(String firstname, String lastname, String gender, String dob, String maritalStatus, String spouseDob, String weddingAnniv, String address, String country, String region, String sector, String city, String district, String town, String postalCode, String loyaltyProgramId, String merchantId, String mobile, String pinCode, String otherMobile) {
        view.showProgress();
        new ProfileUpdater().updateProfile(context, firstname, lastname, gender, dob, maritalStatus, spouseDob, weddingAnniv, address,
                country, region, sector, city, district, "0", "", "", "", town, postalCode,
                loyaltyProgramId, merchantId, mobile, pinCode, otherMobile, this);
    }

    @Override
    public void onRegistered(ProfileResponse response) {
        view.hideProgress();
        // Only an exact, case-sensitive "Success" status counts as success; any other status has
        // its description shown as an error.
        if (response.getStatus().equals("Success"))
            view.showMessage(response.getStatusDescription());
        else
            view.showError(response.getStatusDescription());
    }

    public void verifyMerchant(String merchantId, String latitude, String longitude) {
        view.showProgress();
        new MerchantRegistrationRequester().fetchMerchantFields(merchantId, latitude, longitude, this, context);
    }

    @Override
    public void onFieldsLoaded(RegistrationResponseEnvelope envelope) {
        view.hideProgress();
        // Same exact "Success" rule: on success the merchant data in the envelope is shown,
        // otherwise its status description is shown as an error.
        if (envelope.getStatus().equals("Success"))
            view.showMerchant(envelope.getResponse());
        else
            view.showError(envelope.getStatusDescription());
    }

    @Override
    public void onError(String message) {
        view.hideProgress();
        view.showError(message);
    }

    @Override
    public void onRegistered(MerchantRegistrationResponse response) {

    }

    public void verifyCustomer(String mobile, String merchantId, String loyaltyProgramId) {
        view.showProgress();
        // Starts an OTP request with this presenter as the callback; progress stays shown until
        // one of its callbacks hides it.
        new MerchantRegistrationRequester().requestOtp(mobile, merchantId, loyaltyProgramId, this, context);

    }

    @Override
    public void onLoginAttributeUpdated(EmptyRegistrationResponse response) {

    }

    @Override
    public void onOtpSent(IdResponse response) {

    }

    @Override
    public void onError2(String message) {
        // Reports failures the same way as onError.
        view.hideProgress();
        view.showError(message);
    }

    @Override
    public void onOtpReceived(IdResponse response) {
        view.hideProgress();
        // Unlike the other status checks, this one ignores case, so "success" or "SUCCESS" also
        // counts. The response's id is then passed on as the loyalty program id.
        if (response.getStatus().equalsIgnoreCase("Success"))
            view.setLoyaltyProgram(response.getResponse().getId());
        else
            view.showError(response.getStatusDescription());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The parameter named view shadows the MembershipView field, so the field is reached as
        // this.view below.
        switch (parent.getId()) {
            case R.id.spin_loyalty:
                this.view.setLoyaltyIndex(position);
                break;
            case R.id.spin_maritl_sts:
                this.view.setMaritalStatusIndex(position);
                break;
            default:
                this.view.setSpinnerSelection(position);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
