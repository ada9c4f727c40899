/*
 * Shows the custom notification settings screen by inflating its layout, with no logic of its own.
 */
package me.evtelor.app.views.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.evtelor.app.R;

public final class CustomNotificationActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_notification);
    }
}
