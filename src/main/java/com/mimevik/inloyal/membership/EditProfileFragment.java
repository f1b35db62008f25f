/*
 * Edits a customer's profile in one of two modes, chosen by the "is_dashboard" preference: for one
 * merchant's membership card, or for the default profile. onCreateView binds the views, builds the
 * presenter that receives clicks and spinner selections, and loads the profile. For cards of
 * engine type "4" it also builds rows for the merchant's login attributes and fetches the
 * merchant's field rules and loyalty tiers. Saving runs submitMembership, then validateInputs,
 * then showMerchant, which either submits a registration or, when the mobile number changed, asks
 * for customer verification that leads to MobileVerificationActivity. Success reaches showMessage,
 * which writes the form to Realm; the omLoginAttribute strings, validationResult and currentTierId
 * carry state between these callbacks.
 */
package com.mimevik.inloyal.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.registration.MerchantFieldsCallback;
import com.mimevik.inloyal.add_merchant.registration.MerchantRegistrationRequester;
import com.mimevik.inloyal.add_merchant.model.LoginAttribute;
import com.mimevik.inloyal.add_merchant.model.LoginAttributeOption;
import com.mimevik.inloyal.add_merchant.model.RegistrationResponseData;
import com.mimevik.inloyal.add_merchant.model.RegistrationResponseEnvelope;
import com.mimevik.inloyal.add_merchant.ui.MobileVerificationActivity;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.OMLoginAttributes;
import com.mimevik.inloyal.membership.view.MembershipView;
import com.mimevik.inloyal.membership.view.form.MembershipFormPresenter;
import com.mimevik.inloyal.signup.ui.SelectCityActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.mimevik.inloyal.view.edittextviews.LightEditText;
import com.mimevik.inloyal.webview.WebViewActivity;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the view the presenter reports back to and as the callback for the merchant field
 * fetch, so most methods below are entered from the presenter or the requester rather than called
 * here.
 */
public class EditProfileFragment extends Fragment implements MerchantFieldsCallback, MembershipView {

    @BindView(R.id.edt_first_name)
    EditText edtFirstName;

    @BindView(R.id.edt_last_name)
    EditText edtLastName;

    @BindView(R.id.edt_mobile_no)
    EditText edtMobileNo;

    @BindView(R.id.edt_email)
    EditText edtEmail;

    @BindView(R.id.edt_dob)
    EditText edtDOB;
    @BindView(R.id.auto_pincode)
    EditText autoPinCode;

    @BindView(R.id.tv_city_name)
    TextView tvCityName;

    @BindView(R.id.edt_anniv_date)
    EditText edtAnniversaryDate;

    @BindView(R.id.edt_spouse_dob)
    EditText edtSpouseDOB;

    @BindView(R.id.spi_gender)
    Spinner spGender;

    @BindView(R.id.spin_maritl_sts)
    Spinner spMaritalStatus;

    /**
     * Built in setupListeners from a string array, so a selected item id equals its position in
     * that array; the profile stores gender as that index.
     */
    ArrayAdapter<String> genderAdapter;

    /**
     * Same index scheme as genderAdapter; position 2 is the case that shows the anniversary and
     * spouse fields.
     */
    ArrayAdapter<String> maritalStatusAdapter;

    /**
     * Created before setupListeners and populateLoginAttributes run, because both register it as a
     * listener or hand it to AppUtils.
     */
    MembershipFormPresenter presenter;
    Context context;
    @BindView(R.id.btn_save)
    Button btnSave;
    private RealmDatabase customerDatabase;
    private CustomerProfile profile;
    private MembershipCardData membershipCard;

    /**
     * Matched in onActivityResult to tell the city picker result from the OTP result; the two
     * values must stay distinct.
     */
    private int requestCodeCity = 111;
    private int requestCodeOtp = 112;


    @BindView(R.id.txt_merchant_name)
    TextView txtMerchantName;
    @BindView(R.id.lin_marital_layout)
    LinearLayout linearMaritalLayout;

