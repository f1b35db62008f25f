package com.mimevik.inloyal.add_merchant.registration;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.model.EmptyRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.MerchantRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.RegistrationResponseEnvelope;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoyaltyProfile;
import com.mimevik.inloyal.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The type Merchant registration presenter.
 */
public class MerchantRegistrationPresenter implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        MerchantFieldsCallback, MerchantRegistrationCallback {

    /**
     * The View.
     */
    MerchantRegistrationView view;

    Context context;

    /**
     * Instantiates a new Merchant registration presenter.
     *
     * @param view    the view
     * @param context the context
     */
    public MerchantRegistrationPresenter(MerchantRegistrationView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Create text watcher text watcher.
     *
     * @return the text watcher
     */
    public TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                view.onFieldChanged();
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chk_copy_inloyal_profile:
                view.toggleCopyProfile();
                break;
            case R.id.btn_submit:
                view.submitForm();
                break;
            case R.id.btn_reset:
                view.resetForm();
                break;
            case R.id.auto_pincode:
                view.autoFillPincode();
                break;
            case R.id.tv_terms_of_use:
                view.openTermsOfUse();
                break;
            case R.id.txt_forgot_password:
                view.openForgotPassword();
                break;
            case R.id.edt_anniversary_date:
                dateField = (EditText) v;
                showDatePicker();
                break;
            case R.id.edt_spouse_dob:
                dateField = (EditText) v;
                showDatePicker();
                break;
        }
    }

    /**
     * The Date field.
     */
    EditText dateField;

    Calendar calendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (dateField != null)
                dateField.setText(AppUtils.formatCalendarLong(calendar));
        }
    };

    /**
     * Show date picker.
     */
    void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }



    /**
     * Submit registration.
     *
     * @param customerId           the customer id
     * @param merchantId           the merchant id
     * @param loyaltyId            the loyalty id
     * @param engineType           the engine type
     * @param first_name           the first name
     * @param last_name            the last name
     * @param mobile_number        the mobile number
     * @param email_address        the email address
     * @param city_name            the city name
     * @param pin_code             the pin code
     * @param loginAttribute1      the login attribute 1
     * @param loginAttribute2      the login attribute 2
     * @param loginAttribute3      the login attribute 3
     * @param loginAttribute4      the login attribute 4
     * @param platform             the platform
     * @param isMobileNumberChanged the is mobile number changed
     * @param dob                  the dob
     * @param gender               the gender
     * @param marital_sts          the marital sts
     * @param tier                 the tier
     * @param dom                  the dom
     * @param sdob                 the sdob
     * @param refcode              the refcode
     */
    public void submitRegistration(String customerId,
                                   String merchantId,
                                   String loyaltyId,
                                   String engineType,
                                   String first_name,
                                   String last_name,
                                   String mobile_number,
                                   String email_address,
                                   String city_name,
                                   String pin_code,
                                   String loginAttribute1,
                                   String loginAttribute2,
                                   String loginAttribute3,
                                   String loginAttribute4,
                                   String platform,
                                   String isMobileNumberChanged,
                                   String dob,
                                   String gender,
                                   String marital_sts,
                                   String tier,
                                   String dom,
                                   String sdob,
                                   String refcode) {

        view.showProgress();
        MerchantRegistrationRequester api = new MerchantRegistrationRequester();
        api.registerMerchant(customerId,
                merchantId,
                loyaltyId,
                engineType,
                first_name,
                last_name,
                mobile_number,
                email_address,
                city_name,
                pin_code,
                loginAttribute1,
                loginAttribute2,
                loginAttribute3,
                loginAttribute4,
                platform,
                isMobileNumberChanged,
                dob,
                gender,
                marital_sts,
                tier,
                dom,
                sdob,
                refcode, this, context);
    }

    /**
     * Submit login attribute.
     *
     * @param customerId      the customer id
     * @param merchantId      the merchant id
     * @param loyaltyId       the loyalty id
     * @param engineType      the engine type
     * @param loginAttribute1 the login attribute 1
     * @param loginAttribute2 the login attribute 2
     * @param loginAttribute3 the login attribute 3
     * @param loginAttribute4 the login attribute 4
     * @param tier            the tier
     */
    public void submitLoginAttribute(String customerId,
                                     String merchantId,
                                     String loyaltyId,
                                     String engineType,
                                     String loginAttribute1,
                                     String loginAttribute2,
                                     String loginAttribute3,
                                     String loginAttribute4,
                                     String tier) {
        view.showProgress();
        MerchantRegistrationRequester api = new MerchantRegistrationRequester();
        api.updateLoginAttribute(customerId, merchantId, loyaltyId, engineType, loginAttribute1, loginAttribute2, loginAttribute3, loginAttribute4, tier, this, context);
    }

    /**
     * Fetch merchant fields.
     *
     * @param merchantId    the merchant id
     * @param otherMerchant the other merchant
     * @param loyaltyId     the loyalty id
     */
    public void fetchMerchantFields(String merchantId, String otherMerchant, String loyaltyId) {
        view.showProgress();
        MerchantRegistrationRequester api = new MerchantRegistrationRequester();
        api.fetchMerchantFields(merchantId, otherMerchant, loyaltyId, this, context);
    }

    /**
     * Fetch otp.
     *
     * @param customerId the customer id
     * @param merchantId the merchant id
     * @param loyaltyId  the loyalty id
     */
    public void fetchOtp(String customerId,
                         String merchantId,
                         String loyaltyId) {
        view.showProgress();
        MerchantRegistrationRequester api = new MerchantRegistrationRequester();
        api.requestOtp(customerId, merchantId, loyaltyId, this, context);
    }

    @Override
    public void onRegistered(MerchantRegistrationResponse response) {
        view.hideProgress();
        if (response != null) {
            handleRegistrationResponse(response);
        } else
            view.showError(context.getResources().getString(R.string.server_prob));

    }

    /**
     * Handle registration response.
     *
     * @param response the response
     */
    private void handleRegistrationResponse(MerchantRegistrationResponse response) {
        if (response.getStatus().equalsIgnoreCase("Success")) {
            List<LoyaltyProfile> merchants = new ArrayList<>();
            merchants.add(response.getResponse());
            DatabaseSync.saveLoginMerchants(merchants, RealmDatabase.getInstance(context));
            view.onMerchantAdded();
        } else {
            view.showError(response.getStatusDescription());
        }
    }

    @Override
    public void onError(String error) {
        view.hideProgress();
        view.showError(error);
    }

    @Override
    public void onFieldsLoaded(RegistrationResponseEnvelope response) {
        view.hideProgress();
        if (response == null) {
            view.showError(context.getResources().getString(R.string.server_prob));
            return;
        }
        if (response.getStatus().equals("Success")) {
            view.showMerchant(response.getResponse());
        } else {
            view.showError(response.getStatusDescription());
        }
    }

    @Override
    public void onOtpSent(IdResponse response) {

    }

    @Override
    public void onOtpReceived(IdResponse response) {
        view.hideProgress();
        if (response == null) {
            view.showError(context.getResources().getString(R.string.server_prob));
            return;
        }
        if (response.getStatus().equalsIgnoreCase("Success")) {
            view.showOtp(response.getResponse().getId());
        } else {
            view.showError(response.getStatusDescription());
        }
    }

    @Override
    public void onLoginAttributeUpdated(EmptyRegistrationResponse response) {
        view.hideProgress();
        if (response == null) {
            view.showError(context.getResources().getString(R.string.server_prob));
            return;
        }
        if (response.getStatus().equals("Success")) {
            view.showSuccess(response.getStatusDescription());
        } else {
            view.showError(response.getStatusDescription());
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spin_loyalty:
                this.view.setLoyalty(position);
                break;
            case R.id.spin_maritl_sts:
                this.view.setMaritalStatus(position);
                break;
            case R.id.spi_gender:
                this.view.setGender(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
