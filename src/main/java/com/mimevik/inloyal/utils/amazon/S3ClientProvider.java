package com.mimevik.inloyal.utils.amazon;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

/**
 * Lazily builds one Cognito credentials provider and one S3 client per instance. Each new
 * S3ClientProvider therefore builds a new client.
 */
public class S3ClientProvider {

    /** System property naming the S3 host that pictures are read from (ending in '/'); see the README. */
    public static final String HOST_PROPERTY = "inloyal.s3_url";

    /** The address of key in bucket on that host, by default Amazon's in ap-south-1. */
    public static String objectUrl(String bucket, String key) {
        return System.getProperty(HOST_PROPERTY, "https://s3.ap-south-1.amazonaws.com/") + bucket + "/" + key;
    }

    private CognitoCachingCredentialsProvider credentialsProvider;
    private AmazonS3Client client;

    private CognitoCachingCredentialsProvider getCredentialsProvider(Context context){
        if(credentialsProvider==null){
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity pool ID
                    Regions.fromName("ap-south-1") // Region
            );
        }
        return credentialsProvider;
    }

    public AmazonS3Client getClient(Context context){
        if(client==null){
            // The application context is used so the cached client holds no Activity or Service.
            client = new AmazonS3Client(getCredentialsProvider(context.getApplicationContext()));
            client.setRegion(Region.getRegion(Regions.fromName("ap-south-1"))); // Region
        }
        return client;
    }
}
