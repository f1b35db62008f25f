/*
 * Links a SignUpView screen to MerchantRegistrationService when a merchant is added. It maps
 * keypad taps to digit edits, starts OTP requests and merchant registration, and turns the
 * asynchronous callbacks into view calls. requestOtp and verifyMerchantRegistrationOtp show a
 * loading indicator first; onOtpSent and both error callbacks hide it. A successful registration
 * saves the returned profile through DatabaseSync before showing the success message. verifyOtp
 * instead sends profile fields to ProfileUpdater, with this presenter as its callback.
 */
package com.mimevik.inloyal.add_merchant.remote;

import android.content.Context;
import android.view.View;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.model.EmptyRegistrationResponse;
import com.mimevik.inloyal.add_merchant.model.MerchantRegistrationResponse;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationCallback;
import com.mimevik.inloyal.customer_profile.data.ProfileResponse;
import com.mimevik.inloyal.customer_profile.update.ProfileUpdateCallback;
import com.mimevik.inloyal.customer_profile.update.ProfileUpdater;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.login.model.IdResponse;
import com.mimevik.inloyal.login.model.LoyaltyProfile;
import com.mimevik.inloyal.login.signup.SignUpView;

import java.util.ArrayList;
import java.util.List;

public class AddMerchantPresenter implements View.OnClickListener, MerchantRegistrationCallback, ProfileUpdateCallback {
    SignUpView view;
    Context context;

    public AddMerchantPresenter(SignUpView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View clickedView) {
        // Each digit key appends its own one-character string. The two clear keys delete one digit
        // or all of them, and tv_regenerate_otp asks the view to resend the OTP; any other id is
        // ignored.
        switch (clickedView.getId()) {
            case R.id.activity_mpin_tvClear:
                view.deleteDigit();
                break;
            case R.id.activity_mpin_tvClearAll:
                view.clearAll();
                break;
            case R.id.activity_mpin_tvEight:
                view.appendDigit("8");
                break;
            case R.id.activity_mpin_tvFive:
                view.appendDigit("5");
                break;
            case R.id.activity_mpin_tvFour:
                view.appendDigit("4");
                break;
            case R.id.activity_mpin_tvNine:
                view.appendDigit("9");
                break;
            case R.id.activity_mpin_tvOne:
                view.appendDigit("1");
                break;
            case R.id.activity_mpin_tvSeven:
                view.appendDigit("7");
                break;
            case R.id.activity_mpin_tvSix:
                view.appendDigit("6");
                break;
            case R.id.activity_mpin_tvThree:
                view.appendDigit("3");
                break;
            case R.id.activity_mpin_tvTwo:
                view.appendDigit("2");
                break;
            case R.id.activity_mpin_tvZero:
                view.appendDigit("0");
                break;

            case R.id.tv_regenerate_otp:
                view.resendOtp();
                break;

        }
    }

    public void verifyMerchantRegistrationOtp(String countryCode, String mobileNo, String
            email, String contactName, String category, String organization, String flagTandC,
                  String memberRefNo, String merchantId, String referralLoyaltyId, String otp,
                  String pin, String reenterPin, String gender, String physicalAdd1,
                  String physicalAdd2, String physicalCity, String physicalState,
                  String physicalCountry, String dob, String attribute1, String attribute2,
                  String attribute3, String attribute4) {
        // Shown before the call because the reply arrives later, through onRegistered or onError2.
        view.showLoading();
        // The fixed "1" fills registerMerchant's registrationFlag parameter, between physicalCity
        // and physicalState. Every argument is a String, so a swapped position would still
        // compile; the order must match the parameter list exactly.
        new MerchantRegistrationService().registerMerchant(context, countryCode, mobileNo, email, contactName, category, organization, flagTandC,
                memberRefNo, merchantId, referralLoyaltyId, otp, pin, reenterPin, gender, physicalAdd1,
                physicalAdd2, physicalCity, "1", physicalState,
                physicalCountry, dob, attribute1, attribute2, attribute3, attribute4, this);
    }

    public void verifyOtp(final String dob, final String customerName1, final String nationality, final String customerProfile,
                  final String gender, final String email, final String address, final String area,
                  final String city, final String state, final String pincode, final String country,
                  final String id1, final String id2, final String id3, final String id4, final String
                          id5, final String id6, final String id7, final String id8, final String id9,
                  final String id10, final String id11) {
        // Passes the profile fields on in the same order, with an empty string after id11 and this
        // presenter as the callback.
        ProfileUpdater profileUpdater = new ProfileUpdater();
        profileUpdater.updateProfile(context, dob, customerName1, nationality,
                customerProfile, gender, email,
                address, area, city, state, pincode, country,
                id1, id2, id3, id4,
                id5, id6, id7, id8,
                id9, id10, id11,
                "", this);
    }

    public void requestOtp(String merchantId,String countryCode, String mobileNumber) {
        view.showLoading();
        // The result returns through onOtpSent, or through onError2 for an empty body or a network
        // failure.
        new MerchantRegistrationService().requestOtpFromNetwork(context, merchantId,countryCode,mobileNumber, this);
    }

    @Override
    public void onError(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void onRegistered(ProfileResponse response) {
        // Here the status is matched case-sensitively against "Success", while the other handlers
        // ignore case. Status code 104 is reported as an existing account; any other failure is
        // shown as a warning.
        if (response.getStatus().equals("Success")) {
                view.showNotice(response.getStatusDescription());
        } else {
            int statusCode = response.getStatusCode();
            if (statusCode == 104) {
                view.showAccountExists(response.getStatusDescription());
            } else {
                view.showWarning(response.getStatusDescription());
            }
        }
    }

    @Override
    public void onOtpReceived(IdResponse otpResponse) {
    }

    @Override
    public void onLoginAttributeUpdated(EmptyRegistrationResponse registrationResponse) {
    }

    @Override
    public void onOtpSent(IdResponse idResponse) {
        view.hideLoading();
        // On success, the id inside the reply opens the OTP prompt, so getResponse() must be
        // non-null in that case. Otherwise the server's description is shown as an error.
        if (idResponse.getStatus().equalsIgnoreCase("Success")) {
            view.showOtpPrompt(idResponse.getResponse().getId());
        } else {
            view.showError(idResponse.getStatusDescription());
        }
    }

    /**
     * MerchantRegistrationService calls this for empty bodies and network failures, and it is
     * handled the same way as onError.
     */
    @Override
    public void onError2(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void onRegistered(MerchantRegistrationResponse registrationResponse) {
        if (registrationResponse.getStatus().equalsIgnoreCase("Success")) {
            // Store the newly added merchant's profile locally
            List<LoyaltyProfile> loyaltyProfiles = new ArrayList<>();
            // saveLoginMerchants takes a list, so the single profile from the reply is wrapped in
            // a one-element list.
            loyaltyProfiles.add(registrationResponse.getResponse());
            DatabaseSync.saveLoginMerchants(loyaltyProfiles, RealmDatabase.getInstance(context));
            view.showSuccessMessage(registrationResponse.getStatusDescription());
        } else {
            view.showError(registrationResponse.getStatusDescription());
        }
    }
}
