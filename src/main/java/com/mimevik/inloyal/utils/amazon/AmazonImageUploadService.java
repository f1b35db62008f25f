/*
 * Uploads the bill images listed in an intent to S3 on the service's worker thread, one bill after
 * another, each followed by a smaller thumbnail. onHandleIntent builds a folder and a pair of file
 * names for each bill. It then calls uploadFile, which reads the whole file into memory and sends
 * it in one put request. After each image is stored, a local broadcast carries its path and the
 * bill, and only the last one is flagged as complete. If an image fails to upload, the loop stops
 * and the dashboard is told that the transaction failed.
 */
package com.mimevik.inloyal.utils.amazon;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.mimevik.inloyal.dashboard.DashboardActivity;
import com.mimevik.inloyal.database.model.SubmitBillUploadedBills;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.TokenManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AmazonImageUploadService extends IntentService {

    /**
     * This service itself, used as the Context when the thumbnail is written to the cache.
     */
    Context context = this;

    public AmazonImageUploadService() {
        super("AmazonImageUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // One intent carries the whole batch of bills. IntentService handles intents one at a
        // time, so batches never interleave.
        ArrayList<SubmitBillUploadedBills> stringArrayList = intent.getExtras().getParcelableArrayList("submitBillTransactionData");
        S3ClientProvider clientProvider = new S3ClientProvider();
        AmazonS3Client s3Client = clientProvider.getClient(getApplicationContext());
        // The token is looked up through the dashboard's static instance and prefixed to every
        // uploaded file name.
        String customerToken = TokenManager.getInstance(DashboardActivity.getInstance()).getCustomerToken();
        try {
            for (int i = 0; i < stringArrayList.size(); i++) {
                SubmitBillUploadedBills currentBill = stringArrayList.get(i);
                // For merchant 12 this gives "bills/mobile/12/" followed by whatever
                // AppUtils.getCurrentDate returns, so all images for one merchant and day share a
                // folder.
                String folder = "bills/mobile/" + currentBill.getMerchantId()
                        +"/"+ AppUtils.getCurrentDate();
                // The image and its thumbnail share one timestamp so their names pair up. With
                // token "abc", i = 0 and 5000 ms this gives "abc_1_5000.jpg" and
                // "abc_1_5000_thumb.jpg".
                long currentMillis = System.currentTimeMillis();

                String fileName = customerToken + "_" + (i + 1) +"_" +
                        currentMillis + ".jpg";
                String thumbName =  customerToken+"_"+(i + 1) +"_"
                        +currentMillis+"_thumb.jpg";

                String path = currentBill.getImagesPath();
               // The result is false for a null file or for any exception that uploadFile catches.
               boolean result = uploadFile(new File(path),s3Client,folder,fileName);
                if (result) {
                    String resultPath = "";
                    // The path has no bucket prefix: the folder plus the key, for example
                    // "bills/mobile/12/<date>/abc_1_5000.jpg".
                    resultPath = folder + "/" + fileName;
                    // The thumbnail is made from the original file. Its upload result is not
                    // checked, so a failed thumbnail does not stop the batch.
                    Bitmap thumbBitmap = BitmapFactory.decodeFile(path);
                    thumbBitmap = AppUtils.resizeBitmap(thumbBitmap,400,false);
                    File thumb = AppUtils.saveBitmapToCache(context, thumbName, thumbBitmap);
                    uploadFile(thumb,s3Client,folder,thumbName);

                        Log.d("Bill images", resultPath);
                        Intent uploadedIntent = new Intent();
                        uploadedIntent.setAction("com.mimevik.inloyal.uploadsubmitbillimages");
                        uploadedIntent.putExtra("response_string", resultPath);
                        // Only the last index sets the flag. With three bills, only the broadcast
                        // for i = 2 carries true, and that is what triggers submission on the
                        // receiving side.
                        if (stringArrayList.size() == i + 1) {
                            uploadedIntent.putExtra("images_uploaded", true);
                        } else {
                            uploadedIntent.putExtra("images_uploaded", false);
                        }
                        // The cast selects the Parcelable overload of putExtra, which matches the
                        // getParcelable("data") read on the receiving side.
                        uploadedIntent.putExtra("data", (Parcelable) stringArrayList.get(i));
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(uploadedIntent);
                }else{
                    // The first failed image ends the whole batch, and later bills are never
                    // attempted. Bills already uploaded earlier in the loop have already sent
                    // their broadcasts.
                    stopSelf();
                    int transactionId = currentBill.getTransactionId();
                    DashboardActivity.getInstance().onBillSubmitFailure(transactionId);
                    DashboardActivity.getInstance().showUploadingBills("Success");
                    return;
                }

            }
        } catch (AmazonClientException e) {
            // Client exceptions that escape the loop are only logged. Nothing is broadcast for
            // them.
            Log.d("setImageSync", e.getLocalizedMessage());
        }
    }


    /**
     * Reads the file into a byte array sized from file.length() and puts it with an explicit
     * content length. "inloyallive/" plus the folder is passed as the bucket and fileName as the
     * key. The result is true only after putObject returns.
     */
    boolean uploadFile(File file, AmazonS3 s3Client, String folder, String fileName){
        if(file!=null) {
            byte[] fileBytesArray = new byte[(int) file.length()];
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                fis.read(fileBytesArray);
                fis.close();
                ObjectMetadata metadata = new ObjectMetadata();
                InputStream result = new ByteArrayInputStream(fileBytesArray);
                metadata.setContentLength(fileBytesArray.length);
                metadata.setContentType("image/png");
                // Because the folder rides in the bucket argument, the key is just the file name.
                // An example is bucket "inloyallive/bills/mobile/12/<date>" with key
                // "abc_1_5000.jpg".
                PutObjectRequest putObjectRequest = new PutObjectRequest("inloyallive/" + folder,
                        fileName, result, metadata);
                s3Client.putObject(putObjectRequest);
                return true;

            } catch (AmazonServiceException ase) {
                System.out.println("Caught an AmazonServiceException, which " + ase.getErrorMessage());
                System.out.println("Error Message:    " + ase.getMessage());
                System.out.println("HTTP Status Code: " + ase.getStatusCode());
                System.out.println("AWS Error Code:   " + ase.getErrorCode());
                System.out.println("Error Type:       " + ase.getErrorType());
                System.out.println("Request ID:       " + ase.getRequestId());
                return false;
            } catch (AmazonClientException ace) {
                System.out.println("Error Message: " + ace.getMessage());
                return false;
            } catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // On success the stream was already closed after reading. This covers the case
                // where opening succeeded but reading threw.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else{
            // A null file, such as a thumbnail that could not be saved, counts as a failed upload.
            return false;
        }

    }

}
