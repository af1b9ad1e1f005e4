package com.zendesk.sdk.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for Zendesk's contact screen (a help desk service, not rebuilt here): a plain screen that
 * names itself.
 */
public class ContactZendeskActivity extends Activity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ContactZendeskActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Contact us");
        setContentView(text);
    }
}
