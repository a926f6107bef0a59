/*
 * Base activity that registers the notification channel from ServiceHelper when created, and
 * offers subclasses a short toast helper.
 */
package app.callbacks;

import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.service.ServiceHelper;

public abstract class NotificationBaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Notification channels exist only from API 26, so older versions skip the registration.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(ServiceHelper.createChannel());
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
