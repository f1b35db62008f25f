/*
 * Lets the user register with a merchant's loyalty programme, or update a profile there, and
 * builds part of the form at runtime from attribute definitions that MerchantRegistrationPresenter
 * fetches. onCreate loads the membership card named in the intent, registers the presenter as
 * listener on the widgets and asks it for the merchant's fields; showMerchant then adds text, date
 * and spinner views for them. setGender, setMaritalStatus and setLoyalty store spinner choices as
 * strings, while collectFormValues reads the generated text fields only when submitForm runs.
 * submitForm validates, then sends the update, requests an OTP when the mobile number differs from
 * the stored profile, or submits the registration directly.
 */
package com.mimevik.inloyal.add_merchant.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.model.LoginAttribute;
import com.mimevik.inloyal.add_merchant.model.LoginAttributeOption;
import com.mimevik.inloyal.add_merchant.model.RegistrationResponseData;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationPresenter;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationView;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.home_screen.HomeScreenActivity;
import com.mimevik.inloyal.signup.ui.SelectCityActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.EditTextFactory;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.mimevik.inloyal.view.edittextviews.LightEditText;
import com.mimevik.inloyal.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements MerchantRegistrationView for its presenter; the interface methods below carry out the
 * screen-side effects of validation, navigation and results.
 */
public class MerchantRegistration extends ToolbarActivity implements MerchantRegistrationView {

    /**
     * Shared by every date picker and by dateSetListener: it seeds the dialog's initial date and
     * is overwritten with each picked date, so the next picker opens on the last pick.
     */
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker reports a zero-based month, which is also what Calendar.MONTH uses, so
            // the values are stored as given.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, dayOfMonth);

