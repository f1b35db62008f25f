package com.mimevik.inloyal.utils.amazon;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.mimevik.inloyal.utils.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Raw AsyncTask that uploads every file in files on a background thread and passes a result path
 * to the listener on the main thread.
 */
public class S3ImageUploadTask extends AsyncTask {
    ArrayList<File> files;
    private Context context;
    UploadResultListener<String,String> listener;
    /**
     * Stays "" if no file uploads.
     */
    private String resultPath = "";
    private String folder = "";
    private String fileName;

    public S3ImageUploadTask(Context context, String fileName, String folder, ArrayList<File> files) {
        this.context = context;
        this.fileName = fileName;
        this.folder = folder;
        this.files = files;
    }

    public void setListener(UploadResultListener<String,String> listener) {
        this.listener = listener;
    }



    /**
     * Every file is put under the same folder and fileName key. A failing file is logged and
     * skipped, and the loop moves on to the next one.
     */
    protected String uploadFiles(String... params) {
        S3ClientProvider clientProvider = new S3ClientProvider();
        AmazonS3 s3Client = clientProvider.getClient(context);
        for (int i = 0; i < files.size(); i++) {
            FileInputStream fis = null;
            try {
                File file = files.get(i);
                byte[] fileBytesArray = new byte[(int) file.length()];
                fis = new FileInputStream(file);
                fis.read(fileBytesArray);
                fis.close();
                ObjectMetadata metadata = new ObjectMetadata();
                InputStream result = new ByteArrayInputStream(fileBytesArray);
                metadata.setContentLength(fileBytesArray.length);
                metadata.setContentType("image/png");
                PutObjectRequest putObjectRequest = new PutObjectRequest("inloyallive/" + folder,
                        fileName, result, metadata);
                s3Client.putObject(putObjectRequest);
                resultPath = folder + "/" + fileName;
                if (i != files.size() - 1) {
                    resultPath = resultPath + "|";
                } else {
                    resultPath = "" + resultPath;
                }

            } catch (AmazonServiceException ase) {
                System.out.println("Caught an AmazonServiceException, which " +
                        "means your request made it " +
                        "to Amazon S3, but was rejected with an error response" +
                        " for some reason.");
                System.out.println("Caught an AmazonServiceException, which " + ase.getErrorMessage());
                System.out.println("Error Message:    " + ase.getMessage());
                System.out.println("HTTP Status Code: " + ase.getStatusCode());
                System.out.println("AWS Error Code:   " + ase.getErrorCode());
                System.out.println("Error Type:       " + ase.getErrorType());
                System.out.println("Request ID:       " + ase.getRequestId());
            } catch (AmazonClientException ace) {
                System.out.println("Error Message: " + ace.getMessage());
            } catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return resultPath;
    }

    @Override
    protected String doInBackground(Object[] params) {

        return uploadFiles((String[]) params);
    }

    protected void notifyListener(String result) {
        // The resultPath field is passed, not the argument, so setListener must be called before
        // the task finishes or this throws.
        listener.onResult(resultPath);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground starts.
        AppUtils.showLoading(context);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        onProgress((Integer[]) values);
    }

    /**
     * Empty hook that onProgressUpdate forwards to; uploadFiles never publishes progress.
     */
    protected void onProgress(Integer... progress) {

    }

    @Override
    protected void onPostExecute(Object result) {
        notifyListener((String) result);
    }

    public interface UploadResultListener<E,R> {
        public void onResult(E result);
    }

}
