/*
 * Collects a four-digit OTP from an on-screen keypad or from an SMS caught by the SMS Retriever
 * API and sends it to AddMerchantPresenter for verification. onCreate reads a "sign_up_data"
 * bundle from the intent for the mobile number, OTP id and transaction type, then makes the
 * presenter the click listener for every key. pinDigits is the shared state: SignUpView callbacks
 * such as appendDigit, deleteDigit and clearAll change it and recolour the four boxes to match,
 * and a fourth digit starts verification. Failure and resend counters allow three tries each
 * before a final alert closes the screen.
 */
package com.mimevik.inloyal.add_merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.add_merchant.remote.AddMerchantPresenter;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.login.signup.SignUpView;
import com.mimevik.inloyal.login.sms.SmsReceiver;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class MobileVerificationActivity extends AppCompatActivity implements SignUpView {
    @BindView(R.id.activity_mpin_img_mpin4)
    ImageView edtMpinFour;
    @BindView(R.id.activity_mpin_img_mpin)
    ImageView edtMpinOne;
    @BindView(R.id.activity_mpin_img_mpin3)
    ImageView edtMpinThree;
    @BindView(R.id.activity_mpin_img_mpin2)
    ImageView edtMpinTwo;
    /**
     * Read from sign_up_data; picks verifyMerchantRegistrationOtp over submitOtpRegistration
     * whenever four digits are ready.
     */
    private boolean isMerchantRegistration;
    private AddMerchantPresenter presenter;
    /**
     * Entered digits in order; entry i belongs to box i+1, so the list size decides which box is
     * coloured or reset.
     */
    private ArrayList<String> pinDigits = new ArrayList<>();
    private Bundle signUpData;
    private String mobileNumber = "";
    /**
     * Starts as the id passed in sign_up_data and is replaced by showOtpPrompt; each verify call
     * sends the current value.
     */
    private String otpId = "";
    private String transactionType;
    private SmsReceiver smsReceiver;
    private Context context;
    /**
     * Counts showError calls for the life of the activity; it is never reset, so a fourth error
     * ends the screen even after a resend.
     */
    int failedOtpAttempts = 0;
    /**
     * Counts resendOtp calls; the fourth one closes the screen instead of requesting a new OTP.
     */
    int resendAttempts = 0;

    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNo;
    @BindView(R.id.tv_regenerate_otp)
    TextView tvRegenerateOtp;
    @BindView(R.id.activity_mpin_tvOne)
    TextView tvOne;
    @BindView(R.id.activity_mpin_tvTwo)
    TextView tvTwo;
    @BindView(R.id.activity_mpin_tvThree)
    TextView tvThree;
    @BindView(R.id.activity_mpin_tvFour)
    TextView tvFour;
    @BindView(R.id.activity_mpin_tvFive)
    TextView tvFive;
    @BindView(R.id.activity_mpin_tvSix)
    TextView tvSix;
    @BindView(R.id.activity_mpin_tvSeven)
    TextView tvSeven;
    @BindView(R.id.activity_mpin_tvEight)
    TextView tvEight;
    @BindView(R.id.activity_mpin_tvNine)
    TextView tvNine;
    @BindView(R.id.activity_mpin_tvZero)
    TextView tvZero;
    @BindView(R.id.activity_mpin_tvClearAll)
    TextView tvClearAll;
    @BindView(R.id.activity_mpin_tvClear)
    ImageView tvClear;

    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        this.context = this;

        // Without extras or without the "sign_up_data" bundle, signUpData stays null and
        // mobileNumber and otpId keep their empty defaults.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            this.signUpData = args.getBundle("sign_up_data");
            if (this.signUpData != null) {
                this.mobileNumber = this.signUpData.getString("mobile_no");
                this.otpId = this.signUpData.getString("otp_id");
                this.isMerchantRegistration = this.signUpData.getBoolean("is_merchant_regi_activity");
                // Example: a merchant registration, or an engine_type of "1", gives the
                // add-merchant code, while a non-merchant flow with engine_type "0" gives the
                // update code.
                if (this.isMerchantRegistration) {
                    this.transactionType = AppConstants.TransactionType.TRANSACTION_TYPE_ADD_MERCHANT.code;
                } else if (this.signUpData.getString("engine_type").equals("0")) {
                    this.transactionType = AppConstants.TransactionType.TRANSACTION_TYPE_INLOYAL_UPDADE.code;
                } else {
                    this.transactionType = AppConstants.TransactionType.TRANSACTION_TYPE_ADD_MERCHANT.code;
                }
            }
        }
        // setupViews must come first because it creates the presenter that setClickListeners
        // attaches; in the other order every key would get a null listener.
        setupViews();
        setClickListeners();
        AppUtils.setSoftInputHidden(this);
        startSmsRetriever();
        // The receiver only has to exist before onResume registers it, which the lifecycle runs
        // after onCreate.
        this.smsReceiver = new SmsReceiver(new SmsRetrievedCallback());
    }

    /**
     * Asks Play services to start listening for the verification SMS; both listeners only log, so
     * on failure the keypad stays the only way to enter the code.
     */
    private void startSmsRetriever() {
        Task<Void> task = SmsRetriever.getClient(this.context).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("", "Successfully started retriever");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("", "Failed to start retriever");
            }
        });
    }

    private void setupViews() {
        this.presenter = new AddMerchantPresenter(this, this);
        // Shows the number from sign_up_data after the mobile_prefix string.
        tvMobileNo.setText(getResources().getString(R.string.mobile_prefix) + this.mobileNumber);
    }

    /**
     * One presenter instance handles every key, so it has to tell the keys apart by the clicked
     * view.
     */
    private void setClickListeners() {
        this.tvRegenerateOtp.setOnClickListener(presenter);
        this.tvOne.setOnClickListener(presenter);
        this.tvTwo.setOnClickListener(presenter);
        this.tvThree.setOnClickListener(presenter);
        this.tvFour.setOnClickListener(presenter);
        this.tvFive.setOnClickListener(presenter);
        this.tvSix.setOnClickListener(presenter);
        this.tvSeven.setOnClickListener(presenter);
        this.tvEight.setOnClickListener(presenter);
        this.tvNine.setOnClickListener(presenter);
        this.tvZero.setOnClickListener(presenter);
        this.tvClear.setOnClickListener(presenter);
        this.tvClearAll.setOnClickListener(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Listens for the SMS Retriever broadcast while the screen is visible; an
            // IllegalArgumentException from registration is ignored.
            registerReceiver(this.smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, as after onOtpReceived has already unregistered it, so that case is
            // ignored.
            unregisterReceiver(this.smsReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Fetches a separate plain drawable for each box so that all four show the empty state.
     */
    private void resetPinBoxes() {
        setPinBoxBackground(this.edtMpinOne, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
        setPinBoxBackground(this.edtMpinTwo, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
        setPinBoxBackground(this.edtMpinThree, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
        setPinBoxBackground(this.edtMpinFour, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(this.context);
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    @Override
    public void showMultiAccountPrompt(String message) {
    }

    @Override
    public void navigateToHome(String message) {
    }

    @Override
    public void showError(String error) {
        // Example: errors one to three show the server message with an OK button; the fourth makes
        // the count 4, which passes the check and shows the final alert, where either button
        // finishes the activity.
        failedOtpAttempts++;
        if (failedOtpAttempts > 3) {
            AlertDialogHelper.showAlert(this.context, getResources().getString(R.string.alert_failure), getResources().getString(R.string.otp_try_attempt_fail), getResources().getString(R.string.yes), null, new AlertDialogHelper.AlertDialogListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                @Override
                public void onNegativeClick() {
                    finish();
                }
            });
        } else {
            AlertDialogHelper.showAlert(this.context, getResources().getString(R.string.alert_failure), error, getResources().getString(R.string.button_ok), null, null);
        }
        // Clears in both branches so the next entry starts again at box one.
        clearAll();

    }

    @Override
    public void showSuccessMessage(String message) {
        // Updates analytics user info before leaving for the home screen; finish() then removes
        // this screen from the back stack.
        AnalyticsHelper.updateUserInfo(this.context);
        Intent intent = new Intent(this.context, HomeScreenActivity.class);
        intent.addFlags(268468224);
        startActivity(intent);
        finish();
    }

    @Override
    public void resendOtp() {

        // Example: calls one to three clear the digits and request a new OTP with the mobile
        // number, transaction type and merchant_data_id; the fourth shows the final alert.
        resendAttempts++;
        if (resendAttempts > 3) {
            clearAll();
            AlertDialogHelper.showAlert(this.context, getResources().getString(R.string.alert_failure), getResources().getString(R.string.otp_try_attempt_fail), getResources().getString(R.string.yes), null, new AlertDialogHelper.AlertDialogListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                @Override
                public void onNegativeClick() {
                    finish();
                }
            });
        } else {
            clearAll();
            this.presenter.requestOtp(this.mobileNumber, this.transactionType, this.signUpData.getString("merchant_data_id"));
        }

    }

    /**
     * View.setBackground exists only from API 16, so older devices use setBackgroundDrawable.
     */
    public void setPinBoxBackground(ImageView imageView, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            imageView.setBackground(drawable);
        } else {
            imageView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Needs at least four entries or ArrayList.get throws IndexOutOfBoundsException; extra entries
     * are ignored, e.g. ["4","0","7","2","9"] gives "4072".
     */
    public String getPin() {
        return this.pinDigits.get(0) + this.pinDigits.get(1) + this.pinDigits.get(2) + this.pinDigits.get(3);
    }

    @Override
    public void appendDigit(String digit) {
        // The size after adding picks the box to colour, e.g. a third digit colours box three; a
        // fifth or later digit matches no case and changes no box.
        this.pinDigits.add(digit);
        switch (this.pinDigits.size()) {
            case 1:
                setPinBoxBackground(this.edtMpinOne, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext_coloured, null));
                break;
            case 2:
                setPinBoxBackground(this.edtMpinTwo, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext_coloured, null));
                break;
            case 3:
                setPinBoxBackground(this.edtMpinThree, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext_coloured, null));
                break;
            case 4:
                setPinBoxBackground(this.edtMpinFour, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext_coloured, null));
                break;
            default:
                break;
        }
        // A complete four-digit OTP is submitted right away
        if (this.pinDigits.size() == 4) {
            // The merchant-registration call sends the full profile from sign_up_data along with
            // otpId and the pin; the literal "1" is passed in the same position in every verify
            // call.
            if (this.isMerchantRegistration) {
                this.presenter.verifyMerchantRegistrationOtp(TokenManager.getInstance(this.context).getCustomerToken(), this.signUpData.getString("merchant_data_id"), this.signUpData.getString("loyalty_id"), this.signUpData.getString("engine_type"), this.signUpData.getString("firstName"), this.signUpData.getString("lastName"), this.signUpData.getString("mobile_no"), this.signUpData.getString("emailId"), this.signUpData.getString("cityName"), this.signUpData.getString("pin_code"), this.signUpData.getString("login_atri1"), this.signUpData.getString("login_atri2"), this.signUpData.getString("login_atri3"), this.signUpData.getString("login_atri4"), "1", this.otpId, getPin(), this.signUpData.getString("dob"), this.signUpData.getString("gender"), this.signUpData.getString("marital_status"), this.signUpData.getString("current_tier"), this.signUpData.getString("anniversary_date"), this.signUpData.getString("spouse_date"), this.signUpData.getString("referral_code"));
            } else {
                submitOtpRegistration();
            }
        }
    }

    /**
     * Shared by the keypad and SMS paths for flows that are not merchant registration; it also
     * sends transactionType and the login_atri5 and omlogin_atri fields, which the merchant call
     * does not use.
     */
    private void submitOtpRegistration() {
        this.presenter.verifyOtp(TokenManager.getInstance(this.context).getCustomerToken(), this.signUpData.getString("merchant_data_id"), this.signUpData.getString("firstName"), this.signUpData.getString("lastName"), this.signUpData.getString("emailId"), this.signUpData.getString("mobile_no"), this.signUpData.getString("login_atri1"), this.signUpData.getString("login_atri2"), this.signUpData.getString("login_atri3"), this.signUpData.getString("login_atri4"), this.signUpData.getString("login_atri5"), this.signUpData.getString("cityName"), this.signUpData.getString("pin_code"), "1", this.otpId, getPin(), this.transactionType, this.signUpData.getString("loyalty_id"), this.signUpData.getString("engine_type"),this.signUpData.getString("omlogin_atri1"),this.signUpData.getString("omlogin_atri2"),this.signUpData.getString("omlogin_atri3"),this.signUpData.getString("omlogin_atri4"));
    }

    /**
     * Empties the digits and resets all four boxes, so the next appendDigit colours box one again.
     */
    @Override
    public void clearAll() {
        this.pinDigits.clear();
        resetPinBoxes();

    }


    @Override
    public void deleteDigit() {
        // Removes the last digit, at index size-1, and resets its box; e.g. with three digits
        // index 2 goes and box three clears. An empty list, or one longer than four, matches no
        // case and nothing changes.
        switch (this.pinDigits.size()) {
            case 1:
                this.pinDigits.remove(0);

                setPinBoxBackground(this.edtMpinOne, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
                return;
            case 2:
                this.pinDigits.remove(1);

                setPinBoxBackground(this.edtMpinTwo, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
                return;
            case 3:
                this.pinDigits.remove(2);

                setPinBoxBackground(this.edtMpinThree, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
                return;
            case 4:
                this.pinDigits.remove(3);

                setPinBoxBackground(this.edtMpinFour, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
                return;
            default:
                return;
        }
    }

    /**
     * Keeps the new OTP id so the next verify call uses it, and drops any digits typed for the
     * previous code.
     */
    @Override
    public void showOtpPrompt(String id) {
        this.otpId = id;
        clearAll();

    }

    @Override
    public void showNotice(String message) {
        // Returns the message to the caller under "Success" with RESULT_OK and closes, without
        // going to the home screen.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Success", message);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void showWarning(String message) {
        // Unlike showAccountExists, this alert has no listener, so the screen stays open for
        // another try.
        clearAll();

        AlertDialogHelper.showAlert(this.context, getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null, null);
    }

    @Override
    public void showAccountExists(String message) {
        // Either button closes the screen after the alert.
        clearAll();

        AlertDialogHelper.showAlert(this.context, getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null, new AlertDialogHelper.AlertDialogListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
    }

    /**
     * Runs when SmsReceiver reports a code and submits it without the keypad, using the same
     * branch as appendDigit.
     */
    class SmsRetrievedCallback implements SmsReceiver.OtpListener {
        SmsRetrievedCallback() {
        }

        @Override
        public void onOtpReceived(String smsOtp) {
            try {
                // Unregisters first so no later SMS is handled; if this throws
                // IllegalArgumentException, the catch skips all remaining steps, including
                // verification.
                unregisterReceiver(smsReceiver);
                // Replaces any typed digits with one entry per character of the SMS code; the
                // boxes are not recoloured, and getPin uses only the first four characters.
                pinDigits.clear();
                for (char c : smsOtp.toCharArray()) {
                    pinDigits.add(String.valueOf(c));
                }
                if (isMerchantRegistration) {
                    presenter.verifyMerchantRegistrationOtp(TokenManager.getInstance(context).getCustomerToken(), signUpData.getString("merchant_data_id"), signUpData.getString("loyalty_id"), signUpData.getString("engine_type"), signUpData.getString("firstName"), signUpData.getString("lastName"), signUpData.getString("mobile_no"), signUpData.getString("emailId"), signUpData.getString("cityName"), signUpData.getString("pin_code"), signUpData.getString("login_atri1"), signUpData.getString("login_atri2"), signUpData.getString("login_atri3"), signUpData.getString("login_atri4"), "1", otpId, getPin(), signUpData.getString("dob"), signUpData.getString("gender"), signUpData.getString("marital_status"), signUpData.getString("current_tier"), signUpData.getString("anniversary_date"), signUpData.getString("spouse_date"), signUpData.getString("referral_code"));
                    return;
                }
                submitOtpRegistration();
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
