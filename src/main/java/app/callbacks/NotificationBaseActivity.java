package app.callbacks;

import android.app.NotificationChannel;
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
        // Notification channels exist only from API 26, so the channel is created only on those
        // versions.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannelA = ServiceHelper.createChannel();
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannelA);
        }
    }

    public final void showToast(String message) {
        // Duration 0 is the short toast length.
        Toast.makeText(this, message, 0).show();
    }
}
