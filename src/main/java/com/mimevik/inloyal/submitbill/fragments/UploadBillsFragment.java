/*
 * Runs the bill-submission form. The user picks a location and a brand, may fill in a date, bill
 * number and amount, and is then sent to photo capture, a gallery picker or a barcode scanner.
 * Clicks on the form go to SubmitBillFormPresenter, which calls back into the SubmitBillListView
 * methods here to show progress, errors, locations and brands from the server, and bill
 * validation. Locations and brands are cached in Realm per merchant with a refresh timestamp, and
 * the pickers read that cache unless it is stale. The selected ids and the brand's scanning type
 * are kept in fields that later steps read, and onActivityResult routes each started activity's
 * result by request code.
 */
package com.mimevik.inloyal.submitbill.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.SubmitBillBrand;
import com.mimevik.inloyal.database.model.SubmitBillLocation;
import com.mimevik.inloyal.shop.adpater.ItemAdapter;
import com.mimevik.inloyal.submitbill.BillPreviewActivity;
import com.mimevik.inloyal.submitbill.CommonSearchActivity;
import com.mimevik.inloyal.submitbill.ImageCaptureActivity;
import com.mimevik.inloyal.submitbill.SubmitBillActivity;
import com.mimevik.inloyal.submitbill.mvp.form.SubmitBillFormPresenter;
import com.mimevik.inloyal.submitbill.mvp.form.SubmitBillListView;
import com.mimevik.inloyal.submitbill.data.BillOption;
import com.mimevik.inloyal.submitbill.network.ScanBarCodeActivity;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.multiimage_selector.MultiPhotoSelectActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Must be hosted by SubmitBillActivity, because onCreateView casts the host to read the membership
 * card that keys every cache and server call.
 */
public class UploadBillsFragment extends Fragment implements SubmitBillListView {

    @BindView(R.id.edt_bill_amount)
    EditText edtBillAmount;

    @BindView(R.id.edt_bill_number)
    EditText edtBillNumber;

    @BindView(R.id.edt_location)
    EditText edtLocation;

    @BindView(R.id.edt_brand)
    EditText edtBrand;

    @BindView(R.id.edt_transaction_date)
    EditText edtTransactionDate;

    @BindView(R.id.btn_continue)
    Button btnContinue;

    Context context;

    RealmDatabase dbManager;
    /**
     * Supplies the merchant id used for every cache read, delete and server request, and the
     * colour used for the continue button and the search screen.
     */
    MembershipCardData membershipCard;
    SubmitBillFormPresenter presenter;
    /**
     * Built once in setupBottomSheet and shown only for brands whose scanning type is "0", to
     * choose between camera and gallery.
     */
    BottomSheetDialog bottomSheetDialog;
    RecyclerView bottomSheetRecycler;

    private List<String> pickerOptions;

    /**
     * Request codes for started activities. The location and brand pickers use the literals 101
     * and 102 instead, and openBillPreview reuses barcodeRequest so both results take the same
     * branch.
     */
    private final int imageCaptureRequest = 103, galleryRequest = 104, barcodeRequest = 105;

