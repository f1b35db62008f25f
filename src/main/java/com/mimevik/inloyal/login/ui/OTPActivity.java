/*
 * Collects a four-digit OTP from an on-screen keypad or from an incoming SMS and submits it.
 * SignUpPresenter is the click listener for every keypad view and the regenerate button, and the
 * SignUpView callbacks appendDigit, deleteDigit, clearAll and resendOtp update the entered code.
 * The fourth digit triggers submission. An SmsReceiver registered in onResume can deliver the code
 * instead. When the intent carries a "sign_up_data" bundle the code goes in as a Facebook sign-up,
 * otherwise as a login with number and transaction id, and result callbacks route the user onward
 * or close the screen after repeated failures.
 */
package com.mimevik.inloyal.login.ui;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.AddMerchantActivity;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.login.signup.SignUpPresenter;
import com.mimevik.inloyal.login.signup.SignUpView;
import com.mimevik.inloyal.login.sms.SmsReceiver;
import com.mimevik.inloyal.signup.ui.SignupActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class OTPActivity extends AppCompatActivity implements SignUpView {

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
    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNo;
    @BindView(R.id.activity_mpin_tvZero)
    TextView tvZero;
    @BindView(R.id.activity_mpin_tvClear)
    ImageView tvClear;
    @BindView(R.id.activity_mpin_tvClearAll)
    TextView tvClearAll;
    @BindView(R.id.activity_mpin_img_mpin)
    ImageView edtMpinOne;
    @BindView(R.id.activity_mpin_img_mpin2)
    ImageView edtMpinTwo;
    @BindView(R.id.activity_mpin_img_mpin3)
    ImageView edtMpinThree;
    @BindView(R.id.activity_mpin_img_mpin4)
    ImageView edtMpinFour;
    @BindView(R.id.tv_regenerate_otp)
    TextView tvRegenerateOtp;
    /**
     * showError counts failures here and resendOtp counts resends in resendAttempts; each counter
     * closes the screen on its fifth call.
     */
    int failedAttempts = 0;
    int resendAttempts = 0;
    private SignUpPresenter presenter;
    /**
     * Holds the digits in entry order. Its size, 0 to 4, also picks which PIN indicator changes.
     */
    private ArrayList<String> enteredDigits = new ArrayList<>();
    /**
     * These stay empty if the activity starts without extras.
     */
    private String mobileNo = "", otpId = "";
    private Context context;
    private SmsReceiver smsReceiver;
    /**
     * Non-null only on the sign-up path. Its presence chooses submitFacebookSignUp over submitOtp,
     * and showOtpPrompt updates its "otp_id".
     */
    private Bundle signUpData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Sign-up launches nest the number and id inside "sign_up_data", while LoginActivity
            // puts them straight into the extras.
            signUpData = bundle.getBundle("sign_up_data");
            if (signUpData != null) {
                mobileNo = signUpData.getString("mobile_no");
                otpId = signUpData.getString("otp_id");

            } else {
                mobileNo = bundle.getString("mobile_no");
                otpId = bundle.getString("otp_id");
            }
        }
        setupViews();
        setupClickListeners();
        AppUtils.setSoftInputHidden(this);
        AnalyticsHelper.trackScreen(this, "Check OTP", OTPActivity.class.getName());
        startSmsRetriever();
        // onResume runs after onCreate, so the receiver exists before it is first registered.
        smsReceiver = new SmsReceiver(new OtpSmsListener());

    }

    /**
     * Opens a listening window for one matching SMS. resendOtp calls this again so the new message
     * can be caught; the outcome is only logged.
     */
    private void startSmsRetriever() {
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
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
        presenter = new SignUpPresenter(this, this);
        // The number is shown with a fixed "+91 " prefix.
        tvMobileNo.setText("+91 " + mobileNo);
    }

    private void setupClickListeners() {
        tvRegenerateOtp.setOnClickListener(presenter);
        tvOne.setOnClickListener(presenter);
        tvTwo.setOnClickListener(presenter);
        tvThree.setOnClickListener(presenter);
        tvFour.setOnClickListener(presenter);
        tvFive.setOnClickListener(presenter);
        tvSix.setOnClickListener(presenter);
        tvSeven.setOnClickListener(presenter);
        tvEight.setOnClickListener(presenter);
        tvNine.setOnClickListener(presenter);
        tvZero.setOnClickListener(presenter);
        tvClear.setOnClickListener(presenter);
        tvClearAll.setOnClickListener(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Only broadcasts from senders holding SmsRetriever.SEND_PERMISSION reach the
            // receiver, and an IllegalArgumentException here is ignored.
            registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null);
        } catch (IllegalArgumentException e) {
            // Do nothing
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Paired with the registration in onResume. Once OtpSmsListener has already
            // unregistered the receiver, this call throws IllegalArgumentException, and the catch
            // swallows it.
            unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            // Do nothing
        }
    }

    private void resetPinViews() {
        setPinBackground(edtMpinOne, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
        setPinBackground(edtMpinTwo, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
        setPinBackground(edtMpinThree, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));
        setPinBackground(edtMpinFour, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));

    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(context);
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    @Override
    public void showError(String error) {
        failedAttempts++;
        // Example: the first four errors clear the input and show the server message. On the
        // fifth, failedAttempts becomes 5, otp_try_attempt_fail is shown and either button
        // finishes.
        if (failedAttempts > 4) {
            clearAll();

            AlertDialogHelper.show(OTPActivity.this, getResources().getString(R.string.alert_failure),
                    getResources().getString(R.string.otp_try_attempt_fail), getResources().getString(R.string.yes)
                    , null, new AlertDialogHelper.AlertDialogListener() {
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
            AlertDialogHelper.show(OTPActivity.this, getResources().getString(R.string.alert_failure), error,
                    getResources().getString(R.string.button_ok), null, null);
        }
    }

    @Override
    public void showSuccessMessage(String transactionId) {
        // Opens SignupActivity carrying only the number; transactionId is not used.
        startActivity(new Intent(this, SignupActivity.class).putExtra("mobile_no", mobileNo)
        );
        finish();
    }

    @Override
    public void showMultiAccountPrompt(String username) {
        PrefUtils.putBoolean(context, "is_login", true);
        Intent intent = new Intent(context, HomeScreenActivity.class);
        // Clearing the task drops the login and OTP screens, so Back does not lead to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToHome(String username) {
        PrefUtils.putBoolean(context, "is_login", true);
        Intent intent = new Intent(context, AddMerchantActivity.class);
        intent.putExtra("back_icon", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void resendOtp() {
        resendAttempts++;
        // Same limit as showError but a separate counter. The fifth resend tap shows the failure
        // dialog and requests no new OTP.
        if (resendAttempts > 4) {
            clearAll();
            AlertDialogHelper.show(context, getResources().getString(R.string.alert_failure),
                    getResources().getString(R.string.otp_try_attempt_fail), getResources().getString(R.string.yes)
                    , null, new AlertDialogHelper.AlertDialogListener() {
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
            startSmsRetriever();
            try {
                // The receiver is unregistered and registered again because OtpSmsListener
                // unregisters it after the first SMS. The inner unregister tolerates a receiver
                // that is no longer registered.
                unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException e) {
                // Do nothing
            }
            registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null);
            // The transaction type is LOGIN on both the login and the sign-up path.
            presenter.requestOtp(mobileNo, AppConstants.TransactionType.TRANSACTION_TYPE_LOGIN.code);
        }
    }

    public void setPinBackground(ImageView edtMPin, Drawable drawable) {
        // setBackground needs API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            edtMPin.setBackground(drawable);
        } else {
            edtMPin.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Needs at least four entered digits or get throws IndexOutOfBoundsException. appendDigit
     * calls it only when the size is exactly 4.
     */
    public String getEnteredOtp() {
        String otp = enteredDigits.get(0) + enteredDigits.get(1) + enteredDigits.get(2) + enteredDigits.get(3);
        return otp;

    }

    @Override
    public void appendDigit(String digit) {
        enteredDigits.add(digit);
        int size = enteredDigits.size();
        // Example: the third digit makes the size 3 and colours the third indicator.
        switch (size) {
            case 1:
                setPinBackground(edtMpinOne, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext_coloured, null));
                break;
            case 2:
                setPinBackground(edtMpinTwo, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext_coloured, null));
                break;
            case 3:
                setPinBackground(edtMpinThree, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext_coloured, null));
                break;
            case 4:
                setPinBackground(edtMpinFour, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext_coloured, null));
                break;
        }


        // Submits on the fourth digit. The digits stay until a callback such as showError,
        // showOtpPrompt or showAccountExists clears them.
        if (enteredDigits.size() == 4) {
            if (signUpData != null) {
                presenter.submitFacebookSignUp(signUpData, getEnteredOtp());
            } else {
                presenter.submitOtp(mobileNo, getEnteredOtp(), otpId);
            }
        }
    }

    @Override
    public void clearAll() {
        enteredDigits.clear();
        resetPinViews();
    }

    @Override
    public void deleteDigit() {
        // Removes the last digit and resets its indicator, so indexes stay contiguous; with
        // nothing entered it does nothing.
        switch (enteredDigits.size()) {
            case 1:
                enteredDigits.remove(0);
                setPinBackground(edtMpinOne, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));


                break;
            case 2:
                enteredDigits.remove(1);
                setPinBackground(edtMpinTwo, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));

                break;
            case 3:

                enteredDigits.remove(2);
                setPinBackground(edtMpinThree, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));

                break;
            case 4:

                enteredDigits.remove(3);
                setPinBackground(edtMpinFour, ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_edittext, null));

                break;
        }
    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showOtpPrompt(String transactionId) {
        Toast.makeText(context, getResources().getString(R.string.otp_success), Toast.LENGTH_SHORT).show();
        // After a resend the new transaction id replaces otpId for later submissions and, on the
        // sign-up path, also replaces the one inside signUpData.
        otpId = transactionId;
        if (signUpData != null) {
            signUpData.putString("otp_id", transactionId);
        }
        clearAll();
    }

    @Override
    public void showAccountExists(String message) {
        clearAll();
        AlertDialogHelper.show(OTPActivity.this, getResources().getString(R.string.alert_failure), message,
                getResources().getString(R.string.yes)
                , null, new AlertDialogHelper.AlertDialogListener() {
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
     * An inner class, so it can reach the activity's receiver, presenter and fields.
     */
    class OtpSmsListener implements SmsReceiver.OtpListener {

        @Override
        public void onOtpReceived(String otp) {
            try {
                // Unregistering first stops a later SMS from being delivered again. The submit
                // sits in the same try, so it runs only if unregistering succeeds.
                unregisterReceiver(smsReceiver);
                if (signUpData != null) {
                    presenter.submitFacebookSignUp(signUpData, otp);
                } else {
                    presenter.submitOtp(mobileNo, otp, otpId);
                }
            } catch (IllegalArgumentException e) {
                // Do nothing
            }
        }
    }


}
