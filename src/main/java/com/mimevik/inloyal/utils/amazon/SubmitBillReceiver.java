/*
 * Receives one broadcast per uploaded bill image and stores the image path against its bill in the
 * local Realm database. When a broadcast marks the final image, it submits the whole transaction
 * to the server through Retrofit. submitBill collects the stored image URLs for the transaction
 * into a JSON array and sends them with the saved bill details. The server's reply decides whether
 * the stored rows are deleted and which message the user sees.
 */
package com.mimevik.inloyal.utils.amazon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.SubmitBillData;
import com.mimevik.inloyal.database.model.SubmitBillUploadedBills;
import com.mimevik.inloyal.utils.response.StatusResponse;
import com.mimevik.inloyal.submitbill.network.NetworkSubmitBill;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

import io.realm.RealmResults;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SubmitBillReceiver extends BroadcastReceiver {
    private RealmDatabase billDatabase;
    /**
     * The field name used to find and delete the rows of one transaction.
     */
    private String transactionIdKey = "TransactionId";


    @Override
    public void onReceive(Context context, Intent intent) {
        // Set on every broadcast so that submitBill and its callbacks always have a database.
        billDatabase = RealmDatabase.getInstance(context);

        String resultPath = intent.getStringExtra("response_string");
        // A broadcast without this extra counts as not final, so no submission is made.
        boolean imagesUploaded = intent.getBooleanExtra("images_uploaded", false);
        SubmitBillUploadedBills data = intent.getExtras().getParcelable("data");
        // The path must be stored before submitting, because submitBill reads image URLs back
        // from the database, including this last one.
        billDatabase.updateBillImages(data, resultPath);
        // Only the broadcast for the last image triggers the submission. The earlier broadcasts
        // just store their paths.
        if (imagesUploaded) {
            submitBill(data, context);
        }
    }

    private void submitBill(SubmitBillUploadedBills bill, final Context context) {
        final int transactionId = bill.getTransactionId();
        // Each stored row adds its getImagesUrls value as one array element. For a transaction
        // with three image rows, the server gets a three-element JSON array sent as a string.
        RealmResults<SubmitBillUploadedBills> billUploadedData = billDatabase.getBillsForTransaction(transactionId);
        SubmitBillData submitBillData = billDatabase.getSubmitBillData(transactionIdKey, transactionId);
        JSONArray listdata = new JSONArray();
        for (int i = 0; i < billUploadedData.size(); i++) {
            listdata.put(billUploadedData.get(i).getImagesUrls());
        }
        Log.d("Bill images", listdata.toString());
        // Without saved bill details nothing is sent. The user is only asked to upload again.
        if (submitBillData != null) {
            Retrofit retrofit = ApiClient.getRetrofit(context);
            NetworkSubmitBill networkSubmitBill = retrofit.create(NetworkSubmitBill.class);
            String customerToken = TokenManager.getInstance(context).getCustomerToken();
            // The customer token comes from the receiver's own context here, not from the
            // dashboard. The remaining literal arguments are fixed values passed as they stand.
            Call<StatusResponse> call = networkSubmitBill.submitBill
                    (customerToken, submitBillData.getMerchantId()
                            , submitBillData.getLocationId(), "1",
                            listdata.toString(), submitBillData.getBrandId(),
                            submitBillData.getBillNumber(), submitBillData.getTransactionDate(),
                            submitBillData.getAmount(), "0", "", "",
                            AppUtils.getAppVersionName(context));
            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, which makes the Toast and dialog calls possible.
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // Retrofit gives a null body for a non-2xx reply. In that case nothing is
                    // deleted or shown apart from the final dashboard update.
                    StatusResponse statusResponse = response.body();
                    if (statusResponse != null) {
                        // On success both the bill details and its image rows are deleted, so the
                        // transaction is not submitted again.
                        if (statusResponse.getStatus().equals("Success")) {
                            Toast.makeText(context,
                                    "Hooray! Your purchase has been submitted.",
                                    Toast.LENGTH_LONG).show();
                            billDatabase.deleteById(SubmitBillData.class, transactionIdKey, transactionId);
                            billDatabase.deleteById(SubmitBillUploadedBills.class, transactionIdKey, transactionId);
                        } else if (statusResponse.getStatusCode() == 104) {
                            billDatabase.deleteById(SubmitBillData.class, transactionIdKey, transactionId);
                            billDatabase.deleteById(SubmitBillUploadedBills.class, transactionIdKey, transactionId);
                            // The dashboard's static instance may be null, for example when the
                            // screen is gone. The alert is then skipped.
                            if (DashboardActivity.getInstance() != null) {
                                AlertDialogHelper.showAlert(DashboardActivity.getInstance(),
                                        context.getResources().getString(R.string.alert_failure),
                                        statusResponse.getStatusDescription(),
                                        context.getResources().getString(R.string.button_ok),
                                        null, null);
                            }
                        } else {
                            if (DashboardActivity.getInstance() != null) {
                                AlertDialogHelper.showAlert(DashboardActivity.getInstance(),
                                        context.getResources().getString(R.string.alert_failure),
                                        statusResponse.getStatusDescription(),
                                        context.getResources().getString(R.string.button_ok),
                                        null, null);
                            }
                        }
                    }
                    // Runs for every response that arrives, whatever its status.
                    if (DashboardActivity.getInstance() != null) {
                        DashboardActivity.getInstance().showUploadingBills("Success");
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {

                    Log.d("response fail", t.toString());
                    Toast.makeText(context, t.toString(), Toast.LENGTH_LONG).show();

                }
            });
        } else {
            Toast.makeText(context, "Something went wrong,Please upload your bills again.", Toast.LENGTH_LONG).show();
        }
    }
}
