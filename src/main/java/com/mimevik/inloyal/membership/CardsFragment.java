/*
 * Shows one membership card (balance, member details, merchant logo or short-name badge, barcode
 * and an optional photo of the physical card) and lets the user refresh the points, attach a card
 * photo or delete it. The card record comes from the hosting MembershipActivity in onCreateView
 * and is read by every later method. A photo passes through activity results in order: capture
 * (111), crop (101), then an S3 upload whose URL is sent to the server by uploadCardImage, which
 * also handles delete. Point refreshes go through MyPocketRepository with this fragment as
 * callback, and each balance entry is written to RealmDatabase and PrefUtils before the label
 * changes.
 */
package com.mimevik.inloyal.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.AmazonS3;
import com.mimevik.inloyal.R;
import com.mimevik.inloyal.add_merchant.ui.MerchantRegistration;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.membership.network.NetworkTier;
import com.mimevik.inloyal.mypocket.model.MerchantBalanceResponse;
import com.mimevik.inloyal.mypocket.presenter.MyPocketCallback;
import com.mimevik.inloyal.mypocket.presenter.MyPocketRepository;
import com.mimevik.inloyal.submitbill.ImageCaptureActivity;
import com.mimevik.inloyal.utils.response.StatusResponse;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.PermissionUtils;
import com.mimevik.inloyal.utils.PrefUtils;
import com.mimevik.inloyal.utils.TokenManager;
import com.mimevik.inloyal.utils.amazon.S3ClientProvider;
import com.mimevik.inloyal.utils.amazon.S3ImageUploadTask;
import com.mimevik.inloyal.utils.crop_image_view.CropImageActivity;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MyPocketCallback so it can pass itself to MyPocketRepository; the callback methods
 * below stop the refresh animation and then apply or report the result.
 */
