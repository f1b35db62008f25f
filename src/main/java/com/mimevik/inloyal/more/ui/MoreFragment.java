package com.mimevik.inloyal.more.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.database.RealmDatabase;
import com.mimevik.inloyal.database.model.MembershipCardData;
import com.mimevik.inloyal.more.MoreActivity;
import com.mimevik.inloyal.more.adapters.MoreAdapter;
import com.mimevik.inloyal.more.contactus.ContactUsActivity;
import com.mimevik.inloyal.more.feedback.FeedbackActivity;
import com.mimevik.inloyal.more.model.MoreMenuItem;
import com.mimevik.inloyal.referral.ui.ReferralActivity;
import com.mimevik.inloyal.utils.network.ApiClient;
import com.mimevik.inloyal.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The More menu of a card: inside MoreActivity the card it was opened for, on the home screen's
 * More tab the app's own default card. Rows carry the dashboard's labels and icons, and a tap
 * opens the row's screen for that card.
 */
public class MoreFragment extends Fragment implements MoreAdapter.OnItemClickListener {

    private MembershipCardData membershipCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        if (getActivity() instanceof MoreActivity) {
            membershipCard = ((MoreActivity) getActivity()).getMembershipCard();
        } else {
            membershipCard = RealmDatabase.getInstance(getActivity()).getDefaultCard(MembershipCardData.class);
        }
        List<MoreMenuItem> items = new ArrayList<>();
        // As on the dashboard, Refer & Earn is offered only where the programme enables it.
        if ("1".equals(membershipCard.getIsReferralEnabled()))
            items.add(new MoreMenuItem("Refer & Earn", R.drawable.share, true));
        if (membershipCard.getFacebookUrl() != null && !membershipCard.getFacebookUrl().equals(""))
            items.add(new MoreMenuItem("Facebook", R.drawable.facebook, true));
        if (membershipCard.getTwitterUrl() != null && !membershipCard.getTwitterUrl().equals(""))
            items.add(new MoreMenuItem("Twitter", R.drawable.twitter, true));
        items.add(new MoreMenuItem("FAQs", R.drawable.faqs, true));
        items.add(new MoreMenuItem("Terms of Use", R.drawable.terms, true));
        items.add(new MoreMenuItem("Feedback", R.drawable.menu_feedback, true));
        items.add(new MoreMenuItem("Contact Us", R.drawable.menu_contact, true));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MoreAdapter(getActivity(), items, membershipCard.getMembershipColorCode(), this));
        return view;
    }

    @Override
    public void onItemClick(String title, int position) {
        switch (title) {
            case "Refer & Earn":
                openScreen(ReferralActivity.class);
                break;
            case "Facebook":
                openWebPage(membershipCard.getFacebookUrl(), title);
                break;
            case "Twitter":
                openWebPage(membershipCard.getTwitterUrl(), title);
                break;
            case "FAQs":
                openWebPage(ApiClient.staticPageUrl(membershipCard.getMerchantId(), "303"), "FAQ");
                break;
            case "Terms of Use":
                openWebPage(ApiClient.staticPageUrl(membershipCard.getMerchantId(), "304"), title);
                break;
            case "Feedback":
                openScreen(FeedbackActivity.class);
                break;
            case "Contact Us":
                openScreen(ContactUsActivity.class);
                break;
        }
    }

    private void openScreen(Class<?> screen) {
        Intent intent = new Intent(getActivity(), screen);
        intent.putExtra("merchant_data_id", membershipCard.getMerchantId());
        startActivity(intent);
    }

    private void openWebPage(String url, String heading) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("heading", heading);
        intent.putExtra("merchant_colour", membershipCard.getMembershipColorCode());
        startActivity(intent);
    }
}
