/*
 * Shows the bill images chosen earlier as a swipeable pager with dot indicators and a thumbnail
 * strip. The user can add images from the camera or gallery, delete an image, and submit the bill,
 * which saves the bill and each image in Realm and starts a background upload service. The
 * selectedBills list is the single source for both views, so every add or delete rebuilds the
 * strip with populateBillThumbnails and then the pager and dots with setupViewPager.
 * SubmitBillPresenter receives button, thumbnail and page-change events and calls back into
 * submitForm, selectItem, selectBrand and showTab. In the permission flow,
 * onRequestPermissionsResult sets pendingPermissionAction, which tells onPositiveAction whether to
 * ask again or open the app's settings.
 */
package com.mimevik.inloyal.submitbill;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.SubmitBillUploadedBills;
import com.mimevik.inloyal.analytics.AnalyticsHelper;
import com.mimevik.inloyal.offer.adapter.OfferImagePagerAdapter;
import com.mimevik.inloyal.shop.adpater.ItemAdapter;
import com.mimevik.inloyal.submitbill.mvp.activity.SubmitBillPresenter;
import com.mimevik.inloyal.submitbill.mvp.activity.SubmitBillView;
import com.mimevik.inloyal.submitbill.fragments.UploadBillsFragment;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PermissionUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.amazon.AmazonImageUploadService;
import com.mimevik.inloyal.utils.amazon.UploadCallback;
import com.mimevik.inloyal.utils.multiimage_selector.MultiPhotoSelectActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements SubmitBillView so the presenter can drive the screen, and UploadCallback so the
 * permission dialog's buttons can call back into it.
 */
public class BillPreviewActivity extends ToolbarActivity implements SubmitBillView, UploadCallback {

    /**
     * These request codes are also case labels in onActivityResult's switch, so they must stay
     * constant initialised final fields.
     */
    private final int cameraRequestCode = 103;
    private final int galleryRequestCode = 104;

    private Context context;

    @BindView(R.id.ll_view_pager_dots)
    LinearLayout linImagesDot;


    /**
     * Equals the pager adapter's page count when setupDots last ran; showTab loops up to it over
     * dotViews.
     */
    private int dotCount;
    /**
     * Holds one indicator per pager page, by page index; it is rebuilt each time setupViewPager
     * runs.
     */
    private ImageView[] dotViews;
    private String merchantDataId;
    private MembershipCardData membershipCard;
    private OfferImagePagerAdapter imagePagerAdapter;

    @BindView(R.id.view_pager_bill_images)
    ViewPager viewPagerBillImages;

    @BindView(R.id.linear_bills)
    LinearLayout linearBills;

    @BindView(R.id.btn_submit_bill)
    Button btnSubmitBill;

    /**
     * Holds file paths of the bill images, in display order; thumbnails, pager pages and saved
     * upload rows all follow this order.
     */
    private ArrayList<String> selectedBills;
    private String locationId, brandId;
    private String transactionDate;
    private LayoutInflater inflater;
    private String billNumber, billAmount;
    private String permissionRationaleMessage = "We are requesting the camera and Gallery permission as it is absolutely necessary for the app to perform it's functionality.\nPlease select \"Grant Permission\" to try again and \"Cancel \" to exit the application.";
    private String permissionDeniedMessage = "You have rejected the camera and Gallery permission for the application. As it is absolutely necessary for the app to perform you need to enable it in the settings of your device.\nPlease select \"Go to settings\" to go to application settings in your device and \"Cancel \" to exit the application.";
    private String grantPermissionsLabel = "Grant Permissions";
    private String cancelLabel = "Cancel";
    private String goToSettingsLabel = "Go To Settings";
    /**
     * Is set to 0 when the rationale dialog is shown, so its positive button asks for the
     * permissions again, and to 1 when the settings dialog is shown, so it opens the app's system
     * settings.
     */
    private int pendingPermissionAction;
    BottomSheetDialog bottomSheet;
    RecyclerView sortRecyclerView;
    private List<String> sortOptions;
    /**
     * The camera permission request uses this code, and onRequestPermissionsResult expects three
     * results for it.
     */
    public final int permissionRequestCode = 1;

