/*
 * Reads this app's ad settings from a one-time Realtime Database query and copies them into the
 * shared static flags in AdCounters. On first launch it then raises the remote install counter.
 * SplashActivity passes in two one-element arrays that act as out-parameters: each matched child
 * writes its install count and key into slot 0, so after the loop they hold the last child's
 * values. Premium status is checked after the remote values are copied, so a premium user's ad
 * flags always end up false.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import callbacks.ActionHandler;

import handlers.SplashRef;

import app.pending.AdCounters;

import support.AdPolicy;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public final class AdConfigListener implements ValueEventListener {
    public final SplashActivity activity;
    public final int[] installCounts;
    public final String[] appKeys;
    public final SplashRef callback;

    public AdConfigListener(SplashActivity activity, int[] installCounts, String[] appKeys, SplashRef callback) {
        this.activity = activity;
        this.installCounts = installCounts;
        this.appKeys = appKeys;
        this.callback = callback;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        System.out.println("The read failed: " + databaseError.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot appSnapshot : dataSnapshot.getChildren()) {
            DataModel.Data data = appSnapshot.getValue(DataModel.Data.class);



            AdCounters.showBanner = data.isShowBanner();
            AdCounters.showInterstitial = data.isShowInterstitial();
            AdCounters.showNative = data.isShowNative();
            AdCounters.interstitialCount = data.getInterstitialCount();
            // Resetting interstitialShown to 0 restarts the cap that SplashActivity.loadAd
            // compares against interstitialCount.
            AdCounters.interstitialShown = 0;

            // This override must come after the remote copy above, or the fetched flags would turn
            // ads back on for premium users.
            if (AdPolicy.isPremium(activity.getApplicationContext())) {
                AdCounters.showBanner = false;
                AdCounters.showInterstitial = false;
                AdCounters.showNative = false;
            }
            installCounts[0] = data.getInstallCount();
            appKeys[0]= appSnapshot.getKey();
            Log.e("AdConfigListener", AdCounters.showBanner+" "+AdCounters.showInterstitial+" "+AdCounters.showNative+"  "+AdCounters.interstitialCount+" "+appKeys[0]+"  "+installCounts[0]+"");
        }

        // If the query matched no child, the loop never ran, so key is still the value
        // SplashActivity seeded, isEmpty rejects it and no update is sent.
        String key = appKeys[0];
        int count = installCounts[0];
        SplashActivity splash = callback.activity;
        // Count this install once, on the first launch
        if (!key.isEmpty() && splash.getSharedPreferences("FirstTime", 0).getBoolean("FirstTime", true)) {
            Log.e("AdConfigListener", "" + count);
            HashMap<String, Object> update = new HashMap<>();
            // Writes the fetched count plus one. For example, a stored 7 becomes 8.
            update.put("installCount", count + 1);
            splash.appsReference.child(key).updateChildren(update).addOnSuccessListener(new ActionHandler(callback, 10));
        }
    }
}