            // dateField is the most recent type "6" field added by showMerchant, or the detached
            // LightEditText from setupViews before then, so the formatted date lands in that view.
            if (dateField != null) {
                dateField.setText(AppUtils.formatCalendarLong(calendar));
            }
        }

    };
    /**
     * Default profile used to prefill the form and to decide whether an OTP is needed; it is
     * loaded only outside update mode and stays null otherwise.
     */
    CustomerProfile customerProfile;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.linear_header_layout)
    LinearLayout linearLayoutHeader;
    @BindView(R.id.linear_common_layout)
    LinearLayout linearLayoutCommon;
    @BindView(R.id.chk_copy_inloyal_profile)
    CheckBox chkCopyInloyalData;
    @BindView(R.id.edt_first_name)
    EditText edtFirstName;
    @BindView(R.id.edt_last_name)
    EditText edtLastName;
    @BindView(R.id.edt_mobile_no)
    EditText edtMobileNo;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.auto_pincode)
    EditText autoPinCode;
    @BindView(R.id.chk_terms)
    CheckBox chkTerms;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lin_other_merchant_container)
    LinearLayout linOtherMerchantContainer;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_terms_of_use)
    TextView tvTermsOfuse;
    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    @BindView(R.id.lin_marital_layout)
    LinearLayout linerMaritalLayout;
    @BindView(R.id.lin_spinner_container)
    LinearLayout linSpinnerContainer;
    @BindView(R.id.spin_loyalty)
    Spinner spinLoyalty;
    @BindView(R.id.edt_anniversary_date)
    EditText edtAnniversaryDate;
    @BindView(R.id.edt_spouse_dob)
    EditText edtSpouseDOB;
    @BindView(R.id.edt_referral_code)
    EditText edtReferralCode;

    private TokenManager sessionHelper;
    private MerchantRegistrationPresenter presenter;
    private Context context;
    /**
     * Card looked up from the "merchant_data_id" extra; most methods read the merchant id, loyalty
     * programme id, engine type and colours from it, so it must be loaded before setupViews runs.
     */
    private MembershipCardData membershipData;
    /**
     * Attribute definitions from the last showMerchant call; while null, validateDynamicFields
     * passes.
     */
    private RegistrationResponseData formData;
    private LightEditText dateField;
    private LayoutInflater inflater;
    /**
     * Sent as the pin code value in submitRegistration and in the OTP bundle; set from the profile
     * when copying, or from the city selector result.
     */
    private String pinCodeId;
    /**
     * Direction of the next toggleCopyProfile: true copies the profile into the form, false clears
     * it; onFieldChanged recomputes it as the user types.
     */
    private boolean copyProfile = true;
    /**
     * Values of the generated fields tagged login_attribute1 to 4, copied in by collectFormValues;
     * an attribute with no generated field keeps "". For merchant "10012" loginAttribute3 is also
     * set by the card-type spinner through setGender.
     */
    private String loginAttribute1 = "";
    private String loginAttribute2 = "";
    private String loginAttribute3 = "";
    private String loginAttribute4 = "";
    /**
     * ISO-formatted value of the generated field tagged date_of_birth, set by collectFormValues.
     */
    private String dateOfBirth = "";
    /**
     * Option ids kept as strings; showMerchant defaults them to the first option's id, and
     * validateDynamicFields treats "0" as no choice.
     */
    private String gender = "";
    private String maritalStatus = "";
    /**
     * Id of the chosen tier, or "" while the prompt entry is selected.
     */
    private String currentTier = "";
    private String anniversaryDate = "";
    private String spouseDate = "";
    /**
     * Option lists in the same order as their spinners' entries; the tier spinner has an extra
     * prompt entry at position 0, so tierOptions is offset by one against it.
     */
    private ArrayList<LoginAttributeOption> tierOptions;
    private ArrayList<LoginAttributeOption> genderOptions;
    private ArrayList<LoginAttributeOption> maritalOptions;
    /**
     * Copied from the tiers option's required value; when it is 1, an empty currentTier blocks
     * submission in both modes.
     */
    int selectedTierIndex = 0;
    /**
     * Read from the "update_merchant_date" extra; selects the update flow in onCreate and
     * submitForm.
     */
    private boolean isUpdateMode = false;
    /**
     * Used both as card-type spinner text and as the value stored in loginAttribute3, so changing
     * a label changes what is submitted.
     */
    private String primaryLabel = "Primary";
    private String addOnLabel = "Add-on";
    /**
     * Inverse of the card's engine type for fetchMerchantFields: "0" when the engine type is "1",
     * otherwise "1".
     */
    private String engineTypeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_merchant_registration);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);

        context = this;
        sessionHelper = TokenManager.getInstance(context);

        // The card id and the update flag come from the launching intent; membershipData is
        // dereferenced right after this, so the "merchant_data_id" extra is required.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            membershipData = DatabaseSync.getMembershipCard(bundle.getString("merchant_data_id"), context);
            isUpdateMode = bundle.getBoolean("update_merchant_date");
        }

        AnalyticsHelper.trackScreen(this, membershipData.getMerchantName() + " Registration", MerchantRegistration.class.getName());

        // The presenter must exist before setupViews, which registers it as listener on the
        // widgets.
        initPresenter();

        setupViews();
        AppUtils.setSoftInputHidden(MerchantRegistration.this);

        // Update mode hides the personal-details and header sections and the reset button and
        // skips the profile copy, leaving only the merchant-specific fields and the tier.
        if (isUpdateMode) {
            linearLayoutCommon.setVisibility(View.GONE);
            linearLayoutHeader.setVisibility(View.GONE);
            tvTitle.setText(getResources().getString(R.string.update_profile));
            btnReset.setVisibility(View.GONE);
        } else {
            // Outside update mode the form starts filled from the default profile, because
            // copyProfile starts true.
            customerProfile = RealmDatabase.getInstance(context).getDefaultCustomerProfile();
            toggleCopyProfile();
        }

        if (!membershipData.getEngineType().equals("1")) {
            engineTypeFlag = "1";
        } else {
            engineTypeFlag = "0";
        }

        // The forgot-password link is shown only when the crawl flag is "1" and a non-empty URL is
        // present.
        if (membershipData.getCrawlDataFlag() != null && membershipData.getCrawlDataFlag().equals("1")) {
            if (membershipData.getForgotPasswordUrl() != null && !membershipData.getForgotPasswordUrl().equals("")) {
                txtForgotPassword.setVisibility(View.VISIBLE);
            }
        }

        // Without a connection the merchant fields cannot be fetched, so the alert's OK button
        // closes the activity.
        if (AppUtils.isNetworkConnected(context)) {
            loadMerchantData();
        } else {
            AlertDialogHelper.showAlertDialog(MerchantRegistration.this, null, getResources().getString(R.string.alert_net), getResources().getString(R.string.button_ok), null, new AlertDialogHelper.AlertDialogListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                @Override
                public void onNegativeClick() {

                }
            });
        }

        // Date pickers open ten years in the past
        calendar.add(Calendar.YEAR, -10);

        // Colours apply only when the is_dashboard preference is set; the stored colour code is
        // used without a leading '#', and Color.parseColor throws IllegalArgumentException on a
        // malformed value.
        if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
            AppUtils.setStateBackgroundColor(btnSubmit, membershipData.getMembershipColorCode());
            toolbar.setBackgroundColor(Color.parseColor("#" + membershipData.getMembershipColorCode()));
            AppUtils.setStatusBarColor(MerchantRegistration.this, membershipData.getMembershipColorCode());
        }
    }

    private void initPresenter() {
        inflater = LayoutInflater.from(context);
        presenter = new MerchantRegistrationPresenter(this, this);
    }

    /**
     * Sets fixed texts and registers the presenter as click listener, text watcher and item
     * listener; the views added later by showMerchant get their listeners there.
     */
    private void setupViews() {
        tvTitle.setText(getResources().getString(R.string.mr_header));
        // Placeholder so dateSetListener has a target before showMerchant adds a real date field.
        dateField = new LightEditText(MerchantRegistration.this);

        tvMerchant.setText(" of " + membershipData.getMerchantName());
        tvTermsOfuse.setPaintFlags(tvTermsOfuse.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMerchantName.setText(membershipData.getMerchantName());

        autoPinCode.setOnClickListener(presenter);
        btnSubmit.setOnClickListener(presenter);
        btnReset.setOnClickListener(presenter);
        chkCopyInloyalData.setOnClickListener(presenter);
        edtFirstName.addTextChangedListener(presenter.getTextWatcher());
        edtLastName.addTextChangedListener(presenter.getTextWatcher());
        edtMobileNo.addTextChangedListener(presenter.getTextWatcher());
        edtEmail.addTextChangedListener(presenter.getTextWatcher());
        spinLoyalty.setOnItemSelectedListener(presenter);
        tvTermsOfuse.setOnClickListener(presenter);
        txtForgotPassword.setOnClickListener(presenter);
        edtAnniversaryDate.setOnClickListener(presenter);
        edtSpouseDOB.setOnClickListener(presenter);

        // The referral field shows only when the flag is exactly "1"; null or any other value
        // hides it.
        if (membershipData.getIsReferralEnabled() != null) {
            if (membershipData.getIsReferralEnabled().equals("1")) {
                edtReferralCode.setVisibility(View.VISIBLE);
            } else {
                edtReferralCode.setVisibility(View.GONE);
            }
        } else {
            edtReferralCode.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast or sets an
     * error on that field and returns false. Example: a nine-digit mobile number passes the empty
     * check, then fails the length check with alert_mobile. Email is optional but must be valid
     * when present, and the terms box is checked last.
     */
    private boolean validateInputs() {
        if ((selectedTierIndex == 1) && currentTier.equals("")) {
            Toast.makeText(MerchantRegistration.this, getResources().getString(R.string.alert_accept_current_tier), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(edtFirstName.getText())) {
            edtFirstName.setError(getResources().getString(R.string.alert_first_name));
            return false;
        } else if (TextUtils.isEmpty(edtLastName.getText())) {
            edtLastName.setError(getResources().getString(R.string.alert_last_name));
            return false;
        } else if (TextUtils.isEmpty(edtMobileNo.getText())) {
            edtMobileNo.setError(getResources().getString(R.string.alert_mobile_empty));
            return false;
        } else if (edtMobileNo.getText().length() < 10) {
            edtMobileNo.setError(getResources().getString(R.string.alert_mobile));
            return false;
        } else if (!TextUtils.isEmpty(edtEmail.getText()) && !AppUtils.isValidEmail(edtEmail.getText())) {
            edtEmail.setError(getResources().getString(R.string.alert_email));
            return false;
        } else if (TextUtils.isEmpty(autoPinCode.getText())) {
            autoPinCode.setError(getResources().getString(R.string.alert_pin_code));
            return false;
        } else if (validateDynamicFields()) {
            return false;
        } else if (!chkTerms.isChecked()) {
            Toast.makeText(MerchantRegistration.this, getResources().getString(R.string.alert_accept_terms), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true at the first required generated attribute whose value is missing, after a toast
     * naming it; returns false when all required ones are filled or no definitions have arrived.
     * It reads the stored string fields, so collectFormValues must run first.
     */
    private boolean validateDynamicFields() {
        if (formData == null) {
            return false;
        }

        for (int i = 0; i < formData.getLoginAttributes().size(); i++) {
            final LoginAttribute attribute = formData.getLoginAttributes().get(i);
            if (attribute.getRequired().equals("1")) {
                // Type "8" attributes are spinners; only the gender and marital_status tags are
                // checked, and "0" counts as no choice.
                if (attribute.getInputType().equals("8")) {
                    if (attribute.getTag().equals("gender")) {
                        if (gender.equals("0")) {
                            Toast.makeText(context, getString(R.string.alert_gender), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    } else if (attribute.getTag().equals("marital_status")) {
                        if (maritalStatus.equals("0")) {
                            Toast.makeText(context, getString(R.string.alert_marrige), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                } else if (attribute.getInputType().equals("6")) {
                    if (dateOfBirth.equals("") && loginAttribute2.equals("")) {
                        Toast.makeText(context, getString(R.string.alert_dob), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else {
                    // Other types are matched to their stored value by tag; a required attribute
                    // with any other tag is not checked.
                    switch (attribute.getTag()) {
                        case "login_attribute1":
                            if (loginAttribute1.equals("")) {
                                Toast.makeText(context, "Please enter " + attribute.getLabel(), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            break;
                        case "login_attribute2":
                            if (loginAttribute2.equals("")) {
                                Toast.makeText(context, "Please enter " + attribute.getLabel(), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            break;
                        case "login_attribute3":
                            if (loginAttribute3.equals("")) {
                                Toast.makeText(context, "Please enter " + attribute.getLabel(), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            break;
                        case "login_attribute4":
                            if (loginAttribute4.equals("")) {
                                Toast.makeText(context, "Please enter " + attribute.getLabel(), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            break;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void autoFillPincode() {
        openCitySelector();
    }

    @Override
    public void showProgress() {
        AppUtils.showLoading(context);
    }

    @Override
    public void hideProgress() {
        AppUtils.hideLoading();
    }

    @Override
    public void showError(String error) {
        AlertDialogHelper.showAlertDialog(MerchantRegistration.this, getResources().getString(R.string.alert_failure), error, getResources().getString(R.string.button_ok), null, null);
    }

    /**
     * Records analytics and sets two preference flags, then finishes; on the non-home path the
     * returned intent carries the merchant and loyalty ids so the caller can identify the card.
     */
    @Override
    public void onMerchantAdded() {
        AnalyticsHelper.updateUserInfo(context);
        AnalyticsHelper.trackMerchantEvent(this, "MerchantAdded", membershipData.getMerchantName());

        PrefUtils.putBoolean(context, "is_card_added_for_offer", true);
        PrefUtils.putBoolean(context, "is_card_added_for_shop", true);

        // First added card: restart at the home screen
        if (RealmDatabase.getInstance(context).getAddedCards(MembershipCardData.class, "1").size() == 1) {
            Intent intent = new Intent(context, HomeScreenActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so back from the
            // home screen does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("merchant_data_id", membershipData.getMerchantId());
            returnIntent.putExtra("loyalty_id", membershipData.getLoyaltyProgramId());
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void submitForm() {
        // Runs first because both validators and the submit calls read the values it copies out of
        // the generated fields.
        collectFormValues();

        // Update mode checks only the generated fields and the tier, then sends just the login
        // attributes and tier.
        if (isUpdateMode) {
            if (!validateDynamicFields()) {
                if ((selectedTierIndex == 1) && currentTier.equals("")) {
                    Toast.makeText(MerchantRegistration.this, getResources().getString(R.string.alert_accept_current_tier), Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.submitLoginAttribute(sessionHelper.getCustomerToken(), membershipData.getMerchantId(), membershipData.getLoyaltyProgramId(), membershipData.getEngineType(), loginAttribute1, loginAttribute2, loginAttribute3, loginAttribute4, currentTier);
            }
        } else {
            if (validateInputs()) {
                // A mobile number different from the stored profile's is sent for an OTP instead
                // of registering here; showOtp bundles the form for the verification screen. A
                // matching number registers directly.
                if (!customerProfile.getCustomerMobileNo().equals(edtMobileNo.getText().toString())) {
                    presenter.fetchOtp(edtMobileNo.getText().toString(), AppConstants.TransactionType.TRANSACTION_TYPE_ADD_MERCHANT.code, membershipData.getMerchantId());
                } else {
                    // Every value is read fresh from the widgets or from the fields
                    // collectFormValues has just set.
                    presenter.submitRegistration(sessionHelper.getCustomerToken(),
                            membershipData.getMerchantId(),
                            membershipData.getLoyaltyProgramId(),
                            membershipData.getEngineType(),
                            edtFirstName.getText().toString(),
                            edtLastName.getText().toString(),
                            edtMobileNo.getText().toString(),
                            edtEmail.getText().toString(),
                            "",
                            pinCodeId,
                            loginAttribute1,
                            loginAttribute2,
                            loginAttribute3,
                            loginAttribute4,
                            "1",
                            "0",
                            dateOfBirth,
                            gender,
                            maritalStatus,
                            currentTier,
                            anniversaryDate,
                            spouseDate,
                            edtReferralCode.getText().toString());
                }
            }
        }
    }

    /**
     * Flips between two states using copyProfile. Example: on first entry copyProfile is true, so
     * the profile is copied and the flag becomes false; the next toggle unchecks the box and
     * resetForm clears the fields and sets the flag back to true.
     */
    @Override
    public void toggleCopyProfile() {
        if (copyProfile) {
            chkCopyInloyalData.setChecked(copyProfile);
            edtFirstName.setText(customerProfile.getFirstName());
            edtLastName.setText(customerProfile.getLastName());
            edtMobileNo.setText(customerProfile.getCustomerMobileNo());
            edtEmail.setText(customerProfile.getCustomerEmailId());
            autoPinCode.setText(customerProfile.getCustomerPincode());
            // The id is copied along with the pin code text, because submission uses the id, not
            // the shown text.
            pinCodeId = customerProfile.getCustomerPinCodeId();
            copyProfile = false;
        } else {
            chkCopyInloyalData.setChecked(copyProfile);
            resetForm();
        }
    }

    @Override
    public void openForgotPassword() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", membershipData.getForgotPasswordUrl());
        intent.putExtra("merchant_colour", "");
        intent.putExtra("heading", getResources().getString(R.string.forgot_password));
        startActivity(intent);
    }

    /**
     * Clears the personal fields and the terms box only; generated merchant fields, spinners and
     * stored attribute values are left as they are. The checkbox takes copyProfile's value before
     * the flag is set back to true.
     */
    @Override
    public void resetForm() {
        chkCopyInloyalData.setChecked(copyProfile);
        edtFirstName.setText("");
        edtLastName.setText("");
        edtMobileNo.setText("");
        edtEmail.setText("");
        tvCityName.setText("");
        autoPinCode.setText("");
        copyProfile = true;
        chkTerms.setChecked(false);
    }

    /**
     * Keeps the checkbox in step with the typed values: when all four match the profile the box is
     * checked and the next toggle clears, otherwise it is unchecked and the next toggle copies.
     * The pin code is not compared, and nothing happens in update mode, where customerProfile
     * stays null.
     */
    @Override
    public void onFieldChanged() {
        if (customerProfile != null) {
            if (edtFirstName.getText().toString().equals(customerProfile.getFirstName()) && edtLastName.getText().toString().equals(customerProfile.getLastName()) && edtEmail.getText().toString().equals(customerProfile.getCustomerEmailId()) && edtMobileNo.getText().toString().equals(customerProfile.getCustomerMobileNo())) {
                copyProfile = false;
                chkCopyInloyalData.setChecked(true);
            } else {
                copyProfile = true;
                chkCopyInloyalData.setChecked(false);
            }
        }
    }

    /**
     * Request code 111 is the one matched in onActivityResult.
     */
    public void openCitySelector() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the city selector updates the values; a cancelled pick keeps the
        // previous pin code.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                pinCodeId = data.getStringExtra("cityName");
                autoPinCode.setText(data.getStringExtra("pin_code"));
            }
        }
    }

    /**
     * Builds the merchant-specific part of the form from the fetched definitions: the tier spinner
     * first (not in update mode), then one view per login attribute in the order received. Type
     * "6" becomes a date field with a picker, type "8" a spinner in linSpinnerContainer, and every
     * other type a text field, except the card-type attribute of merchant "10012".
     */
    @Override
    public void showMerchant(RegistrationResponseData data) {
        formData = new RegistrationResponseData();
        formData = data;

        if (!isUpdateMode && data.getLoyaltyProgramTiersOption() != null) {
            tierOptions = new ArrayList<>();
            if (data.getLoyaltyProgramTiersOption().getOptions() != null) {
                tierOptions.addAll(data.getLoyaltyProgramTiersOption().getOptions());
            }

            // The tier spinner appears only when there is at least one option; its first entry is
            // a prompt, so entries are shifted by one against tierOptions.
            if (!tierOptions.isEmpty()) {
                selectedTierIndex = data.getLoyaltyProgramTiersOption().getRequired();
                spinLoyalty.setVisibility(View.VISIBLE);

                ArrayList<String> tierList = new ArrayList<>();
                tierList.add(getString(R.string.select_tier));
                for (int i = 0; i < tierOptions.size(); i++) {
                    tierList.add(tierOptions.get(i).getValue());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, tierList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinLoyalty.setAdapter(adapter);
            }
        }

        linOtherMerchantContainer.setVisibility(View.VISIBLE);

        for (int i = 0; i < data.getLoginAttributes().size(); i++) {
            final LoginAttribute attribute = data.getLoginAttributes().get(i);
            if (attribute.getInputType().equals("6")) {
                // The max length arrives as a string; Integer.valueOf throws NumberFormatException
                // if it is not a whole number.
                linOtherMerchantContainer.addView(EditTextFactory.create(context, attribute.getTag(), attribute.getLabel(), Integer.valueOf(attribute.getAttributeMaxLength()), attribute.getInputType()));
                // The field just added is the last child of this container. Type "8" attributes
                // and the card-type spinner go to linSpinnerContainer, so they do not add a child
                // here.
                dateField = (LightEditText) linOtherMerchantContainer.getChildAt(linOtherMerchantContainer.getChildCount() - 1);
                dateField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        // The max date is always ten years before today. After a pick, onDateSet
                        // moves calendar to the picked date, so the picked date is the start.
                        Calendar maxDate = Calendar.getInstance();
                        maxDate.add(Calendar.YEAR, -10);
                        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                        dialog.show();
                    }
                });
            } else if (attribute.getInputType().equals("8")) {
                linSpinnerContainer.setVisibility(View.VISIBLE);
                View view = inflater.inflate(R.layout.row_spinner_layout, null);
                Spinner spinner = view.findViewById(R.id.spin_field);

                // Any type "8" tag other than gender is treated as marital status. The first
                // option's id becomes the default value, so get(0) needs at least one option.
                if (attribute.getTag().equals("gender")) {
                    spinner.setId(R.id.spi_gender);
                    gender = String.valueOf(attribute.getOptions().get(0).getId());
                    genderOptions = new ArrayList<>();
                    genderOptions.addAll(attribute.getOptions());
                } else {
                    spinner.setId(R.id.spin_maritl_sts);
                    maritalStatus = String.valueOf(attribute.getOptions().get(0).getId());
                    maritalOptions = new ArrayList<>();
                    maritalOptions.addAll(attribute.getOptions());
                }

                ArrayList<String> spinnerList = new ArrayList<>();
                // Entries follow the option order with no prompt entry, so setGender and
                // setMaritalStatus index the option lists directly by position.
                for (int counter = 0; counter < attribute.getOptions().size(); counter++) {
                    spinnerList.add(attribute.getOptions().get(counter).getValue());
                }

                AppUtils.setupSpinner(context, spinner, spinnerList);
                spinner.setOnItemSelectedListener(presenter);
                linSpinnerContainer.addView(view);
            } else if (membershipData.getMerchantId().equals("10012")) {
                // This merchant collects its card type through a spinner
                if (attribute.getLabel().equals("Card Type")) {
                    addCardTypeSpinner();
                } else {
                    linOtherMerchantContainer.addView(EditTextFactory.create(context, attribute.getTag(), attribute.getLabel(), Integer.valueOf(attribute.getAttributeMaxLength()), attribute.getInputType()));
                }
            } else {
                linOtherMerchantContainer.addView(EditTextFactory.create(context, attribute.getTag(), attribute.getLabel(), Integer.valueOf(attribute.getAttributeMaxLength()), attribute.getInputType()));
            }
        }
    }

    /**
     * Builds a three-entry card-type spinner: position 0 is a prompt, and positions 1 and 2 map to
     * primaryLabel and addOnLabel in setGender. It reuses the gender spinner id, and
     * loginAttribute3 stays empty until a card type is picked.
     */
    private void addCardTypeSpinner() {
        linSpinnerContainer.setVisibility(View.VISIBLE);
        View view = inflater.inflate(R.layout.row_spinner_layout, null);
        Spinner spinner = view.findViewById(R.id.spin_field);
        spinner.setId(R.id.spi_gender);
        loginAttribute3 = "";
        ArrayList<String> spinnerList = new ArrayList<>();
        spinnerList.add("Select card type");
        spinnerList.add(primaryLabel);
        spinnerList.add(addOnLabel);

        AppUtils.setupSpinner(context, spinner, spinnerList);
        spinner.setOnItemSelectedListener(presenter);
        linSpinnerContainer.addView(view);
    }

    /**
     * Packs the form for MobileVerificationActivity under the sign_up_data extra. Attribute, date
     * and option values are the ones collectFormValues and the spinners last stored; pinCodeId
     * goes under pin_code while cityName is sent empty, and is_merchant_regi_activity marks the
     * bundle as coming from this screen.
     */
    @Override
    public void showOtp(String otpId) {
        Bundle bundle = new Bundle();
        bundle.putString("firstName", edtFirstName.getText().toString());
        bundle.putString("lastName", edtLastName.getText().toString());
        bundle.putString("mobile_no", edtMobileNo.getText().toString());
        bundle.putString("emailId", edtEmail.getText().toString());
        bundle.putString("cityName", "");
        bundle.putString("pin_code", pinCodeId);
        bundle.putString("otp_id", otpId);
        bundle.putString("merchant_data_id", membershipData.getMerchantId());
        bundle.putString("loyalty_id", membershipData.getLoyaltyProgramId());
        bundle.putString("engine_type", membershipData.getEngineType());
        bundle.putString("login_atri1", loginAttribute1);
        bundle.putString("login_atri2", loginAttribute2);
        bundle.putString("login_atri3", loginAttribute3);
        bundle.putString("login_atri4", loginAttribute4);
        bundle.putString("current_tier", currentTier);
        bundle.putString("dob", dateOfBirth);
        bundle.putString("gender", gender);
        bundle.putString("marital_status", maritalStatus);
        bundle.putString("anniversary_date", anniversaryDate);
        bundle.putString("spouse_date", spouseDate);
        bundle.putString("referral_code", edtReferralCode.getText().toString());
        bundle.putBoolean("is_merchant_regi_activity", true);

        Intent intent = new Intent(MerchantRegistration.this, MobileVerificationActivity.class);
        intent.putExtra("sign_up_data", bundle);
        startActivity(intent);
    }

    @Override
    public void openTermsOfUse() {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The page address is built from the merchant id and the page code given here.
        intent.putExtra("url", ApiClient.staticPageUrl(membershipData.getMerchantId(), "304"));
        intent.putExtra("merchant_colour", "");
        intent.putExtra("heading", getResources().getString(R.string.more_terms));
        startActivity(intent);
    }

    /**
     * Serves two spinners: for merchant "10012" the position comes from the card-type spinner and
     * sets loginAttribute3 (1 gives primaryLabel, 2 gives addOnLabel, anything else ""); otherwise
     * it stores the id of the gender option at that position.
     */
    @Override
    public void setGender(int position) {
        if (membershipData.getMerchantId().equals("10012")) {
            if (position == 1) {
                loginAttribute3 = primaryLabel;
            } else if (position == 2) {
                loginAttribute3 = addOnLabel;
            } else {
                loginAttribute3 = "";
            }
        } else {
            gender = String.valueOf(genderOptions.get(position).getId());
        }
    }

    @Override
    public void setMaritalStatus(int position) {
        maritalStatus = String.valueOf(maritalOptions.get(position).getId());
        // An option whose value is "married", in any case, shows linerMaritalLayout; every other
        // option hides it.
        if (maritalOptions.get(position).getValue().equalsIgnoreCase("married")) {
            linerMaritalLayout.setVisibility(View.VISIBLE);
        } else {
            linerMaritalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoyalty(int position) {
        // Position 0 is the prompt and clears the tier; otherwise position minus one indexes
        // tierOptions, e.g. position 2 stores the id of tierOptions.get(1). The result is also
        // saved in preferences under "current_tier" followed by the merchant id.
        if (position == 0) {
            currentTier = "";
        } else {
            currentTier = String.valueOf(tierOptions.get(position - 1).getId());
        }

        PrefUtils.putString(context, "current_tier" + membershipData.getMerchantId(), currentTier);
    }

    @Override
    public void showSuccess(String message) {
        // OK returns the same merchant and loyalty ids as the non-home path of onMerchantAdded and
        // closes the screen.
        AlertDialogHelper.showAlertDialog(context, getResources().getString(R.string.alert_success), message, getResources().getString(R.string.button_ok), null, new AlertDialogHelper.AlertDialogListener() {
            @Override
            public void onPositiveClick() {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("merchant_data_id", membershipData.getMerchantId());
                returnIntent.putExtra("loyalty_id", membershipData.getLoyaltyProgramId());
                setResult(RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    public void loadMerchantData() {
        // engineTypeFlag is computed in onCreate before this runs.
        presenter.fetchMerchantFields(membershipData.getMerchantId(),engineTypeFlag,membershipData.getLoyaltyProgramId());
    }

    /**
     * Copies values out of the generated text fields by tag and converts dates with formatIsoDate;
     * the spouse and anniversary dates come from fixed fields. Every child of
     * linOtherMerchantContainer is cast to EditText and must carry a tag; tags outside the five
     * cases are ignored, and attributes with no field keep their previous value.
     */
    private void collectFormValues() {
        spouseDate = AppUtils.formatIsoDate(edtSpouseDOB.getText().toString());
        anniversaryDate = AppUtils.formatIsoDate(edtAnniversaryDate.getText().toString());

        int fieldCount = linOtherMerchantContainer.getChildCount();
        for (int i = 0; i < fieldCount; i++) {
            EditText textField = (EditText) linOtherMerchantContainer.getChildAt(i);
            switch (textField.getTag().toString()) {
                case "login_attribute1":
                    loginAttribute1 = textField.getText().toString();
                    break;
                case "login_attribute2":
                    loginAttribute2 = textField.getText().toString();
                    break;
                case "login_attribute3":
                    loginAttribute3 = textField.getText().toString();
                    break;
                case "login_attribute4":
                    loginAttribute4 = textField.getText().toString();
                    break;
                case "date_of_birth":
                    dateOfBirth = AppUtils.formatIsoDate(textField.getText().toString());
                    break;
            }
        }
    }
}
