package com.mimevik.inloyal.more.contactus;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.DatabaseSync;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

/**
 * The merchant's head office and contact person for the card named by "merchant_data_id": a tap
 * on the phone number dials it, a tap on the e-mail address writes to it.
 */
public class ContactUsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        final MembershipCardData membershipCard = DatabaseSync.getMembershipCard(getIntent().getStringExtra("merchant_data_id"), this);
        tvTitle.setText(getString(R.string.more_contact_us));
        toolbar.setBackgroundColor(Color.parseColor("#" + membershipCard.getMembershipColorCode()));
        AppUtils.setStatusBarColor(this, membershipCard.getMembershipColorCode());

        ((TextView) findViewById(R.id.txt_contact_name)).setText(membershipCard.getMerchantName());
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{membershipCard.getAddressLineOne(), membershipCard.getAddressLineTwo(),
                membershipCard.getAddressLandmark(), membershipCard.getCityName(), membershipCard.getPinCode()}) {
            if (part != null && !part.equals("")) address.append(address.length() == 0 ? "" : "\n").append(part);
        }
        ((TextView) findViewById(R.id.txt_contact_address)).setText(address);

        TextView txtPhone = (TextView) findViewById(R.id.txt_contact_phone);
        txtPhone.setText(membershipCard.getContactPersonPhoneNo());
        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + membershipCard.getContactPersonPhoneNo())));
            }
        });
        TextView txtEmail = (TextView) findViewById(R.id.txt_contact_email);
        txtEmail.setText(membershipCard.getContactPersonEmailId());
        txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + membershipCard.getContactPersonEmailId())));
            }
        });
    }
}