    @BindView(R.id.lin_other_merchant)
    LinearLayout linOtherMerchantView;
    @BindView(R.id.lin_login_attributes_container)
    LinearLayout linLoginAttributes;
    @BindView(R.id.spin_loyalty)
    Spinner spinLoyalty;
    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    /**
     * Holds the tier options in the order they appear in spinLoyalty after the leading "select
     * tier" entry, so spinner position n maps to loyaltyTiers[n - 1].
     */
    List<LoginAttributeOption> loyaltyTiers;
    /**
     * Keeps "0" in default-profile mode; in dashboard mode it is replaced by the card's merchant
     * id and sent with registration and verification data.
     */
    private String merchantDataId = "0";
    /**
     * Set from the stored profile or from the city picker result, and sent as "pin_code" and as
     * the pin code id on save.
     */
    private String pinCodeId;
    private String loyaltyId = "0";
    private String engineType = "0";
    /**
     * These four values are sent to the server and saved locally; validateRequiredFields copies
     * them from the matching text fields, and setSpinnerSelection sets the third one for the
     * card-type spinner.
     */
    private String omLoginAttribute1 = "";
    private String omLoginAttribute2 = "";
    private String omLoginAttribute3 = "";
    private String omLoginAttribute4 = "";
    /**
     * Field rules for the merchant, stored by onFieldsLoaded or showMerchant; while it is null,
     * submitMembership in dashboard mode asks the presenter to verify the merchant first.
     */
    private RegistrationResponseData validationResult;
    private String primaryCardType = "Primary";
    private String addOnCardType = "Add-on";
    /**
     * An empty string means no tier is chosen; otherwise it holds the id of the selected tier as
     * text.
     */
    String currentTierId = "";
    /**
     * Each stays null unless a stored attribute with the matching tag produced a row, and a null
     * field leaves the matching omLoginAttribute value untouched.
     */
    LightEditText loginAttribute1Field, loginAttribute2Field, loginAttribute3Field, loginAttribute4Field;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife has to bind before any field is touched, and the presenter has to exist
        // before the card rows are built, hence this order.
        View view = inflater.inflate(R.layout.edit_profile_fragment, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        customerDatabase = RealmDatabase.getInstance(context);
        createPresenter();
        // Dashboard mode edits the profile tied to the host's membership card; if the host is not
        // a MembershipActivity the cast throws, and the default profile is used with
        // membershipCard left null.
        if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
            // during in edit membership
            try {
                membershipCard = ((MembershipActivity) getActivity()).getMembershipCardData();
                merchantDataId = membershipCard.getMerchantId();
                profile = DatabaseSync.getCustomerProfile(membershipCard.getMerchantId(), getActivity());
                loyaltyId = membershipCard.getLoyaltyProgramId();
                engineType = membershipCard.getEngineType();
            } catch (ClassCastException e) {
                profile = customerDatabase.getDefaultCustomerProfile();
            }
            // Engine type "4" shows the merchant section with login attributes; other types hide
            // it. When membershipCard is null the section keeps its layout visibility.
            if (membershipCard != null) {
                if (membershipCard.getEngineType().equals("4"))
                    populateLoginAttributes();
                else linOtherMerchantView.setVisibility(View.GONE);
            }
        } else {
            profile = customerDatabase.getDefaultCustomerProfile();
            linOtherMerchantView.setVisibility(View.GONE);
        }
        // Listeners are set before the fields are filled, so the selections made in
        // fillProfileFields already pass through the presenter's spinner listener.
        setupListeners();
        fillProfileFields();
        return view;
    }

    /**
     * Requires membershipCard to be non-null, which onCreateView ensures before calling it.
     */
    private void populateLoginAttributes() {
        // The forgot-password link is shown only for a non-empty URL, which also keeps
        // openForgotPasswordLink from running without one.
        if (membershipCard.getForgotPasswordUrl() != null && !membershipCard.getForgotPasswordUrl().equals("")) {
            txtForgotPassword.setVisibility(View.VISIBLE);

        } else txtForgotPassword.setVisibility(View.GONE);

        AppUtils.setTextColorHex(txtForgotPassword, membershipCard.getMembershipColorCode());
        txtMerchantName.setText(membershipCard.getMerchantName() + " Card Details");
        showProgress();
        // The fetch answers through onFieldsLoaded or onError, and both hide the progress
        // shown above. The local rows are built meanwhile from the stored attributes.
        new MerchantRegistrationRequester().fetchMerchantFields(membershipCard.getMerchantId(),"1", membershipCard.getLoyaltyProgramId(),this, context);
        // Clears the container first so that a second call does not stack duplicate rows.
        linLoginAttributes.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Builds one row per stored attribute of this merchant, in result order, with the stored
        // value as the initial text.
        RealmResults<OMLoginAttributes> results = customerDatabase.getLoginAttributes(membershipCard.getMerchantId());
        for (int i = 0; i < results.size(); i++) {
            OMLoginAttributes omLoginAttributes = results.get(i);
            // merchant 10012 picks its card type from a spinner instead of text fields
            if (omLoginAttributes.getLabel().equals("Card Type") && membershipCard.getMerchantId().equals("10012")) {
                addCardTypeRow(omLoginAttributes);
                continue;
            }

            View view = inflater.inflate(R.layout.row_login_attributes, null);
            TextView txtFieldLabel = (TextView) view.findViewById(R.id.txt_login_attributes);
            LightEditText editText = (LightEditText) view.findViewById(R.id.edt_login_attributes);
            txtFieldLabel.setText(omLoginAttributes.getLabel());
            // Gives each field its row index, so fields in the same container do not share the id
            // from the row layout.
            editText.setId(i);
            editText.setHint(omLoginAttributes.getLabel());
            editText.setText(omLoginAttributes.getValue());
            // The tag decides which of the four field references the row fills; rows with any
            // other tag are shown but never read back on save.
            switch (omLoginAttributes.getTag()) {
                case "login_attribute1":
                    AppUtils.configureInputType(editText, omLoginAttributes.getInputtype(), presenter);
                    loginAttribute1Field = editText;
                    break;
                case "login_attribute2":
                    AppUtils.configureInputType(editText, omLoginAttributes.getInputtype(), presenter);
                    loginAttribute2Field = editText;
                    break;
                case "login_attribute3":
                    AppUtils.configureInputType(editText, omLoginAttributes.getInputtype(), presenter);
                    loginAttribute3Field = editText;
                    break;
                case "login_attribute4":
                    AppUtils.configureInputType(editText, omLoginAttributes.getInputtype(), presenter);
                    loginAttribute4Field = editText;
                    break;
                default:
                    break;
            }
            linLoginAttributes.addView(view);
        }
    }

    /**
     * The spinner lists a prompt first, then the two card types, so positions 1 and 2 map to
     * primaryCardType and addOnCardType, the same mapping setSpinnerSelection uses.
     */
    private void addCardTypeRow(OMLoginAttributes omLoginAttributes) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.row_card_type, null);
        Spinner spCardType = (Spinner) view.findViewById(R.id.spin_field);
        TextView txtFieldLabel = (TextView) view.findViewById(R.id.txt_login_attributes);
        txtFieldLabel.setText(omLoginAttributes.getLabel());
        // Cleared so that a stored value matching neither card type leaves nothing selected and
        // nothing to send.
        omLoginAttribute3 = "";
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("Select card type");
        stringArrayList.add(primaryCardType);
        stringArrayList.add(addOnCardType);
        AppUtils.setupSpinner(context, spCardType, stringArrayList);
        spCardType.setOnItemSelectedListener(presenter);
        linLoginAttributes.addView(view);
        // A stored value equal to one of the card types preselects it. Any other value, including
        // an empty one, leaves position 0, the prompt.
        if(omLoginAttributes.getValue().equals(primaryCardType)){
            spCardType.setSelection(1);
        }
        else if(omLoginAttributes.getValue().equals(addOnCardType)){
            spCardType.setSelection(2);
        }
    }

    private void createPresenter() {
        presenter = new MembershipFormPresenter(getActivity(), this);
    }

    private void setupListeners() {
        edtDOB.setOnClickListener(presenter);
        edtAnniversaryDate.setOnClickListener(presenter);
        edtSpouseDOB.setOnClickListener(presenter);
        btnSave.setOnClickListener(presenter);
        autoPinCode.setOnClickListener(presenter);
        spMaritalStatus.setOnItemSelectedListener(presenter);
        spinLoyalty.setOnItemSelectedListener(presenter);
        // The save button takes the merchant colour only in dashboard mode and only when a card
        // was found.
        if (PrefUtils.getBoolean(context, "is_dashboard", false) && membershipCard != null)
            AppUtils.setStateBackgroundColor(btnSave, membershipCard.getMembershipColorCode());
        
        genderAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, getResources().getStringArray(R.array.sp_gender));
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGender.setAdapter(genderAdapter);
        //marital status
        maritalStatusAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, getResources().getStringArray(R.array.sp_marital_status));
        maritalStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMaritalStatus.setAdapter(maritalStatusAdapter);
       
        // The toolbar save calls submitMembership directly, while btnSave routes through the
        // presenter's click listener.
        if (context instanceof MembershipActivity) {
            ((MembershipActivity) context).btnToolbarSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitMembership();
                }
            });
        }
    }

    /**
     * Each field is filled only when its stored value is non-null, so a missing value leaves the
     * layout's own text or hint.
     */
    private void fillProfileFields() {
        if (profile.getFirstName() != null) edtFirstName.setText(profile.getFirstName());
        if (profile.getLastName() != null) edtLastName.setText(profile.getLastName());
        if (profile.getCustomerMobileNo() != null) edtMobileNo.setText(profile.getCustomerMobileNo());
        if (profile.getCustomerEmailId() != null) edtEmail.setText(profile.getCustomerEmailId());
        if (profile.getCustomerPincode() != null) autoPinCode.setText(profile.getCustomerPincode());
        if (profile.getCustomerCity() != null) tvCityName.setText(profile.getCustomerCity());
        if (profile.getAnniversaryDate() != null)
            edtAnniversaryDate.setText(AppUtils.formatDayMonthYear(profile.getAnniversaryDate()));
        if (profile.getDateOfBirth() != null)
            edtDOB.setText(AppUtils.formatDayMonthYear(profile.getDateOfBirth()));
        if (profile.getSpouseDob() != null)
            edtSpouseDOB.setText(AppUtils.formatDayMonthYear(profile.getSpouseDob()));
        // The stored status and gender are spinner indices written as text by
        // buildProfileFromForm; for example "2" selects the third marital status entry.
        // Integer.valueOf throws on a non-numeric value.
        if (profile.getMaritalStatus() != null && !profile.getMaritalStatus().equals(""))
            spMaritalStatus.setSelection(Integer.valueOf(profile.getMaritalStatus()));
        if (profile.getGender() != null && !profile.getGender().equals(""))
            spGender.setSelection(Integer.valueOf(profile.getGender()));
        if (profile.getCustomerPinCodeId() != null && !profile.getCustomerPinCodeId().equals("")) {
            pinCodeId = profile.getCustomerPinCodeId();
        }
    }

    /**
     * Runs only after validateInputs passes. In dashboard mode it reuses cached field rules, or
     * else asks the presenter to verify the merchant; outside dashboard mode it goes straight to
     * showMerchant.
     */
    @Override
    public void submitMembership() {
        if (validateInputs()) {
            if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
                if (validationResult != null) showMerchant(validationResult);
                else {
                    // testMode stays "0" only for engine type "1"; for example, engine type "4"
                    // sends "1".
                    String testMode = "0";
                    if (!membershipCard.getEngineType().equals("1"))
                        testMode = "1";
                    presenter.verifyMerchant(membershipCard.getMerchantId(), testMode, membershipCard.getLoyaltyProgramId());
                }
            } else showMerchant(validationResult);
        }
    }

    @Override
    public void openCityPicker() {
        // The pin code and city come back through onActivityResult under requestCodeCity.
        Intent selectCityIntent = new Intent(context, SelectCityActivity.class);
        if (PrefUtils.getBoolean(context, "is_dashboard", false))
            selectCityIntent.putExtra("merchant_colour", membershipCard.getMembershipColorCode());
        startActivityForResult(selectCityIntent, requestCodeCity);
    }

    @Override
    public void showMessage(String success) {
        // A result can arrive after the fragment is detached, when getResources and the dialog
        // would fail, so it is ignored then.
        if (!isAdded()) return;
        // The form is written locally before the dialog appears, so the database is updated
        // whatever the user does next.
        buildProfileFromForm();
        if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
            AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_success), success,
                    getResources().getString(R.string.button_ok), null, null);
            // Stores the chosen tier under a key per merchant, which onFieldsLoaded reads next
            // time to preselect that tier.
            if (!currentTierId.equals(""))
                PrefUtils.putString(context,"current_tier" +membershipCard.getMerchantId(),currentTierId);
        } else
            AlertDialogHelper.showDialog(getActivity(), getResources().getString(R.string.alert_success), success,
                    getResources().getString(R.string.button_ok), null, new AlertDialogHelper.AlertDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            getActivity().finish();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
    }

    /**
     * Writes a new CustomerProfile from the current form, storing spinner ids as text and dates
     * through formatIsoDate, and always clears the city.
     */
    public void buildProfileFromForm() {
        CustomerProfile customerProfile = new CustomerProfile();
        customerProfile.setFirstName(edtFirstName.getText().toString());
        customerProfile.setLastName(edtLastName.getText().toString());
        customerProfile.setCustomerEmailId(edtEmail.getText().toString());
        customerProfile.setCustomerMobileNo(edtMobileNo.getText().toString());
        customerProfile.setDateOfBirth(AppUtils.formatIsoDate(edtDOB.getText().toString()));
        customerProfile.setGender(String.valueOf(spGender.getSelectedItemId()));
        customerProfile.setMaritalStatus(String.valueOf(spMaritalStatus.getSelectedItemId()));
        customerProfile.setAnniversaryDate(AppUtils.formatIsoDate(edtAnniversaryDate.getText().toString()));
        customerProfile.setSpouseDob(AppUtils.formatIsoDate(edtSpouseDOB.getText().toString()));
        customerProfile.setCustomerCity("");
        // Dashboard mode ties the row to the card's merchant and engine type; otherwise it keeps
        // the loaded profile's merchant id with engine type "0".
        if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
            customerProfile.setMerchantId(merchantDataId);
            customerProfile.setEngineType(membershipCard.getEngineType());
        } else {
            customerProfile.setMerchantId(profile.getMerchantId());
            customerProfile.setEngineType("0");
        }
        customerProfile.setCustomerPincode(autoPinCode.getText().toString());
        customerProfile.setCustomerPinCodeId(pinCodeId);
        customerDatabase.saveObject(customerProfile);
        // The card's customer name is written as first and last name joined by one space, e.g.
        // "Ana Lee", together with the first login attribute.
        if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
            customerDatabase.updateMembershipCustomer(membershipCard.getMerchantId(), edtFirstName.getText().toString() + " " + edtLastName.getText().toString(), omLoginAttribute1);
            customerDatabase.updateLoginAttributes(membershipCard.getMerchantId(), omLoginAttribute1, omLoginAttribute2, omLoginAttribute3, omLoginAttribute4);
        }
    }

    @Override
    public void showError(String error) {
        if (!isAdded()) return;
        AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), error,
                getResources().getString(R.string.button_ok), null, null);
    }

    @Override
    public void showProgress() {
        AppUtils.showLoading(context);
    }

    @Override
    public void hideProgress() {
        AppUtils.hideLoading();
    }

    /**
     * Receives an OTP id and opens MobileVerificationActivity with the whole form in a bundle
     * under "sign_up_data"; the result comes back under requestCodeOtp.
     */
    @Override
    public void setLoyaltyProgram(String otpId) {
        Intent intent = null;
        Bundle loginCreds = new Bundle();
        if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
            loginCreds.putString("loyalty_id", membershipCard.getLoyaltyProgramId());
            loginCreds.putString("engine_type", membershipCard.getEngineType());
        } else {
            loginCreds.putString("loyalty_id", "");
            loginCreds.putString("engine_type", "0");
        }
        loginCreds.putString("firstName", edtFirstName.getText().toString());
        loginCreds.putString("lastName", edtLastName.getText().toString());
        loginCreds.putString("mobile_no", edtMobileNo.getText().toString());
        loginCreds.putString("emailId", edtEmail.getText().toString());
        loginCreds.putString("cityName", "");
        loginCreds.putString("pin_code", pinCodeId);
        loginCreds.putString("otp_id", otpId);
        // A later putString with the same key replaces the earlier one, so "loyalty_id" ends up
        // holding loyaltyId in both modes.
        loginCreds.putString("loyalty_id", loyaltyId);
        loginCreds.putString("merchant_data_id", merchantDataId);
        // The numbered login_atri keys carry, in order, the date of birth, gender index, marital
        // status index, anniversary date and spouse date of birth.
        loginCreds.putString("login_atri1", AppUtils.formatIsoDate(edtDOB.getText().toString()));
        loginCreds.putString("login_atri2", String.valueOf(spGender.getSelectedItemId()));
        loginCreds.putString("login_atri3", String.valueOf(spMaritalStatus.getSelectedItemId()));
        loginCreds.putString("login_atri4", AppUtils.formatIsoDate(edtAnniversaryDate.getText().toString()));
        loginCreds.putString("login_atri5", AppUtils.formatIsoDate(edtSpouseDOB.getText().toString()));
        loginCreds.putString("omlogin_atri1", omLoginAttribute1);
        loginCreds.putString("omlogin_atri2", omLoginAttribute2);
        loginCreds.putString("omlogin_atri3", omLoginAttribute3);
        loginCreds.putString("omlogin_atri4", omLoginAttribute4);
        loginCreds.putBoolean("is_merchant_regi_activity", false);
        intent = new Intent(context, MobileVerificationActivity.class);
        intent.putExtra("sign_up_data", loginCreds);
        startActivityForResult(intent, requestCodeOtp);
    }

    /**
     * Position 2 shows the anniversary and spouse fields. Any other position hides them and clears
     * their text, so stale dates are not saved or checked.
     */
    @Override
    public void setMaritalStatusIndex(int position) {
        if (position == 2)
            linearMaritalLayout.setVisibility(View.VISIBLE);
        else {
            linearMaritalLayout.setVisibility(View.GONE);
            edtAnniversaryDate.setText("");
            edtSpouseDOB.setText("");
        }
    }

    /**
     * Only merchant "10012" uses the card-type spinner, so positions are mapped to
     * omLoginAttribute3 for that merchant only.
     */
    @Override
    public void setSpinnerSelection(int position) {
        if(membershipCard.getMerchantId().equals("10012")){
            if(position == 1) omLoginAttribute3 = primaryCardType;
            else if(position == 2) omLoginAttribute3 = addOnCardType;
            else omLoginAttribute3 = "";
        }
    }

    /**
     * Position 0 is the "select tier" entry; for example position 2 takes the id of
     * loyaltyTiers[1].
     */
    @Override
    public void setLoyaltyIndex(int position) {
        if (position == 0) currentTierId = "";
        else currentTierId = String.valueOf(loyaltyTiers.get(position - 1).getId());
    }


    /**
     * Caches the rules and checks them, then compares the entered mobile number with the stored
     * one. A changed number starts customer verification; an unchanged one submits the
     * registration at once with the customer token.
     */
    @Override
    public void showMerchant(RegistrationResponseData response) {
        validationResult = response;
        if (validateRequiredFields(response)) {
            if (!profile.getCustomerMobileNo().equals(edtMobileNo.getText().toString())) {
                if (PrefUtils.getBoolean(context, "is_dashboard", false)) {
                    // Dashboard mode verifies against the card's merchant with the merchant-update
                    // transaction type; default mode uses the update type with merchant "0".
                    String transactionType = AppConstants.TransactionType.TRANSACTION_TYPE_MERCHANT_UPDATE.code;
                    presenter.verifyCustomer(edtMobileNo.getText().toString(), transactionType, membershipCard.getMerchantId());
                } else {
                    String transactionType = AppConstants.TransactionType.TRANSACTION_TYPE_INLOYAL_UPDADE.code;
                    presenter.verifyCustomer(edtMobileNo.getText().toString(), transactionType, "0");
                }
            } else
                presenter.submitRegistration(TokenManager.getInstance(context).getCustomerToken(), merchantDataId, edtFirstName.getText().toString(), edtLastName.getText().toString(),
                        edtEmail.getText().toString(), edtMobileNo.getText().toString(), AppUtils.formatIsoDate(edtDOB.getText().toString()),
                        String.valueOf(spGender.getSelectedItemId()), String.valueOf(spMaritalStatus.getSelectedItemId()), AppUtils.formatIsoDate(edtAnniversaryDate.getText().toString()),
                        AppUtils.formatIsoDate(edtSpouseDOB.getText().toString()), "", pinCodeId, loyaltyId, engineType, omLoginAttribute1, omLoginAttribute2, omLoginAttribute3, omLoginAttribute4, currentTierId);
        }
    }

    /**
     * A null response has no rules, so it passes. Otherwise only attributes with required "1" are
     * checked, and the first failure shows a toast and returns false.
     */
    private boolean validateRequiredFields(RegistrationResponseData response) {
        if (response == null) return true;
        for (int i = 0; i < response.getLoginAttributes().size(); i++) {
            LoginAttribute requiredField = response.getLoginAttributes().get(i);
            if (requiredField.getRequired().equals("1")) {
                // Input type "8" is checked against the gender or marital status spinner, where
                // index 0 fails the check.
                if (requiredField.getInputType().equals("8")) {
                    if (requiredField.getTag().equals("gender")) {
                        String gender = String.valueOf(spGender.getSelectedItemId());
                        if (gender.equals("0")) {
                            Toast.makeText(context, getString(R.string.alert_gender), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else if (requiredField.getTag().equals("marital_status")) {
                        String status = String.valueOf(spMaritalStatus.getSelectedItemId());
                        if (status.equals("0")) {
                            Toast.makeText(context, getString(R.string.alert_marrige), Toast.LENGTH_SHORT).show();
                            return false;
                        } else if (status.equals("2")) {
                            if (edtAnniversaryDate.getText().toString().equals("")) {
                                Toast.makeText(context, getString(R.string.alert_anniversary), Toast.LENGTH_SHORT).show();
                                return false;
                            } else if (edtSpouseDOB.getText().toString().equals("")) {
                                Toast.makeText(context, getString(R.string.alert_spousdob), Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                    }
                } else if (requiredField.getInputType().equals("6")) {
                    if (edtDOB.getText().toString().equals("")) {
                        Toast.makeText(context, getString(R.string.alert_dob), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        }
        // The login attribute text is copied into the shared strings only after all rules pass, so
        // later calls send what is in the fields now.
        if (loginAttribute1Field != null)
            omLoginAttribute1 = loginAttribute1Field.getText().toString();
        if (loginAttribute2Field != null)
            omLoginAttribute2 = loginAttribute2Field.getText().toString();
        if (loginAttribute3Field != null)
            omLoginAttribute3 = loginAttribute3Field.getText().toString();
        if (loginAttribute4Field != null)
            omLoginAttribute4 = loginAttribute4Field.getText().toString();

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeCity) {
            if (resultCode == Activity.RESULT_OK) {
                // The pin code id is taken from the "cityName" extra and the pin field text from
                // the "pin_code" extra.
                pinCodeId = data.getStringExtra("cityName");
                autoPinCode.setText(data.getStringExtra("pin_code"));
            }
        } else if (requestCode == requestCodeOtp) {
            // Only a successful verification reaches showMessage, which saves the form; a
            // cancelled one changes nothing.
            if (resultCode == Activity.RESULT_OK) {
                showMessage(data.getStringExtra("Success"));
            }
        }
    }

    // validation

    private boolean validateInputs() {
        // Checks stop at the first failure and mark that field. For example, mobile "98765" has 5
        // characters, fewer than 10, so alert_mobile is shown. Email is checked only when it is
        // not empty.
        if (TextUtils.isEmpty(edtFirstName.getText())) {
            String text = getResources().getString(R.string.alert_first_name);
            edtFirstName.setError(text);
            return false;
        }
        if (TextUtils.isEmpty(edtLastName.getText())) {
            String text = getResources().getString(R.string.alert_last_name);
            edtLastName.setError(text);
            return false;
        }

        if (TextUtils.isEmpty(edtMobileNo.getText())) {
            String text = getResources().getString(R.string.alert_mobile_empty);
            edtMobileNo.setError(text);
            return false;
        } else if (edtMobileNo.getText().length() < 10) {
            String text = getResources().getString(R.string.alert_mobile);
            edtMobileNo.setError(text);
            return false;
        }
        if (!TextUtils.isEmpty(edtEmail.getText())) {
            if (!AppUtils.isValidEmail(edtEmail.getText())) {
                String text = getResources().getString(R.string.alert_email);
                edtEmail.setError(text);
                return false;
            }
        }
        return true;

    }

    /**
     * Compares only first name, last name, email and mobile with the loaded profile. A null email
     * counts as empty, and without a profile it returns false.
     */
    public boolean hasProfileChanged() {
        if (profile != null)
            if (!profile.getFirstName().equals(edtFirstName.getText().toString()) ||
                    !profile.getLastName().equals(edtLastName.getText().toString()) ||
                    !(profile.getCustomerEmailId() == null ? "" : profile.getCustomerEmailId()).equals(edtEmail.getText().toString()) ||
                    !profile.getCustomerMobileNo().equals(edtMobileNo.getText().toString()))
                return true;
            else return false;
        return false;
    }


    /**
     * Goes through btnSave's presenter listener, the same path as tapping the button.
     */
    public void triggerSave() {
        btnSave.performClick();
    }

    /**
     * On a failed field fetch, validationResult stays as it was and the tier spinner is hidden.
     */
    @Override
    public void onError(String message) {
        hideProgress();
        spinLoyalty.setVisibility(View.GONE);
    }

    @Override
    public void onFieldsLoaded(RegistrationResponseEnvelope response) {
        hideProgress();
        // Storing these rules lets submitMembership skip the separate merchant verification
        // request.
        validationResult =response.getResponse();
        if(response.getResponse().getLoyaltyProgramTiersOption() != null){
            spinLoyalty.setVisibility(View.VISIBLE);
            ArrayList<String> stringArrayList = new ArrayList<>();
            loyaltyTiers = new ArrayList<>();
            loyaltyTiers = response.getResponse().getLoyaltyProgramTiersOption().getOptions();
            stringArrayList.add(getString(R.string.select_tier));
            // pos stays 0, the prompt, unless a tier id equals the stored "current_tier" value;
            // for example, stored "7" with tier ids [5, 7] gives pos 2 and currentTierId "7".
            int pos = 0;
            for( int i=0 ; i < loyaltyTiers.size() ; i++){
                LoginAttributeOption loyaltyTier = response.getResponse().getLoyaltyProgramTiersOption().getOptions().get(i);
                stringArrayList.add(loyaltyTier.getValue());
                if(PrefUtils.getString(context, "current_tier" + membershipCard.getMerchantId(),"0")
                        .equals(String.valueOf(loyaltyTier.getId()))) {
                    currentTierId = PrefUtils.getString(context, "current_tier" + membershipCard.getMerchantId(),"0");
                    pos = i + 1;
                }

            }
            ArrayAdapter<String> tierAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item,stringArrayList);
            tierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinLoyalty.setAdapter(tierAdapter);
            // Selecting the stored tier restores the user's earlier choice in the spinner.
            spinLoyalty.setSelection(pos);

        } else spinLoyalty.setVisibility(View.GONE);
    }
    /**
     * Opens the merchant's forgot-password URL in WebViewActivity, tinted with the card colour.
     */
    @OnClick(R.id.txt_forgot_password)
    void openForgotPasswordLink(){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", membershipCard.getForgotPasswordUrl());
        intent.putExtra("merchant_colour", membershipCard.getMembershipColorCode());
        intent.putExtra("heading", getResources().getString(R.string.forgot_password));
        startActivity(intent);
    }


}
