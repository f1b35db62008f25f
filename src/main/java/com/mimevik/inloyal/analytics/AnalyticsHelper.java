/*
 * Sends customer profile data and app events to several analytics services through static methods
 * that keep no state of their own. syncUserProfile reads the default customer profile and the
 * customer's added cards from the Realm database and pushes them to CleverTap, Firebase Analytics,
 * Crashlytics and the FocusSdk; updateUserInfo resends only the card merchant list to the
 * FocusSdk. Most track methods send each event to both CleverTap and Firebase Analytics under the
 * same parameter names. FocusSdk results arrive later in callbacks and are only logged, and
 * CleverTap and FocusSdk exceptions are printed rather than passed to callers.
 */
package com.mimevik.inloyal.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.clevertap.android.sdk.exceptions.InvalidEventNameException;
import com.crashlytics.android.Crashlytics;
import com.zennoza.android.sdk.FocusSdk;
import com.zennoza.android.sdk.common.internal.exceptions.FocusValidationException;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.common.user.Gender;
import com.zennoza.android.sdk.common.user.UserForm;
import com.zennoza.android.sdk.services.communications.transport.callback.IRegisterRequestListener;
import com.zennoza.android.sdk.services.communications.transport.callback.IUnregisterRequestListener;
import com.zennoza.android.sdk.services.communications.transport.callback.IUpdateUserRequestListener;
import com.zennoza.android.sdk.services.exceptions.FocusSdkInitializationException;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.CustomerProfile;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.utils.TokenManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalyticsHelper {

    /**
     * Only Firebase Analytics records screens here; label becomes the screen name and action the
     * screen class override.
     */
    public static void trackScreen(Activity activity, String label, String action) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        mFirebaseAnalytics.setCurrentScreen(activity, label, action);

    }

    /**
     * Reads the default profile once and reuses it for every service; the customer token from
     * TokenManager serves as the user ID for Firebase, Crashlytics and the FocusSdk registration.
     */
    public static void syncUserProfile(Activity activity) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        TokenManager tokenManager = TokenManager.getInstance(activity);
        RealmDatabase realmDatabase = RealmDatabase.getInstance(activity);
        CustomerProfile customerProfile = realmDatabase.getDefaultCustomerProfile();

        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);
            HashMap<String, Object> profileUpdate = new HashMap<>();
            profileUpdate.put("CustomerId", customerProfile.getCustomerId());
            // CustomerName is first and last name joined by one space: first "A" and last "B" give
            // "A B". The same string goes to Firebase below.
            profileUpdate.put("CustomerName", customerProfile.getFirstName() + " " + customerProfile.getLastName());
            clevertapDefaultInstance.profile.push(profileUpdate);
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }

        // The customer token, not the CustomerId sent to CleverTap, becomes the Firebase user ID.
        mFirebaseAnalytics.setUserId(tokenManager.getCustomerToken());
        mFirebaseAnalytics.setUserProperty("CustomerName", customerProfile.getFirstName() + " " + customerProfile.getLastName());


        Crashlytics.setUserIdentifier(tokenManager.getCustomerToken());

        String merchantIds = "";
        // Cards are selected by the value "1" passed to getAddedCards. Each card's merchant ID is
        // appended followed by a comma, so merchant IDs 12 and 7 give "12,7,".
        RealmResults merchantList = realmDatabase.getAddedCards(MembershipCardData.class, "1");
        for (int i = 0; i < merchantList.size(); i++) {
            MembershipCardData card = (MembershipCardData) merchantList.get(i);
            String merchantId = card.getMerchantId();
            merchantIds = merchantIds + merchantId + ",";

        }

        // The form is keyed by the customer token. If any setter below throws
        // FocusValidationException, the fields after it, including gender and metadata, stay
        // unset, yet registration still goes ahead.
        UserForm userForm = new UserForm(tokenManager.getCustomerToken());
        try {
            userForm.setFirstName(customerProfile.getFirstName())
                    .setLastName(customerProfile.getLastName())
                    .setEmail(customerProfile.getCustomerEmailId());

            // Gender "1" maps to MALE; every other value maps to FEMALE.
            if (customerProfile.getGender().equals("1")) {
                userForm.setGender(Gender.MALE);
            } else {
                userForm.setGender(Gender.FEMALE);
            }
            // The comma-terminated merchant list is sent as the user's metadata string.
            userForm.setMetaData(merchantIds);
        } catch (FocusValidationException e) {
            e.printStackTrace();
        }


        try {
            // The catch covers exceptions from getInstance and registerUser; the registration
            // result arrives later in the callback and is only logged.
            FocusSdk.getInstance().registerUser(userForm, new IRegisterRequestListener() {
                @Override
                public void onRegisterCallback(StatusCodeObjectWrapper statusCodeObjectWrapper) {
                    if (statusCodeObjectWrapper.getStatusCode().isSuccessful()) {
                        Log.e("RegisterUser success: ", "Successfully RegisterUser");
                    } else {
                        Log.e("RegisterUser Failed: ", statusCodeObjectWrapper.getStatusCode().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Asks the Focus SDK to predict the current location
    public static void predictLocation() {

        try {
            // A FocusSdkInitializationException from getInstance is printed; the caller gets no
            // result either way.
            FocusSdk.getInstance().predictLocation();

        } catch (FocusSdkInitializationException e) {
            e.printStackTrace();
        }

    }

    // Call unregisterUser methode
    public static void unregisterUser() {

        try {
            // Any exception is printed, and the outcome is only logged in the callback, so callers
            // cannot tell whether unregistering worked.
            FocusSdk.getInstance().unregisterUser(new IUnregisterRequestListener() {
                @Override
                public void onUnregisterCallback(StatusCodeObjectWrapper statusCodeObjectWrapper) {
                    if (statusCodeObjectWrapper.getStatusCode().isSuccessful()) {
                        Log.e("unregisterUser success:", "Successfully unregisterUser");
                    } else {
                        Log.e("unregisterUser Fail: ", statusCodeObjectWrapper.getStatusCode().getMessage());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Call updateUserInfo methode with the merchant ids of the added cards
    public static void updateUserInfo(Context context) {

        RealmDatabase realmDatabase = RealmDatabase.getInstance(context);
        String merchantIds = "";
        // Builds the same list that syncUserProfile sends: merchant IDs of the cards selected by
        // "1", each followed by a comma.
        RealmResults merchantList = realmDatabase.getAddedCards(MembershipCardData.class, "1");
        for (int i = 0; i < merchantList.size(); i++) {
            MembershipCardData card = (MembershipCardData) merchantList.get(i);
            String merchantId = card.getMerchantId();
            merchantIds = merchantIds + merchantId + ",";

        }

        // Only the token and metadata are set, so this update carries just the merchant list.
        UserForm userToUpdate = new UserForm(TokenManager.getInstance(context).getCustomerToken())
                .setMetaData(merchantIds);

        try {
            // Copied into an effectively final local because merchantIds is reassigned in the loop
            // and so cannot be captured by the anonymous callback.
            String finalMerchantIds = merchantIds;
            FocusSdk.getInstance().updateUserInfo(userToUpdate, new IUpdateUserRequestListener() {
                @Override
                public void onUpdateUserCallback(StatusCodeObjectWrapper statusCodeObjectWrapper) {
                    if (statusCodeObjectWrapper.getStatusCode().isSuccessful()) {
                        Log.e("Update success: ", "Successfully UpdateUserData -Merchant_ids" + finalMerchantIds);

                    } else {
                        Log.e("Failed UpdateUserData: ", statusCodeObjectWrapper.getStatusCode().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one MerchantName parameter under the caller's event name to CleverTap and then
     * Firebase; a CleverTap failure is printed and does not stop the Firebase log.
     */
    public static void trackMerchantEvent(Activity activity, String eventName, String merchantName) {

        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);
            HashMap<String, Object> prodViewedAction = new HashMap<>();
            prodViewedAction.put("MerchantName", merchantName);
            clevertapDefaultInstance.event.push(eventName, prodViewedAction);
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }

        Bundle params = new Bundle();
        params.putString("MerchantName", merchantName);

        try {
            // A NullPointerException from the Firebase call is swallowed without any logging,
            // while the other track methods leave their Firebase calls unguarded.
            FirebaseAnalytics.getInstance(activity).logEvent(eventName, params);
        }
        catch(NullPointerException e){}
    }


    /**
     * Sends a CleverTap "Charged" event with caller-supplied details and item maps. Nothing goes
     * to Firebase, and an InvalidEventNameException is dropped without printing.
     */
    public static void trackChargedEvent(Activity activity, HashMap<String, Object> params, ArrayList<HashMap<String, Object>> items) {

        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);

            clevertapDefaultInstance.event.push("Charged", params, items);

        } catch (InvalidEventNameException e) {} catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Same pattern as trackMerchantEvent, but with a single OfferName parameter.
     */
    public static void trackOfferEvent(Activity activity, String eventName, String offerName) {

        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);
            HashMap<String, Object> prodViewedAction = new HashMap<>();
            prodViewedAction.put("OfferName", offerName);
            clevertapDefaultInstance.event.push(eventName, prodViewedAction);
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("OfferName", offerName);
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle);
    }


    // Method to track product related events
    public static void trackProductEvent(Activity activity, String eventName,
                                         String merchant, String product, String quantity) {

        // Quantity stays a string and is sent unchanged to both services under the same three
        // keys.
        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);
            HashMap<String, Object> prodViewedAction = new HashMap<>();
            prodViewedAction.put("ProductName", product);
            prodViewedAction.put("Quantity", quantity);
            prodViewedAction.put("MerchantName", merchant);
            clevertapDefaultInstance.event.push(eventName, prodViewedAction);
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("ProductName", product);
        bundle.putString("MerchantName", merchant);
        bundle.putString("Quantity", quantity);
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle);
    }


    /**
     * Sends a single CleverTap event with MerchantName as its details and a two-element items
     * list; Firebase gets nothing.
     */
    public static void trackMultiItemEvent(Activity activity, String eventName, String merchantName, HashMap<String, Object> offerTracks, HashMap<String,Object> productTracks) {

        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);
            HashMap<String, Object> chargeDetails = new HashMap<>();
            chargeDetails.put("MerchantName", merchantName);

            // Create items array
            ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

            // The order is fixed: the offer map is always the first item and the product map the
            // second.
            items.add(offerTracks);
            items.add(productTracks);

            clevertapDefaultInstance.event.push(eventName, chargeDetails, items);
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }catch(InvalidEventNameException e){
        e.printStackTrace();
    }

    }


    // Method to track events other than above
    public static void trackEvent(Activity activity, String eventName) {

        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);
            // Pushed with no properties, since this event carries only its name.
            clevertapDefaultInstance.event.push(eventName);
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        // Firebase gets an empty Bundle so the event is still logged with its name alone.
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle);

    }


    // Method to track an event with single parameter
    public static void trackEventWithParam(Context activity, String eventName, String paramName, String paramValue) {

        // Takes a Context rather than an Activity, so callers outside an Activity can use it; both
        // services get the single pair under the caller's key.
        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);
            HashMap<String, Object> prodViewedAction = new HashMap<>();
            prodViewedAction.put(paramName, paramValue);
            clevertapDefaultInstance.event.push(eventName, prodViewedAction);
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString(paramName, paramValue);
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle);
    }

    // Method to track an event with two parameters
    public static void trackEventWithParams(Activity activity, String eventName,
                                            String paramName1, String paramValue1,
                                            String paramName2, String paramValue2) {

        try {
            CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(activity);
            HashMap<String, Object> prodViewedAction = new HashMap<>();
            // If paramName1 equals paramName2, the second value replaces the first in both the map
            // and the Bundle.
            prodViewedAction.put(paramName1, paramValue1);
            prodViewedAction.put(paramName2, paramValue2);
            clevertapDefaultInstance.event.push(eventName, prodViewedAction);
        }catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        }catch (CleverTapPermissionsNotSatisfied e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString(paramName1, paramValue1);
        bundle.putString(paramName2, paramValue2);
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle);

    }



}
