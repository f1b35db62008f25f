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