    /**
     * Is created in setupToolbar and handles the submit button, thumbnail clicks and pager page
     * changes.
     */
    SubmitBillPresenter listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pre_view);
        ButterKnife.bind(this);

        context = this;

        // With no extras, selectedBills and membershipCard stay null, and the setup calls below
        // dereference them.
        if (getIntent().getExtras() != null) {
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId, this);
            selectedBills = getIntent().getExtras().getStringArrayList("selected_bills");
            locationId = getIntent().getExtras().getString("location_id");
            brandId = getIntent().getExtras().getString("brand_id");
            transactionDate = getIntent().getExtras().getString("transation_date");
            billNumber = getIntent().getExtras().getString("bill_no");
            billAmount = getIntent().getExtras().getString("bill_amount");
        }

        // The order matters: setupToolbar creates the presenter and inflater, which setupViewPager
        // and populateBillThumbnails use.
        setupToolbar();
        applyMembershipColor();
        setupViewPager();
        updateBillCount();
        setupBottomSheet();
        populateBillThumbnails();
    }

    /**
     * Publishes the current image count through a static field of UploadBillsFragment;
     * populateBillThumbnails reads it back to decide whether to show the add tile.
     */
    private void updateBillCount() {
        UploadBillsFragment.requestCounter = selectedBills.size();
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(getResources().getString(R.string.bill_title_prev));

        // Is created here rather than in onCreate, so any new setup step that uses listener must
        // run after this method.
        listener = new SubmitBillPresenter(context, this);
        inflater = LayoutInflater.from(context);
    }

    private void applyMembershipColor() {
        // The membership colour code is stored without a leading '#', so it is added here for
        // Color.parseColor.
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());
        AppUtils.setStateBackgroundColor(btnSubmitBill, membershipCard.getMembershipColorCode());
    }

    /**
     * Runs again after every add or delete, so the adapter and dots are rebuilt from the current
     * selectedBills.
     */
    private void setupViewPager() {
        btnSubmitBill.setOnClickListener(listener);

        imagePagerAdapter = new OfferImagePagerAdapter(context, selectedBills, true);

        viewPagerBillImages.setAdapter(imagePagerAdapter);
        // Resets to the first page; setupDots also marks dot 0 as selected, so the two stay in
        // step.
        viewPagerBillImages.setCurrentItem(0);
        viewPagerBillImages.addOnPageChangeListener(listener);
        setupDots();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and dropping the thumbnail views lets the loaded bill bitmaps be
        // released with the activity.
        viewPagerBillImages.setAdapter(null);
        linearBills.removeAllViews();
        linearBills = null;
        linImagesDot = null;
    }

    /**
     * Rebuilds the thumbnail strip from scratch, then appends an add tile while fewer than five
     * images are selected.
     */
    private void populateBillThumbnails() {

        if (selectedBills.isEmpty()) {
            finish();
            System.gc();
        }

        updateBillCount();
        // Clears the strip first, because this runs again after each add or delete, which would
        // otherwise duplicate thumbnails.
        linearBills.removeAllViews();

        for (int i = 0; i < selectedBills.size(); i++) {
            View v = inflater.inflate(R.layout.galleryitem, null);
            ImageView image = (ImageView) v.findViewById(R.id.thumbImage);
            ImageView checkIv = (ImageView) v.findViewById(R.id.itemCheckBox);

            // Entries are local file paths (camera files under getFilesDir or gallery picks), so
            // they are turned into file URIs for Picasso.
            Uri uri = Uri.fromFile(new File(selectedBills.get(i)));

            Picasso.with(context)
                    .load(uri)
                    .resize(96, 96).into(image);
            // The delete icon carries the bill index, the thumbnail the index offset by 5
            checkIv.setId(i);
            image.setId(i + 5);
            // Both icons go to the presenter; selectItem subtracts the same 5 to turn a thumbnail
            // id back into a page, e.g. the third image has id 7 and maps to page 2.
            image.setOnClickListener(listener);
            checkIv.setOnClickListener(listener);
            linearBills.addView(v);
        }

        // For example, with 4 images the strip shows 4 thumbnails plus the add tile; with 5 the
        // tile is left out.
        if (UploadBillsFragment.requestCounter < 5) {
            View v = inflater.inflate(R.layout.galleryitem, null);
            ImageView image = (ImageView) v.findViewById(R.id.thumbImage);
            ImageView checkIv = (ImageView) v.findViewById(R.id.itemCheckBox);
            // The add tile opens the Camera/Gallery bottom sheet, which must already exist from
            // setupBottomSheet.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.show();
                }
            });

            image.setImageBitmap(
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.add_preview));

            image.setScaleType(ImageView.ScaleType.CENTER);
            // The add tile has no delete icon.
            checkIv.setVisibility(View.GONE);
            linearBills.addView(v);
        }
    }

    /**
     * Builds the source chooser once; it is shown again from the add tile for each later addition.
     */
    private void setupBottomSheet() {
        bottomSheet = new BottomSheetDialog(context);

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_sort, null);
        bottomSheet.setContentView(view);
        sortRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_bottom_sheet);
        sortRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context);
        sortRecyclerView.setLayoutManager(recyclerViewLayoutManager);

        sortOptions = new ArrayList<>();
        sortOptions.add("Camera");
        sortOptions.add("Gallery");

        ItemAdapter sortOptionAdapter = new ItemAdapter(sortOptions, false, new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The option's label string is what onSourceSelected switches on, so the labels
                // here and its case labels must match.
                onSourceSelected(sortOptions.get(index));
                bottomSheet.dismiss();
            }
        }, ContextCompat.getColor(context, R.color.white));
        sortRecyclerView.setAdapter(sortOptionAdapter);
    }

    /**
     * Starts the camera or the gallery picker, each only after its permission check.
     */
    private void onSourceSelected(String source) {

        switch (source) {
            case "Camera":
                if (PermissionUtils.checkCameraPermission(this)) {
                    // On API 23 and above the camera path goes through the runtime request for
                    // camera and storage; below that, install-time permissions already apply and
                    // the capture screen opens at once.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        requestCameraPermission(permissionRequestCode, this);
                    } else {
                        startActivityForResult(new Intent(context, ImageCaptureActivity.class), cameraRequestCode);
                    }
                }
                break;
            case "Gallery":
                if (PermissionUtils.checkStoragePermission(this)) {
                    // Returns the chosen paths under "selected_bills", which onActivityResult
                    // appends to selectedBills.
                    Intent intent = new Intent(context, MultiPhotoSelectActivity.class);
                    startActivityForResult(intent, galleryRequestCode);
                }
                break;
        }
    }

    private void setupDots() {
        // There is one dot per adapter page, so the dot count tracks the number of selected
        // images.
        dotCount = imagePagerAdapter.getCount();

        dotViews = new ImageView[dotCount];
        linImagesDot.removeAllViews();

        for (int i = 0; i < dotCount; i++) {
            dotViews[i] = new ImageView(context);
            dotViews[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.indictr));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            linImagesDot.addView(dotViews[i], params);
        }
        dotViews[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indictr_sel));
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
    public void showError(String msg) {
        // Has a single button and no listener, so dismissing it leaves the screen open.
        AlertDialogHelper.showDialog(context,
                context.getResources().getString(R.string.alert_failure),
                msg,
                context.getResources().getString(R.string.yes),
                null,
                null);
    }

    @Override
    public void showSuccess(String msg) {
        AlertDialogHelper.showDialog(context,
                context.getResources().getString(R.string.alert_success),
                msg,
                context.getResources().getString(R.string.yes),
                context.getResources().getString(R.string.no),
                new AlertDialogHelper.AlertDialogListener() {
                    @Override
                    public void onPositive() {
                        System.gc();
                        finish();
                    }

                    @Override
                    public void onNegative() {
                        System.gc();
                        finish();
                    }
                });
    }

    /**
     * Writes one SubmitBillData row and one SubmitBillUploadedBills row per image, all sharing a
     * new transaction id. It then hands those rows to the upload service and asks whether the user
     * wants to add more bills. It does nothing when no image is selected.
     */
    @Override
    public void submitForm() {

        if (!selectedBills.isEmpty()) {
            if (AppUtils.isNetworkConnected(context)) {
                RealmDatabase realmDatabase = RealmDatabase.getInstance(context);

                SubmitBillData submitBillData = new SubmitBillData();
                // The new id is one more than the value getNextId returns for the field; the same
                // id links the image rows below to this transaction.
                int transactionId = realmDatabase.getNextId(SubmitBillData.class, "TransactionId") + 1;

                submitBillData.setTransactionId(transactionId);
                submitBillData.setCustomerId(TokenManager.getInstance(context).getCustomerToken());
                submitBillData.setMerchantId(merchantDataId);
                submitBillData.setAmount(billAmount);
                submitBillData.setBillNumber(billNumber);
                submitBillData.setBrandId(brandId);
                submitBillData.setLocationId(locationId);
                submitBillData.setTransactionDate(transactionDate);
                // Is saved with status false; the image rows start the same way with an empty URL,
                // to be filled in by the upload.
                submitBillData.setStatus(false);

                realmDatabase.saveObject(submitBillData);

                for (int i = 0; i < selectedBills.size(); i++) {
                    SubmitBillUploadedBills submitBillUploadedBills = new SubmitBillUploadedBills();
                    // Each image row gets its own id, read after the previous row is saved, so
                    // consecutive images get consecutive ids.
                    submitBillUploadedBills.setId(realmDatabase.getNextId(SubmitBillUploadedBills.class, "id") + 1);
                    submitBillUploadedBills.setTransactionId(transactionId);
                    submitBillUploadedBills.setImagesPath(selectedBills.get(i));
                    submitBillUploadedBills.setImagesUrls("");
                    submitBillUploadedBills.setStatus(false);
                    submitBillUploadedBills.setMerchantId(merchantDataId);

                    realmDatabase.saveObject(submitBillUploadedBills);
                }

                // Updates the dashboard's upload progress, e.g. "0/3" for three images; any
                // exception is ignored, so a missing dashboard does not stop the submit.
                try {
                    DashboardActivity.getInstance().showUploadingBills("0/" + selectedBills.size());
                } catch (Exception e) {
                }

                // The saved rows are read back and copied into a plain ArrayList so they can be
                // put into the service intent as a parcelable list.
                RealmResults<SubmitBillUploadedBills> billUploadedBills = realmDatabase.getBillsForTransactionId(transactionId);
                ArrayList<SubmitBillUploadedBills> realmList = new ArrayList<>();
                realmList.addAll(billUploadedBills);

                Intent intent = new Intent(context, AmazonImageUploadService.class);
                intent.putExtra("submitBillTransactionId", transactionId);
                intent.putParcelableArrayListExtra("submitBillTransactionData", realmList);
                context.startService(intent);

                AnalyticsHelper.trackMerchantEvent(this,
                        "UserBillSubmitted",
                        membershipCard.getMerchantName());
                // The two answers finish with different result codes: 1 for "Yes, add more" and
                // RESULT_OK (-1) for "No", so the calling screen can tell them apart.
                AlertDialogHelper.showDialog(context,
                        null,
                        "Your purchase is being submitted.\nDo you wish to add more bills?",
                        context.getResources().getString(R.string.yes),
                        context.getResources().getString(R.string.no),
                        new AlertDialogHelper.AlertDialogListener() {
                            @Override
                            public void onPositive() {
                                setResult(1);
                                System.gc();
                                finish();
                            }

                            @Override
                            public void onNegative() {
                                setResult(Activity.RESULT_OK);
                                System.gc();
                                finish();
                            }
                        });
            } else {
                AlertDialogHelper.showDialog(context,
                        null,
                        getResources().getString(R.string.alert_net),
                        getResources().getString(R.string.button_ok),
                        null,
                        null);
            }
        }
    }

    /**
     * Resets every dot to the unselected drawable, then marks the page at position; position must
     * be below dotCount.
     */
    @Override
    public void showTab(int position) {
        for (int i = 0; i < dotCount; i++) {
            dotViews[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indictr));
        }
        dotViews[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indictr_sel));
    }

    /**
     * The presenter calls this with the delete icon's id, which equals the bill's index in
     * selectedBills.
     */
    @Override
    public void selectBrand(int position) {
        confirmDeleteBill(position);
    }

    /**
     * Thumbnail ids are the bill index plus 5, so the 5 is removed to get the pager page.
     */
    @Override
    public void selectItem(int position) {
        viewPagerBillImages.setCurrentItem(position - 5);
    }

    private void confirmDeleteBill(final int position) {
        AlertDialogHelper.showDialog(context,
                context.getResources().getString(R.string.are_you_sure),
                context.getResources().getString(R.string.you_want_delete),
                context.getResources().getString(R.string.yes),
                context.getResources().getString(R.string.no),
                new AlertDialogHelper.AlertDialogListener() {
                    @Override
                    public void onPositive() {
                        // Removes by index, so later thumbnails shift down by one; both views are
                        // rebuilt next so their ids match the list again.
                        selectedBills.remove(position);
                        // Deleting the last image closes the screen instead of showing an empty
                        // preview.
                        if (selectedBills.isEmpty()) {
                            System.gc();
                            finish();
                        } else {
                            populateBillThumbnails();
                            setupViewPager();
                        }
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case cameraRequestCode:
                if (resultCode == RESULT_OK) {
                    // The capture screen returns only a file name, which is resolved against this
                    // app's internal files directory.
                    String fileName = data.getStringExtra("image_name");
                    selectedBills.add(context.getFilesDir().getPath() + File.separator + fileName);
                    populateBillThumbnails();
                    setupViewPager();
                } else {
                    // A cancelled camera or gallery result, or any other non-OK result, shows the
                    // same "photo not captured" toast.
                    Toast.makeText(context, getResources().getString(R.string.photo_not_capture), Toast.LENGTH_SHORT).show();
                }
                break;
            case galleryRequestCode:
                if (resultCode == RESULT_OK) {
                    // Appends the picked paths to the current ones rather than replacing them.
                    ArrayList<String> selectedImages = data.getStringArrayListExtra("selected_bills");
                    selectedBills.addAll(selectedImages);
                    populateBillThumbnails();
                    setupViewPager();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.photo_not_capture), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @TargetApi(Build.VERSION_CODES.P)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // Fewer than three results, as with an interrupted request that returns an empty
                // array, is ignored with no dialog.
                if (grantResults.length < 3) {
                    break;
                }
                // Any of camera, read storage or write storage not granted leads to a dialog; all
                // three granted opens the camera.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {

                    boolean showRationaleForCameraPermission = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                    boolean showRationaleForReadExternalStoragePermission = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean showRationaleForWriteExternalStoragePermission = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // The rationale dialog is shown only when every permission not yet granted can
                    // still be asked for. If any was denied with "don't ask again", its rationale check
                    // returns false and the settings dialog is shown instead.
                    if ((showRationaleForCameraPermission || grantResults[0] == PackageManager.PERMISSION_GRANTED)
                            && (showRationaleForReadExternalStoragePermission || grantResults[1] == PackageManager.PERMISSION_GRANTED)
                            && (showRationaleForWriteExternalStoragePermission || grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                        //Show permission rational dialog
                        pendingPermissionAction = 0;
                        showPermissionDialog(permissionRationaleMessage, grantPermissionsLabel, cancelLabel, this, this);
                    } else {
                        // At least one permission was refused and cannot be asked for again, so
                        // only the system settings can grant it.
                        pendingPermissionAction = 1;
                        //Show go to settings dialog
                        showPermissionDialog(permissionDeniedMessage, goToSettingsLabel, cancelLabel, this, this);
                    }
                } else {
                    startActivityForResult(new Intent(context, ImageCaptureActivity.class), cameraRequestCode);
                }
                break;
            // Handles single-permission requests: 501 for the camera and 502 for storage, each
            // launching its screen when the one result is granted.
            case 501:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(context, ImageCaptureActivity.class), cameraRequestCode);
                } else {
                    Toast.makeText(context, "Please accept camera permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 502:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(context, MultiPhotoSelectActivity.class), galleryRequestCode);
                } else {
                    Toast.makeText(context, "Please accept read external storage permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Asks for camera and both storage permissions together under requestCode, or goes straight to
     * the capture screen if all are already held.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private void requestCameraPermission(int requestCode, Context context) {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        if (!hasPermissions(context, permissions)) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        } else {
            startActivityForResult(new Intent(context, ImageCaptureActivity.class), cameraRequestCode);
        }
    }

    /**
     * Returns true when every listed permission is granted; below API 23, or with a null context
     * or array, it also returns true without checking.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button; each button closes the
     * dialog and then calls the matching callback method.
     */
    public static void showPermissionDialog(String message, String positiveLabel, String negativeLabel, final UploadCallback callback, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onPositiveAction();
                    }
                })
                .setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onNegativeAction();
                    }
                })
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onPositiveAction() {
        // Uses the choice stored by onRequestPermissionsResult; any other value does nothing.
        switch (pendingPermissionAction) {
            case 0: {
                requestCameraPermission(permissionRequestCode, this);
                break;
            }
            case 1: {
                //Open application settings
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)), 0);
                break;
            }
        }
    }

    /**
     * Cancelling either permission dialog leaves the screen as it is.
     */
    @Override
    public void onNegativeAction() {

    }

}
