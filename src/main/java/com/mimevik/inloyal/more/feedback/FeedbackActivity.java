package com.mimevik.inloyal.more.feedback;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;
import com.mimevik.inloyal.view.dialog.AlertDialogHelper;

/**
 * Feedback to the merchant of the card named by "merchant_data_id": the text written here goes
 * out as an e-mail to the merchant's contact address, through the device's mail app.
 */
public class FeedbackActivity extends ToolbarActivity {

    private MembershipCardData membershipCard;
    private EditText edtFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        membershipCard = DatabaseSync.getMembershipCard(getIntent().getStringExtra("merchant_data_id"), this);
        tvTitle.setText(getString(R.string.more_feedback));
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());

        edtFeedback = (EditText) findViewById(R.id.edt_feedback);
        Button btnSend = (Button) findViewById(R.id.btn_send_feedback);
        AppUtils.setStateBackgroundColor(btnSend, membershipCard.getMembershipColorCode());
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedback();
            }
        });
    }

    void sendFeedback() {
        String feedback = edtFeedback.getText().toString().trim();
        if (feedback.equals("")) {
            AlertDialogHelper.showAlert(this, getString(R.string.alert_warning), getString(R.string.more_feedback_empty), getString(R.string.button_ok), null, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + membershipCard.getContactPersonEmailId()));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.more_feedback_subject, membershipCard.getMerchantName()));
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        startActivity(intent);
        finish();
    }
}
