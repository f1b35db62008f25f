/*
 * Shows the details of one submitted bill, read from the local Realm store and styled with the
 * colour of the membership card it belongs to. onCreate reads the bill id and merchant id from the
 * launching Intent and loads the membership card. It then colours the toolbar and fills the labels
 * with the bill's fields and status. The bill's stored JSON list of image keys becomes URLs in a
 * grid, and tapping a grid cell opens ImagePreviewActivity.
 */
package com.mimevik.inloyal.submitbill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.constants.AppConstants;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.pinch_zoom_viewpager.ImagePreviewActivity;
import com.mimevik.inloyal.submitbill.adapter.BillImageAdapter;
import com.mimevik.inloyal.submitbill.data.UploadedBill;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.utils.amazon.S3ClientProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class BillDetailsActivity extends ToolbarActivity {
    Context context;
    String billNumber;
    String merchantDataId;

    @BindView(R.id.txt_location)
    TextView txtLocation;

    @BindView(R.id.txt_brand)
    TextView txtBrand;

    @BindView(R.id.txt_transaction_date)
    TextView txtTransactionDate;

    @BindView(R.id.txt_bill_no)
    TextView txtBillNo;

    @BindView(R.id.txt_bill_amount)
    TextView txtBillAmount;

    @BindView(R.id.txt_submitted_date)
    TextView txtSubmittedDate;

    @BindView(R.id.txt_status)
    TextView txtStatus;

    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.view11)
    View vwEarnPoints;

    @BindView(R.id.txt_earn_point_lbl)
    TextView txtLableEarnPoints;

    @BindView(R.id.txt_earn_point)
    TextView txtEarnPoints;

    @BindView(R.id.txt_status_reason)
    TextView txtStatusReason;

    /**
     * Looked up once in onCreate from merchantDataId; setupToolbar and showBillDetails both read
     * it for colours and the currency code.
     */
    private MembershipCardData membershipCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        context = this;
        // Binding has to happen after setContentView and before setupToolbar and showBillDetails,
        // because both write to the bound views.
        ButterKnife.bind(this);
        // Both extras come only from the launching Intent; without extras, billNumber,
        // merchantDataId and membershipCard stay null.
        if (getIntent().getExtras() != null) {
            billNumber = getIntent().getExtras().getString("bill_number");
            merchantDataId = getIntent().getExtras().getString("merchant_data_id");
            membershipCard = DatabaseSync.getMembershipCard(merchantDataId, BillDetailsActivity.this);
        }


        setupToolbar();
        showBillDetails();
    }

    private void setupToolbar() {
        tvTitle.setText(getResources().getString(R.string.bill_title_detail));
        // The stored colour code is prefixed with "#", so it must be bare hex such as "1E88E5" to
        // become "#1E88E5". Color.parseColor throws IllegalArgumentException on any other format.
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this,membershipCard.getMembershipColorCode());
    }

    public void showBillDetails() {
        // Looks up the bill whose "id" field equals the bill_number extra.
        UploadedBill uploadedBill = RealmDatabase.getInstance(context).getUploadedBill("id", billNumber);
        txtLocation.setText(uploadedBill.getLocationName());
        txtBrand.setText(uploadedBill.getBrandName());
        txtTransactionDate.setText(AppUtils.formatDayMonthYear(uploadedBill.getBillDate()));
        txtBillNo.setText(uploadedBill.getBillNumber());
        // The currency code is joined to the formatted amount with no separator.
        txtBillAmount.setText(membershipCard.getLoyaltyCurrencyCode() + AppUtils.formatDecimal(uploadedBill.getBillAmount()));
        txtSubmittedDate.setText(AppUtils.formatDayMonthYear(uploadedBill.getCreatedAt()));

        // Maps the stored status string to a label and colour: "2" approved, "4" cancelled, "3"
        // rejected, AppConstants.defaultFlag pending. Any other value leaves the status views as
        // the layout defines them. Only the approved branch reveals the points row, and only the
        // cancelled and rejected branches reveal the reason text.
        if (uploadedBill.getStatus().equals("2")) {
            txtStatus.setText("Approved");
            txtStatus.setTextColor(ContextCompat.getColor(context, R.color.status_approved));
            txtLableEarnPoints.setVisibility(View.VISIBLE);
            txtEarnPoints.setVisibility(View.VISIBLE);
            vwEarnPoints.setVisibility(View.VISIBLE);
            txtEarnPoints.setText(AppUtils.formatDecimal(uploadedBill.getPointsEarned()));
        } else if (uploadedBill.getStatus().equals("4")) {
            txtStatus.setText(AppConstants.statusCancelled);
            txtStatus.setTextColor(ContextCompat.getColor(context, R.color.status_rejected));
            txtStatusReason.setVisibility(View.VISIBLE);
            txtStatusReason.setText(uploadedBill.getReasonForRejection());
        } else if (uploadedBill.getStatus().equals("3")) {
            txtStatus.setText("Rejected");
            txtStatus.setTextColor(ContextCompat.getColor(context, R.color.status_rejected));
            txtStatusReason.setVisibility(View.VISIBLE);
            txtStatusReason.setText(uploadedBill.getReasonForRejection());
        } else if (uploadedBill.getStatus().equals(AppConstants.defaultFlag)) {
            txtStatus.setText(AppConstants.statusPending);
            txtStatus.setTextColor(ContextCompat.getColor(context, R.color.status_pending));
        }

        // With no image data or an empty string, no adapter is set and the grid stays empty.
        if (uploadedBill.getBillImage() != null && !uploadedBill.getBillImage().equals("")) {
            ArrayList<String> imagePaths = new ArrayList<>();
            JsonParser parser = new JsonParser();
            try {
                // The field holds a JSON array of strings. Each element becomes one entry in the
                // grid, in array order.
                JsonArray jsonArray = (JsonArray) parser.parse(uploadedBill.getBillImage());
                for (int i = 0; i < jsonArray.size(); i++) {
                    imagePaths.add(S3ClientProvider.objectUrl("inloyallive", jsonArray.get(i).getAsString()));
                }
            } catch (JsonSyntaxException e) {
            }
            setupImageGrid(imagePaths);
        }
    }

    /**
     * The list passed in backs both the adapter and the click handler, so a cell's position
     * indexes the same URL in each.
     */
    private void setupImageGrid(ArrayList<String> imagePaths) {
        BillImageAdapter billImageAdapter = new BillImageAdapter(context, imagePaths);
        gridView.setAdapter(billImageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // Sends the whole URL list and the tapped index rather than a single URL.
                intent.putExtra("drawableImgId", imagePaths);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

}
