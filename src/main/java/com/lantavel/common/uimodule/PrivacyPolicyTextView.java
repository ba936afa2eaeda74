/*
 * A TextView that is set up through init. With a null or empty url it hides itself. Otherwise it
 * shows the underlined policy string and, when tapped, opens the url in a viewing activity.
 */
package com.lantavel.common.uimodule;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * An underlined "Privacy Policy" label that opens the policy page; hidden when there is no page.
 */
public class PrivacyPolicyTextView extends TextView implements View.OnClickListener {
    private String mUrl;

    public PrivacyPolicyTextView(Context context) {
        super(context);
    }

    public PrivacyPolicyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String url) {
        mUrl = url;
        if (TextUtils.isEmpty(url)) {
            setVisibility(GONE);
            return;
        }
        SpannableString label = new SpannableString(getResources().getString(R.string.privacy_policy));
        // The span covers the whole label, from 0 to its length. EXCLUSIVE_EXCLUSIVE does not
        // spread onto text inserted at either end.
        label.setSpan(new UnderlineSpan(), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(label);
        setVisibility(VISIBLE);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        // NEW_TASK lets the start work from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On a device with no app for the url, ActivityNotFoundException is thrown; it is logged
        // and otherwise ignored.
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