    /**
     * Holds the picked date, but the date sent onward is parsed back from edtTransactionDate's
     * text, not read from this calendar.
     */
    Calendar transactionCalendar = Calendar.getInstance();
    public static int requestCounter;

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker reports the month zero-based, as Calendar.MONTH expects, so it is stored
            // unchanged; for example, March arrives as 2.
            transactionCalendar.set(Calendar.YEAR, year);
            transactionCalendar.set(Calendar.MONTH, month);
            transactionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Only writes the text if the field has been bound.
            if (edtTransactionDate != null) {
                edtTransactionDate.setText(AppUtils.formatCalendarLong(transactionCalendar));
            }
        }
    };
    /**
     * Last bill number the server accepted; onContinueClick skips validation while the field still
     * holds it.
     */
    private String lastBillNumber = "";
    /**
     * An empty string means no location is chosen; openBrandPicker and validateInputs test for it.
     */
    private String locationId = "";
    private String brandId = "";
    /**
     * "0" means manual entry followed by a photo or gallery upload; any other value sends the user
     * to the barcode scanner.
     */
    private String billScanningType = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.billupload_fragment, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();

        dbManager = RealmDatabase.getInstance(context);

        membershipCard = ((SubmitBillActivity) getActivity()).getMembershipCard();

        // The presenter must exist before setClickListeners hands it to the views and before
        // loadLocations, which may call it to fetch from the server.
        applyMembershipColor();
        createPresenter();
        setClickListeners();
        setupBottomSheet();
        loadLocations();

        return view;
    }

    /**
     * The presenter is the click handler for all four views, so a null presenter here would leave
     * them with no listener.
     */
    private void setClickListeners() {
        btnContinue.setOnClickListener(presenter);
        edtLocation.setOnClickListener(presenter);
        edtBrand.setOnClickListener(presenter);
        edtTransactionDate.setOnClickListener(presenter);
    }

    private void createPresenter() {
        presenter = new SubmitBillFormPresenter(getActivity(), this);
    }

    private void applyMembershipColor() {
        AppUtils.setStateBackgroundColor(btnContinue, membershipCard.getMembershipColorCode());
    }

    private void setupBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(context);
        // Inflated with no parent because the dialog takes ownership of the layout through
        // setContentView.
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_sort, null);
        bottomSheetDialog.setContentView(sheetView);

        bottomSheetRecycler = (RecyclerView) sheetView.findViewById(R.id.recycler_view_bottom_sheet);
        bottomSheetRecycler.setHasFixedSize(true);

        bottomSheetRecycler.setLayoutManager(new LinearLayoutManager(context));

        // These labels are both displayed and matched in handleSourceOption's switch, so renaming
        // one means changing its case label too.
        pickerOptions = new ArrayList<>();
        pickerOptions.add("Camera");
        pickerOptions.add("Gallery");

        ItemAdapter adapter = new ItemAdapter(pickerOptions, false, new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int item) {
                // The adapter reports the tapped position, which is mapped back to its label
                // before the sheet is closed.
                handleSourceOption(pickerOptions.get(item));
                bottomSheetDialog.dismiss();
            }
        }, ContextCompat.getColor(context, R.color.white));

        bottomSheetRecycler.setAdapter(adapter);
    }

    /**
     * On Android M and above the runtime permission is checked first. On older versions
     * permissions are granted at install, so the activity starts directly.
     */
    private void handleSourceOption(String option) {
        switch (option) {
            case "Camera":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkCameraPermission(false);
                } else {
                    startActivityForResult(new Intent(context, ImageCaptureActivity.class), imageCaptureRequest);
                }
                break;

            case "Gallery":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    openGalleryWithPermission();
                } else {
                    Intent intent = new Intent(context, MultiPhotoSelectActivity.class);
                    startActivityForResult(intent, galleryRequest);
                }
                break;

            default:
                break;
        }
    }

    /**
     * If storage permission is missing, it is requested with code 502, and
     * onRequestPermissionsResult opens the gallery once it is granted.
     */
    private void openGalleryWithPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 502);
        } else {
            Intent intent = new Intent(context, MultiPhotoSelectActivity.class);
            startActivityForResult(intent, galleryRequest);
        }
    }

    /**
     * isBarCode picks request code 11 for the scanner or 10 for photo capture, so the permission
     * result can resume the right action.
     */
    private void checkCameraPermission(boolean isBarCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            if (isBarCode) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 11);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            if (isBarCode) {
                startBarcodeScan();
            } else {
                startActivityForResult(new Intent(context, ImageCaptureActivity.class), imageCaptureRequest);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each code matches a request above. A denial or a cancelled request, which gives an empty
        // array, only shows a toast, and the user must tap again.
        switch (requestCode) {
            case 10:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(context, ImageCaptureActivity.class), imageCaptureRequest);
                } else {
                    Toast.makeText(getActivity(), "Please accept camera permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 11:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startBarcodeScan();
                } else {
                    Toast.makeText(getActivity(), "Please accept camera permission", Toast.LENGTH_SHORT).show();
                }
                break;

            case 502:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(context, MultiPhotoSelectActivity.class);
                    startActivityForResult(intent, galleryRequest);
                } else {
                    Toast.makeText(getActivity(), "Please accept read external storage permission", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                // Codes not requested here are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Passes the current form values to the scanner; for brands without manual entry the hidden
     * fields may be empty. The date text is converted by AppUtils.formatIsoDate. These extra keys
     * are what the started activity receives, so renaming one here alone changes its input.
     */
    private void startBarcodeScan() {
        Intent barcodeIntent = new Intent(context, ScanBarCodeActivity.class);
        barcodeIntent.putExtra("merchant_data_id", membershipCard.getMerchantId());
        barcodeIntent.putExtra("location_id", locationId);
        barcodeIntent.putExtra("brand_id", brandId);
        barcodeIntent.putExtra("brand_name", edtBrand.getText().toString());
        barcodeIntent.putExtra("transation_date", AppUtils.formatIsoDate(edtTransactionDate.getText().toString()));
        barcodeIntent.putExtra("bill_no", edtBillNumber.getText().toString());
        barcodeIntent.putExtra("bill_amount", edtBillAmount.getText().toString());
        barcodeIntent.putExtra("is_scan_type", billScanningType);
        // The result arrives under barcodeRequest and is handled in onActivityResult.
        startActivityForResult(barcodeIntent, barcodeRequest);
    }

    /**
     * Runs at startup only to preselect a location. Cached rows are used only when there is
     * exactly one; with several, nothing is chosen. An empty cache starts a server fetch whose
     * answer arrives in showLocations.
     */
    private void loadLocations() {
        //Check for location in database
        RealmResults<SubmitBillLocation> locations = dbManager.getMerchantLocations(membershipCard.getMerchantId());
        if (locations != null && locations.size() != 0) {
            BillOption item;
            List<BillOption> options = new ArrayList<>();
            for (int i = 0; i < locations.size(); i++) {
                item = new BillOption();
                item.setKey(locations.get(i).getId());
                item.setLabel(locations.get(i).getLocationName());
                options.add(item);
            }
            if (options.size() == 1) {
                //There is only one location, lets use this as default
                edtLocation.setText(options.get(0).getLabel());
                locationId = options.get(0).getKey();
            }
        } else {
            //Fetch the locations from the server
            presenter.loadLocations(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId());
        }

    }

    @Override
    public void showLoading() {
        AppUtils.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        AppUtils.hideLoading();
    }

    @Override
    public void showError(String message) {
        // isAdded is checked because getResources throws when the fragment is not attached to an
        // activity.
        if (isAdded())
            AlertDialogHelper.showAlertDialog(context, getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null, null);
    }

    @Override
    public void showSuccess(String result) {

    }

    /**
     * Stamps the location refresh time, copies each location into a new object tagged with the
     * merchant id, and preselects it if it is the only one. It then deletes every stored location
     * of this merchant before saving, so locations the server no longer returns disappear. It does
     * not open the picker, so the user taps the field again to choose.
     */
    @Override
    public void showLocations(List<SubmitBillLocation> locations) {
        List<BillOption> options = new ArrayList<>();
        SubmitBillLocation savelocaton;
        List<SubmitBillLocation> savelocations = new ArrayList<>();
        // shouldRefreshLocations measures staleness from this timestamp.
        DatabaseSync.saveRefreshTime(membershipCard.getMerchantId(), AppConstants.CategoryId.CATEGORY_ID_LOCATION.categoryId, new Date(), dbManager);
        BillOption item;
        for (int i = 0; i < locations.size(); i++) {
            savelocaton = new SubmitBillLocation();
            item = new BillOption();
            item.setKey(locations.get(i).getId());
            item.setLabel(locations.get(i).getLocationName());
            savelocaton.setId(locations.get(i).getId());
            savelocaton.setLocationName(locations.get(i).getLocationName());
            savelocaton.setMerchantId(membershipCard.getMerchantId());
            savelocations.add(savelocaton);
            options.add(item);
        }

        if (options.size() == 1) {
            //There is only one location, lets use this as default
            edtLocation.setText(options.get(0).getLabel());
            locationId = options.get(0).getKey();
        }
        dbManager.deleteByField(SubmitBillLocation.class, "merchantId", membershipCard.getMerchantId());
        dbManager.saveRecords(savelocations);
    }

    /**
     * Saves every brand tagged with the current locationId after deleting all stored brands of the
     * merchant, including those saved for other locations. It then reads back by merchant and
     * location, so the picker shows exactly what was just saved. This is reached from
     * openBrandPicker's refresh paths, so it ends by opening the picker.
     */
    @Override
    public void showBrands(List<SubmitBillBrand> brands) {

        SubmitBillBrand saveBrand;

        List<SubmitBillBrand> saveBrands = new ArrayList<>();
        DatabaseSync.saveRefreshTime(membershipCard.getMerchantId(), AppConstants.CategoryId.CATEGORY_ID_BRAND.categoryId, new Date(), dbManager);

        for (int i = 0; i < brands.size(); i++) {
            saveBrand = new SubmitBillBrand();
            saveBrand.setId(brands.get(i).getId());
            saveBrand.setBrandName(brands.get(i).getBrandName());
            saveBrand.setBillScanningType(brands.get(i).getBillScanningType());
            saveBrand.setLocationId(locationId);
            saveBrand.setMerchantId(membershipCard.getMerchantId());
            saveBrands.add(saveBrand);
        }

        dbManager.deleteByField(SubmitBillBrand.class, "merchantId", membershipCard.getMerchantId());
        dbManager.saveRecords(saveBrands);

        //Check for brands in database
        RealmResults<SubmitBillBrand> realmBrands = dbManager.getSubmitBillBrands(membershipCard.getMerchantId(), locationId);
        BillOption item;
        ArrayList<BillOption> options = new ArrayList<>();
        if (realmBrands != null && realmBrands.size() != 0) {

            for (int i = 0; i < realmBrands.size(); i++) {
                item = new BillOption();
                item.setKey(realmBrands.get(i).getId());
                item.setLabel(realmBrands.get(i).getBrandName());
                item.setValue(realmBrands.get(i).getBillScanningType());
                options.add(item);
            }
        }


        // A single brand is applied by calling onActivityResult directly with code 102, taking the
        // same path as a real pick; a non-"0" scanning type therefore starts the scanner at once.
        // Zero brands still open the picker with an empty list.
        if (options.size() == 1) {
            //There is only one brand, lets use this as default, as if picked
            onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("selected_items_id", options.get(0).getKey())
                    .putExtra("selected_items_name", options.get(0).getLabel()).putExtra("selected_items_type", options.get(0).getValue()));
        } else {
            //Open the brand picker
            startCommonSearch(options, "Select Brand", 102);
        }

    }

    /**
     * The dialog always opens on today rather than on an earlier pick, and it allows dates from
     * one month back up to today.
     */
    @Override
    public void openDatePicker() {

        Calendar today = Calendar.getInstance();

        DatePickerDialog datePicker =
                new DatePickerDialog(context, dateSetListener,
                        today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH));

        DatePicker datePpicker = datePicker.getDatePicker();

        // The maximum is taken before today is moved back, because add changes the same Calendar.
        // If picked on the 20th, the range runs from the 20th of the previous month to today;
        // swapping the order would cap it a month early.
        datePpicker.setMaxDate(today.getTimeInMillis());

        // The minimum is applied only on Lollipop and above; older versions allow any past date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            today.add(Calendar.MONTH, -1);
            datePpicker.setMinDate(today.getTimeInMillis());
        }

        datePpicker.setCalendarViewShown(false);
        datePicker.show();
    }

    /**
     * The server is skipped when the bill number is blank or was already accepted. Otherwise
     * validateBill runs, and showValidBill continues the flow when it is received.
     */
    @Override
    public void onContinueClick() {
        if (validateInputs()) {
            if (edtBillNumber.getText().toString().isEmpty()) {
                showSubmitOptions();
            } else if (lastBillNumber.equals(edtBillNumber.getText().toString())) {
                showSubmitOptions();
            } else {
                // A blank date is sent as an empty string rather than passed to formatIsoDate.
                String transactionDate = "";
                if (!edtTransactionDate.getText().toString().isEmpty()) {
                    transactionDate = AppUtils.formatIsoDate(edtTransactionDate.getText().toString());
                }
                presenter.validateBill(brandId, membershipCard.getMerchantId(), edtBillNumber.getText().toString(), locationId, transactionDate);
            }
        }
    }

    /**
     * Manual-entry brands ("0") get the camera/gallery sheet; all others go to the barcode
     * scanner, behind a camera permission check on M and above.
     */
    private void showSubmitOptions() {
        if (billScanningType.equals("0")) {
            bottomSheetDialog.show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkCameraPermission(true);
            } else {
                startBarcodeScan();
            }
        }
    }

    /**
     * When the cache is stale, a server fetch starts and the picker is not opened now;
     * showLocations refills the cache and the next tap reads it. Otherwise the cache is read here,
     * and an empty cache also triggers a fetch.
     */
    @Override
    public void openLocationPicker() {

        if (!shouldRefreshLocations()) {
            return;
        }

        //Check for location in database
        RealmResults<SubmitBillLocation> locations = dbManager.getMerchantLocations(membershipCard.getMerchantId());

        if (locations != null && locations.size() != 0) {
            BillOption item;
            ArrayList<BillOption> options = new ArrayList<>();
            for (int i = 0; i < locations.size(); i++) {
                item = new BillOption();
                item.setKey(locations.get(i).getId());
                item.setLabel(locations.get(i).getLocationName());
                options.add(item);
            }

            // With one location there is nothing to choose, so it is set directly and a toast says
            // no others exist.
            if (options.size() == 1) {
                //There is only one location
                edtLocation.setText(options.get(0).getLabel());
                locationId = options.get(0).getKey();
                Toast.makeText(context, getString(R.string.no_more_location), Toast.LENGTH_SHORT).show();
            } else {
                //Open the location picker
                startCommonSearch(options, "Select Location", 101);
            }

        } else {
            //Fetch the locations from the server
            presenter.loadLocations(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId());
        }


    }

    @Override
    public void openBrandPicker() {

        // Brands are stored per location, so a location must be chosen first.
        if (locationId.equals("")) {
            AlertDialogHelper.showAlertDialog(context, null, getResources().getString(R.string.error_location), getResources().getString(R.string.button_ok), null, null);
            return;
        }

        // False means a server fetch was just started; showBrands opens the picker when the answer
        // arrives.
        if (!shouldRefreshBrands()) {
            return;
        }

        //Check for brands in database
        RealmResults<SubmitBillBrand> brands = dbManager.getSubmitBillBrands(membershipCard.getMerchantId(), locationId);

        if (brands != null && brands.size() != 0) {
            BillOption item;
            ArrayList<BillOption> options = new ArrayList<>();
            for (int i = 0; i < brands.size(); i++) {
                item = new BillOption();
                item.setKey(brands.get(i).getId());
                item.setLabel(brands.get(i).getBrandName());
                item.setValue(brands.get(i).getBillScanningType());
                options.add(item);
            }

            // A single brand is applied through the same onActivityResult path as a real pick, and
            // a toast says no others exist.
            if (options.size() == 1) {
                //There is only one brand, lets use this as default, as if picked
                onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("selected_items_id", options.get(0).getKey())
                        .putExtra("selected_items_name", options.get(0).getLabel()).putExtra("selected_items_type", options.get(0).getValue()));
                Toast.makeText(context, getString(R.string.no_more_brand), Toast.LENGTH_SHORT).show();
            } else {
                //Open the brand picker
                startCommonSearch(options, "Select Brand", 102);
            }

        } else {
            //Refresh the brands
            presenter.loadBrands(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId(), locationId);
        }
    }

    /**
     * Records the accepted number so that pressing continue again without editing skips the
     * server.
     */
    @Override
    public void showValidBill() {
        lastBillNumber = edtBillNumber.getText().toString();
        showSubmitOptions();
    }

    /**
     * The option list travels under the key "merchant_data_id", which carries the merchant id in
     * the other intents. The chosen entry returns under the selected_items_* extras with the given
     * request code.
     */
    private void startCommonSearch(ArrayList<BillOption> options, String title, int requestCode) {
        Intent searchIntent = new Intent(context, CommonSearchActivity.class);
        searchIntent.putExtra("merchant_data_id", options);
        searchIntent.putExtra("activity_title", title);
        searchIntent.putExtra("merchant_colour", membershipCard.getMembershipColorCode());
        startActivityForResult(searchIntent, requestCode);
    }

    /**
     * Stops at the first failure with a single alert, checking location, then brand, then the
     * manual fields.
     */
    private boolean validateInputs() {

        boolean dataCheck = true;

        if (locationId.equals("")) {
            AlertDialogHelper.showAlertDialog(context, null, getResources().getString(R.string.error_location), getResources().getString(R.string.button_ok), null, null);
            return false;
        }
        if (brandId.equals("")) {
            AlertDialogHelper.showAlertDialog(context, null, getResources().getString(R.string.error_brand), getResources().getString(R.string.button_ok), null, null);
            return false;
        }
        // Date, bill number and amount are required only for manual-entry brands, whose fields are
        // visible.
        if (billScanningType.equalsIgnoreCase("0") && edtTransactionDate.getText().toString().isEmpty()) {
            AlertDialogHelper.showAlertDialog(context, null, getResources().getString(R.string.transaction_date), getResources().getString(R.string.button_ok), null, null);
            return false;
        }
        if (billScanningType.equalsIgnoreCase("0") && edtBillNumber.getText().toString().isEmpty()) {
            AlertDialogHelper.showAlertDialog(context, null, getResources().getString(R.string.bill_number), getResources().getString(R.string.button_ok), null, null);
            return false;
        }
        if (billScanningType.equalsIgnoreCase("0") && edtBillAmount.getText().toString().isEmpty()) {
            AlertDialogHelper.showAlertDialog(context, null, getResources().getString(R.string.bill_amt), getResources().getString(R.string.button_ok), null, null);
            return false;
        }

        return dataCheck;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker's extras are read only after a RESULT_OK result.
                    locationId = data.getStringExtra("selected_items_id");
                    edtLocation.setText(data.getStringExtra("selected_items_name"));

                    //Reset brand to cleare choice
                    brandId = "";
                    billScanningType = "";
                    edtBrand.setText("");

                    //Reset the views
                    edtBillAmount.setVisibility(View.GONE);
                    edtTransactionDate.setVisibility(View.GONE);
                    edtBillNumber.setVisibility(View.GONE);

                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    brandId = data.getStringExtra("selected_items_id");
                    billScanningType = data.getStringExtra("selected_items_type");
                    edtBrand.setText(data.getStringExtra("selected_items_name"));

                    // "0" shows the manual fields and waits for continue. Any other type hides
                    // them and goes straight to showSubmitOptions, which starts the scanner.
                    if (billScanningType.equals("0")) {
                        //Show the views for manual input
                        edtBillAmount.setVisibility(View.VISIBLE);
                        edtTransactionDate.setVisibility(View.VISIBLE);
                        edtBillNumber.setVisibility(View.VISIBLE);

                    } else {
                        //Hide all views and directly show submit options
                        edtBillAmount.setVisibility(View.GONE);
                        edtTransactionDate.setVisibility(View.GONE);
                        edtBillNumber.setVisibility(View.GONE);
                        showSubmitOptions();
                    }
                }
                break;
            case imageCaptureRequest:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> bills = new ArrayList<>();
                    String imageName = data.getStringExtra("image_name");
                    // The capture activity returns only a file name, which is resolved against the
                    // app's internal files directory.
                    bills.add(context.getFilesDir().getPath() + File.separator + imageName);
                    openBillPreview(bills);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.photo_not_capture), Toast.LENGTH_SHORT).show();
                }
                break;
            case galleryRequest:
                if (resultCode == Activity.RESULT_OK) {
                    openBillPreview(data.getStringArrayListExtra("selected_bills"));
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.photo_not_capture), Toast.LENGTH_SHORT).show();
                }
                break;
            case barcodeRequest:
                // RESULT_OK from the scanner or the bill preview, which shares this code, closes
                // the host activity.
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finish();
                } else if (resultCode == 1) {
                    edtBillAmount.setText("");
                    edtBillNumber.setText("");
                    edtTransactionDate.setText("");
                } else if (resultCode == 100) {
                    //Show the alert dialogue for invalid venue
                    AlertDialogHelper.showAlertDialog(context, null, getResources().getString(R.string.lulu_store_barcode_msg), "TRY AGAIN", "SUBMIT IMAGE", new AlertDialogHelper.AlertDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            startBarcodeScan();
                        }

                        @Override
                        public void onNegativeClick() {
                            // If no stored brand has that id, the previous brand state stays and
                            // the visibility check below uses the existing scanning type.
                            SubmitBillBrand brand = dbManager.getSubmitBillBrand("640");
                            if (brand != null) {
                                edtBrand.setText(brand.getBrandName());
                                brandId = brand.getId();
                                billScanningType = brand.getBillScanningType();
                            }

                            if (billScanningType.equals("0")) {
                                //Show the views for manual input
                                edtBillAmount.setVisibility(View.VISIBLE);
                                edtTransactionDate.setVisibility(View.VISIBLE);
                                edtBillNumber.setVisibility(View.VISIBLE);
                            } else {
                                //Hide the manual input views
                                edtBillAmount.setVisibility(View.GONE);
                                edtTransactionDate.setVisibility(View.GONE);
                                edtBillNumber.setVisibility(View.GONE);
                            }


                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the image paths along with the form values, converting the date text with
     * formatIsoDate.
     */
    private void openBillPreview(ArrayList<String> bills) {
        Intent previewIntent = new Intent(context, BillPreviewActivity.class);
        previewIntent.putExtra("selected_bills", bills);
        previewIntent.putExtra("merchant_data_id", membershipCard.getMerchantId());
        previewIntent.putExtra("location_id", locationId);
        previewIntent.putExtra("brand_id", brandId);
        previewIntent.putExtra("brand_name", edtBrand.getText().toString());
        previewIntent.putExtra("transation_date", AppUtils.formatIsoDate(edtTransactionDate.getText().toString()));
        previewIntent.putExtra("bill_no", edtBillNumber.getText().toString());
        previewIntent.putExtra("bill_amount", edtBillAmount.getText().toString());
        // Uses barcodeRequest, so the preview's result is handled by the same branch as the
        // scanner's.
        startActivityForResult(previewIntent, barcodeRequest);
    }

    private boolean shouldRefreshBrands() {
        // The "brand_refresh" flag defaults to true and is shared across merchants, so only the
        // first brand-picker open after install fetches from the server unconditionally.
        boolean firstLoadCheck = PrefUtils.getBoolean(context, "brand_refresh", true);
        if (firstLoadCheck) {
            //First use, fetch the brands from the server
            presenter.loadBrands(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId(), locationId);
            PrefUtils.putBoolean(context,"brand_refresh",false);

            return false;
        }

        RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
        Date lastChecked = realmDatabase.getRefreshTimeStamp(AppConstants.CategoryId.CATEGORY_ID_BRAND.categoryId, membershipCard.getMerchantId());

        // With no stored timestamp the cache is used. An hours value of 1 or more, or a negative
        // one, triggers a fetch; for example, 0 reads the cache and 2 reloads.
        if (lastChecked != null && !lastChecked.equals("") && (AppUtils.hoursBetween(new Date(), lastChecked) >= 1 || AppUtils.hoursBetween(new Date(), lastChecked) < 0)) {
            presenter.loadBrands(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId(), locationId);
            return false;
        }

        return true;
    }

    /**
     * Same test as shouldRefreshBrands but with a four-hour threshold: 3 uses the cache, 4
     * reloads. It returns true when no timestamp exists, leaving openLocationPicker to check the
     * cache itself.
     */
    private boolean shouldRefreshLocations() {
        RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
        Date lastChecked = realmDatabase.getRefreshTimeStamp(AppConstants.CategoryId.CATEGORY_ID_LOCATION.categoryId, membershipCard.getMerchantId());
        if (lastChecked != null && !lastChecked.equals("") && (AppUtils.hoursBetween(new Date(), lastChecked) >= 4 || AppUtils.hoursBetween(new Date(), lastChecked) < 0)) {
            presenter.loadLocations(TokenManager.getInstance(context).getCustomerToken(), membershipCard.getMerchantId());
            return false;
        }

        return true;
    }

}