public class CardsFragment extends Fragment implements MyPocketCallback {
    @BindView(R.id.img_barcode)
    ImageView imgBarcode;
    @BindView(R.id.tv_loyalty_club_name)
    TextView txtLoyaltyClubName;
    @BindView(R.id.txt_membersh_id)
    TextView txtMembershipId;
    @BindView(R.id.tv_point_card)
    TextView txtPointCard;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    @BindView(R.id.img_merchant_card)
    ImageView imgMerchantImage;
    @BindView(R.id.tv_website_name)
    TextView txtMerchantName;
    @BindView(R.id.img_add_a_card)
    ImageView imgUploadCardImage;
    @BindView(R.id.tv_member_number)
    TextView txtMemberNumber;
    @BindView(R.id.tv_member_name)
    TextView txtMemberName;
    @BindView(R.id.rel_card_colour)
    RelativeLayout relCardColor;
    @BindView(R.id.tv_loyalty_club_name_sub)
    TextView txtLoyaltyClubNameSub;
    @BindView(R.id.tv_om_short_name)
    TextView txtOmShortName;
    @BindView(R.id.rel_points)
    RelativeLayout relOtherMerchantPointView;
    @BindView(R.id.tv_msg_upload_card)
    TextView tvMsgUploadCard;
    /**
     * Record of the card on screen, taken from the host activity in onCreateView. The database
     * updates below are passed this same object, so it must be set before any click or callback
     * arrives.
     */
    MembershipCardData cardData;
    Context context;
    /**
     * Object name of the last uploaded photo. It is built in the crop result from the merchant id
     * and customer token, and starts empty.
     */
    String imageName = "";
    RealmDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cards_fragment, container, false);
        // Must run before anything below touches the @BindView fields.
        ButterKnife.bind(this, view);
        context = getActivity();
        database=RealmDatabase.getInstance(context);
        // The cast throws ClassCastException unless getActivity() returns a MembershipActivity. cardData
        // must be set before bindCardData and applyCardColors, which both dereference it.
        cardData = ((MembershipActivity) getActivity()).getMembershipCardData();

        bindCardData();
        applyCardColors();
        // The card's barcode value is passed to S3ClientProvider.objectUrl as the object part; the
        // default image shows while loading and stays if loading fails.
        Picasso.with(context).load(S3ClientProvider.objectUrl("example-live", cardData.getMembershipBarCode())).placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into(imgBarcode);
        return view;
    }

    /**
     * Engine type "1" shows the merchant logo. Any other type hides it and shows a short-name
     * badge tinted with the card colour, and a crawl flag of "0" also hides the points block. A
     * non-empty card photo URL shows the photo with a clickable, left-aligned "remove" label. An
     * empty URL leaves the label centred and not clickable, with the text the layout gives it.
     */
    private void bindCardData() {
        // Uses formatCardBalance on the stored balance, while the refresh callbacks use
        // formatBalance on the server value.
        txtPointCard.setText(AppUtils.formatPoints(context, AppUtils.formatCardBalance(cardData.getCurrentPointsBalance()), cardData.getGetPointsUnitShortName()));
        txtLoyaltyClubName.setText(cardData.getLoyaltyProgramName());
        txtLoyaltyClubNameSub.setText(cardData.getLoyaltyProgramName());
        txtMemberNumber.setText(cardData.getMembershipId());
        txtMemberName.setText(cardData.getCustomerName());
        txtMembershipId.setText(cardData.getMembershipId());
        txtMerchantName.setText(cardData.getMerchantName());
        //load merchant image
        if (cardData.getEngineType().equals("1")) {
            Picasso.with(context).load(S3ClientProvider.objectUrl("example-live", cardData.getMerchantLogoUrl())).placeholder(R.drawable.default_inloyal_image).error(R.drawable.default_inloyal_image).into(imgMerchantImage);
            txtOmShortName.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the logo's space in the layout.
            imgMerchantImage.setVisibility(View.INVISIBLE);
            txtOmShortName.setVisibility(View.VISIBLE);
            txtOmShortName.setText(cardData.getMerchantShortName());
            AppUtils.setDrawableColor((GradientDrawable) txtOmShortName.getBackground(), cardData.getMembershipColorCode());
            if (cardData.getCrawlDataFlag().equals("0")) {
                relOtherMerchantPointView.setVisibility(View.INVISIBLE);
            }
        }

        if(!cardData.getMerchantCardIamgeUrl().equals("")){
            Picasso.with(context).load(S3ClientProvider.objectUrl("inloyallive", cardData.getMerchantCardIamgeUrl())).placeholder(R.drawable.default_inloyal_image).error(R.drawable.default_inloyal_image).into(imgUploadCardImage);
            Log.d("Cardimage",S3ClientProvider.objectUrl("inloyallive", cardData.getMerchantCardIamgeUrl()));
            tvMsgUploadCard.setText(getString(R.string.remove));
            tvMsgUploadCard.setGravity(Gravity.LEFT);
            tvMsgUploadCard.setClickable(true);
        }else{
            tvMsgUploadCard.setGravity(Gravity.CENTER);
            tvMsgUploadCard.setClickable(false);
        }
    }

    /**
     * The colour code is a hex string without the leading '#', which is added here for
     * Color.parseColor; for example "1e88e5" becomes "#1e88e5". parseColor throws
     * IllegalArgumentException on a code it can't read, and that exception leaves onCreateView
     * uncaught. The point label background is always set to white.
     */
    private void applyCardColors() {
        AppUtils.setDrawableColor((GradientDrawable) relCardColor.getBackground(), cardData.getMembershipColorCode());
        AppUtils.setShapeColor((GradientDrawable) txtPointCard.getBackground(), "ffffff");
        imgRefresh.setBackgroundColor(Color.parseColor("#" + cardData.getMembershipColorCode()));
    }

    /**
     * Starts the spin, then asks for the balance. Engine type "4" uses the other-merchant call
     * with the card's loyalty program id, and every other type uses the plain merchant call. The
     * answer comes back through the MyPocketCallback methods below.
     */
    @OnClick(R.id.img_refresh)
    void onPointRefreshCall() {
        Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
        imgRefresh.startAnimation(rotation);
        if (cardData.getEngineType().equals("4")) {
            MyPocketRepository repository = new MyPocketRepository();
            repository.fetchOtherMerchantPoints(TokenManager.getInstance(context).getCustomerToken(), cardData.getMerchantId(), cardData.getLoyaltyProgramId(), "1", this, context);
        } else {
            MyPocketRepository repository = new MyPocketRepository();
            repository.fetchMerchantPoints(TokenManager.getInstance(context).getCustomerToken(), cardData.getMerchantId(), this, context);
        }
    }

    /**
     * After the user confirms, shows progress and sends the update call with delete flag "1";
     * uploadCardImage dismisses the progress on every response or failure.
     */
    @OnClick(R.id.txt_delete)
    void deleteCardAction() {
        AlertDialogHelper.showDialog(context, context.getResources().getString(R.string.are_you_sure), getString(R.string.you_want_delete_card), context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no), new AlertDialogHelper.AlertDialogListener() {
            @Override
            public void onConfirm() {
                AppUtils.showProgress(context);
                uploadCardImage("as","1");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Request code 111 leads to the capture step of onActivityResult. When checkCameraPermission
     * returns false, nothing is launched here.
     */
    @OnClick(R.id.img_add_a_card)
    void cameraAction() {
        if (PermissionUtils.checkCameraPermission(getActivity())) {
            Intent intent = new Intent(getActivity(), ImageCaptureActivity.class);
            intent.putExtra("card_image", true);
            startActivityForResult(intent, 111);

        }
    }

    /**
     * Results arrive as 111 (capture), then 101 (crop), then the upload, plus 1001 after a
     * merchant is registered again. Other request codes are ignored apart from the superclass
     * call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    if (AppUtils.isNetworkAvailable(context)) {
                        // The crop screen returns the image as encoded bytes under "overlay". The
                        // decoded bitmap is shown at once, before the upload finishes.
                        byte[] byteArray = data.getByteArrayExtra("overlay");
                        Bitmap overlaidImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        imgUploadCardImage.setImageBitmap(overlaidImage);
                        ArrayList<File> bitmapList = new ArrayList<>();
                        // For merchant "42" and token "abc" the name is "42_abc_card.jpg".
                        // deleteS3Image rebuilds the same key, so both must change together.
                        imageName=cardData.getMerchantId() + "_" + TokenManager.getInstance(context).getCustomerToken()+ "_card.jpg";
                        // The local copy is saved under the merchant id plus "card_image",
                        // separate from the object name used for the upload into the
                        // "physicalcards/<merchantId>" folder.
                        bitmapList.add(AppUtils.saveBitmap(context, cardData.getMerchantId() + "card_image", overlaidImage));
                        S3ImageUploadTask imageUploadTask = new S3ImageUploadTask(context, imageName,"physicalcards/"+cardData.getMerchantId(), bitmapList);
                        imageUploadTask.setListener(new S3ImageUploadTask.UploadResultListener<String, String>() {
                            @Override
                            public void onResult(String resultUrl) {
                                Log.d("open image url", S3ClientProvider.objectUrl("inloyallive", resultUrl));
                                // Delete flag "0" stores the returned URL on the server and, on
                                // success, in the local record.
                                uploadCardImage(resultUrl,"0");
                            }
                        });
                        // The task reads its parameters as a String array.
                        imageUploadTask.execute(null,null);
                    } else {
                        AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), getString(R.string.alert_net), getResources().getString(R.string.button_ok), null, null);
                    }
                } else {
                    Toast.makeText(getActivity(), "Card image not capture,please try again", Toast.LENGTH_SHORT).show();
                }
                break;
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    // The captured file's name is forwarded to the crop screen, whose result comes
                    // back as 101.
                    String path = data.getStringExtra("image_name");
                    Intent intent = new Intent(getActivity(), CropImageActivity.class);
                    intent.putExtra("image_name", path);
                    startActivityForResult(intent, 101);
                } else {
                    Toast.makeText(getActivity(), "Card image not capture,please try again", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // MerchantRegistration, opened from onOtherPointsError, returns the merchant
                    // and loyalty ids, and the other-merchant points are fetched again with them.
                    String newMerchantId = data.getStringExtra("merchant_data_id");
                    String loyaltyId = data.getStringExtra("loyalty_id");
                    MyPocketRepository repository = new MyPocketRepository();
                    repository.fetchOtherMerchantPoints(TokenManager.getInstance(context).getCustomerToken(), newMerchantId, loyaltyId, "1", this, context);
                }
                break;
        }
    }

    /**
     * Sends the image URL and delete flag ("1" deletes, "0" stores) for the card's merchant to the
     * server asynchronously. The callback dismisses the progress indicator first. It then updates
     * the views and the Realm record on success, or shows a failure dialog if the fragment is
     * still attached.
     */
    private void uploadCardImage(String imageUrl,String delFlag){
        Log.d("card image",imageUrl);
        ApiClient.getRetrofit(context).create(NetworkTier.class).updateOrDeleteCardImage(TokenManager.getInstance(context).getCustomerToken(),cardData.getMerchantId(),imageUrl,delFlag, "1")
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        StatusResponse statusCodeResponse = response.body();
                        AppUtils.dismissProgress();
                        // A non-2xx answer has no body and is shown as a failure.
                        if (statusCodeResponse != null && statusCodeResponse.getStatus().equals("Success")) {
                            // The card's views and record are updated even when the screen has
                            // been left meanwhile; only the dialog needs it.
                            if (isAdded()) {
                                AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_success), statusCodeResponse.getStatusDescription(), getResources().getString(R.string.button_ok), null, null);
                            }
                            // On delete, the UI goes back to the add state, the S3 object is
                            // removed off the main thread, and the stored URL becomes the empty
                            // string. bindCardData reads an empty string as "no card image".
                            if(delFlag.equals("1")){
                                imgUploadCardImage.setClickable(true);
                                tvMsgUploadCard.setText(context.getString(R.string.msg_upload_pic));
                                imgUploadCardImage.setImageDrawable(context.getResources().getDrawable(R.drawable.add_black));
                                tvMsgUploadCard.setClickable(false);
                                tvMsgUploadCard.setGravity(Gravity.CENTER);
                                // Copied into a final local so the worker thread reads the id
                                // once, here.
                                final String merchantId = cardData.getMerchantId();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        deleteS3Image(merchantId);
                                    }
                                }).start();
                                // Runs right after the thread starts, without waiting for the S3
                                // delete.
                                database.setCardImageUrl(cardData,"");
                            }else{
                                imgUploadCardImage.setClickable(false);
                                tvMsgUploadCard.setText(context.getString(R.string.remove));
                                tvMsgUploadCard.setGravity(Gravity.LEFT);
                                tvMsgUploadCard.setClickable(true);
                                // The stored value is the URL the upload task returned, which
                                // bindCardData later passes to objectUrl.
                                database.setCardImageUrl(cardData,imageUrl);
                            }

                        } else if (isAdded()) {
                            AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), statusCodeResponse != null ? statusCodeResponse.getStatusDescription() : getString(R.string.something_wrong), getResources().getString(R.string.button_ok), null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        AppUtils.dismissProgress();
                        // An IOException from Retrofit marks a network-level failure and gets the
                        // generic no-network message; any other throwable shows its own text.
                        if (t instanceof IOException) {
                            if (isAdded()) {
                                AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), getString(R.string.alert_net), getResources().getString(R.string.button_ok), null, null);
                            }
                        } else {
                            if (isAdded()) {
                                AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), t.toString(), getResources().getString(R.string.button_ok), null, null);
                            }
                        }
                    }
                });
    }

    private void deleteS3Image(String merchantId){
        // Runs on a worker thread of its own (see uploadCardImage). permitAll lets the S3 delete
        // below make a network call on that thread, and stays set on it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // A new S3 client is built for each delete.
        AmazonS3 amazonS3=new S3ClientProvider().getClient(context);
        try {
            // The bucket path and key repeat the folder and name built in the crop result, so they
            // address the object uploaded there. A client error is only printed, and the server
            // record has already been cleared by then.
            amazonS3.deleteObject("inloyallive/physicalcards/"+merchantId,merchantId + "_" + TokenManager.getInstance(context).getCustomerToken()+ "_card.jpg");
        }catch (AmazonClientException e){
           e.printStackTrace();
        }
    }

    /**
     * Each balance entry rewrites the same cardData record with flag "1". It stores the tier id
     * under "current_tier" plus that entry's merchant id (for example "current_tier42") and sets
     * the label, so with several entries the last one is shown. A non-success status goes to
     * onPointsError.
     */
    @Override
    public void onDashboardLoaded(final MerchantBalanceResponse merchantBalanceResponse) {
        // Checks imgRefresh for null before clearing the animation, unlike the other callbacks.
        if (imgRefresh != null) {
            imgRefresh.setAnimation(null);
        }
        if (merchantBalanceResponse.getStatus().equals("Success")) {
            for (int p = 0; p < merchantBalanceResponse.getMerchantBalances().size(); p++) {
                // A one-element list is built because updateCardBalance takes a list of cards.
                List<MembershipCardData> membershipCardDataList = new ArrayList<>();
                membershipCardDataList.add(cardData);
                database.updateCardBalance(membershipCardDataList, false, merchantBalanceResponse.getMerchantBalances().get(p).getCurrentPointsBalance(), merchantBalanceResponse.getMerchantBalances().get(p).getMerchantId(),"1");
                PrefUtils.putString(context, "current_tier" + merchantBalanceResponse.getMerchantBalances().get(p).getMerchantId(), merchantBalanceResponse.getMerchantBalances().get(p).getCurrentTierId());
                txtPointCard.setText(AppUtils.formatPoints(context, AppUtils.formatBalance(merchantBalanceResponse.getMerchantBalances().get(p).getCurrentPointsBalance()), cardData.getGetPointsUnitShortName()));
            }
        } else {
            onPointsError(merchantBalanceResponse.getStatusDescription());
        }
    }

    /**
     * Success is handled the same way as in onDashboardLoaded. Status code 201 is routed to
     * onOtherPointsError with the server's text and the merchant id. Any other failure shows a
     * fixed message through onPointsError.
     */
    @Override
    public void onOtherPointsLoaded(final MerchantBalanceResponse merchantBalanceResponse, final String merchantId) {
        imgRefresh.setAnimation(null);
        if (merchantBalanceResponse.getStatus().equals("Success")) {
            for (int p = 0; p < merchantBalanceResponse.getMerchantBalances().size(); p++) {
                List<MembershipCardData> membershipCardDataList = new ArrayList<>();
                membershipCardDataList.add(cardData);
                database.updateCardBalance(membershipCardDataList, false, merchantBalanceResponse.getMerchantBalances().get(p).getCurrentPointsBalance(), merchantBalanceResponse.getMerchantBalances().get(p).getMerchantId(),"1");
                PrefUtils.putString(context, "current_tier" + merchantBalanceResponse.getMerchantBalances().get(p).getMerchantId(), merchantBalanceResponse.getMerchantBalances().get(p).getCurrentTierId());
                txtPointCard.setText(AppUtils.formatPoints(context, AppUtils.formatBalance(merchantBalanceResponse.getMerchantBalances().get(p).getCurrentPointsBalance()), cardData.getGetPointsUnitShortName()));
            }
        } else if ((merchantBalanceResponse.getStatusCode()) == 201) {
            onOtherPointsError(merchantBalanceResponse.getStatusDescription(), merchantId);
        } else {
            onPointsError(context.getString(R.string.other_merchant_get_point_failure));
        }
    }

    /**
     * Sets the stored balance to "0.0" with flag "0" before asking. Choosing yes opens
     * MerchantRegistration in update mode, and its result comes back as 1001. The record is
     * updated even when the fragment is detached and no dialog is shown.
     */
    @Override
    public void onOtherPointsError(String message, final String merchantId) {
        imgRefresh.setAnimation(null);
        List<MembershipCardData> membershipCardDataList = new ArrayList<>();
        membershipCardDataList.add(cardData);
        database.updateCardBalance(membershipCardDataList, false, "0.0", merchantId,"0");
        if (isAdded()) {
            AlertDialogHelper.showDialog(context, getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogHelper.AlertDialogListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(context, MerchantRegistration.class);
                    intent.putExtra("merchant_data_id", merchantId);
                    intent.putExtra("update_merchant_date", true);
                    startActivityForResult(intent, 1001);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Stops the spin in every case, but shows the message only while the fragment is attached to
     * an activity.
     */
    @Override
    public void onPointsError(String message) {
        imgRefresh.setAnimation(null);
        if (isAdded()) {
            AlertDialogHelper.showDialog(getActivity(), getResources().getString(R.string.alert_failure), message, getResources().getString(R.string.button_ok), null, null);
        }
    }

    /**
     * Code 501 with exactly one granted result starts capture with request 111, like cameraAction
     * but without the card_image extra. A denial shows a toast, and other codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 501:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getActivity(), ImageCaptureActivity.class);
                    startActivityForResult(intent, 111);

                } else {
                    Toast.makeText(getActivity(), "Please accept camera permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
