package app.screen.handlers;

import B0.m_2;

import Y0.n_2;

import android.content.Intent;
import android.view.View;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration.PurchaseActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

/**
 * kind 0 queries the configured in-app product; any other value opens MainActivity and closes this
 * screen.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity ctx, int k) {
        this.kind = k;
        this.activity = ctx;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Query details of the in-app product; results go to the callback
                PurchaseActivity purchase = this.activity;
                Y0.a_2 client = purchase.billingClient;
                m_2 prefs = new m_2(17, false);
                C0.b_2 productConfig = new C0.b_2(15, false);
                productConfig.e = purchase.productId;
                productConfig.f = "inapp";
                // A missing productId fails here, before the billing client is used.
                if (productConfig.e == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                Object[] buildList = {new Y0.h(productConfig)};
                a2.b_2 emptyList = a2.d_2.e;
                if (buildList[0] == null) {
                    throw new NullPointerException("at index 0");
                }
                a2.g productList = new a2.g(buildList, 1);
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                java.util.HashSet uniqueTypes = new java.util.HashSet();
                a2.b_2 iterator = productList.listIterator(0);
                while (iterator.hasNext()) {
                    Y0.h next = (Y0.h) iterator.next();
                    // play_pass_subs is left out of the same-type check, and with a single product
                    // the set never holds more than one type.
                    if (!"play_pass_subs".equals(next.b)) {
                        uniqueTypes.add(next.b);
                    }
                }
                if (uniqueTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                prefs.e = zzu.zzj(productList);
                L0.f_2 request = new L0.f_2(prefs);
                ProductQueryCallback callback = new ProductQueryCallback(purchase);

                // Each of these three branches logs through client.f and hands the callback an
                // empty ArrayList, so the callback must read an empty list as no product found.
                if (!client.a()) {
                    client.f.z(E2.b_2.L(2, 7, Y0.k_2.j));
                    callback.onResult(new java.util.ArrayList());
                } else if (!client.p) {
                    zzb.zzj("BillingClient", "Querying product details is not supported.");
                    client.f.z(E2.b_2.L(20, 7, Y0.k_2.o));
                    callback.onResult(new java.util.ArrayList());
                } else if (client.e(new n_2(client, request, callback, 0), 30000L, new B2.f_2(client, callback, 10, false), client.b()) == null) {
                    Y0.d_2 res = client.d();
                    client.f.z(E2.b_2.L(25, 7, res));
                    callback.onResult(new java.util.ArrayList());
                }
                // The toast shows on every path, including paths that have already delivered an
                // empty result.
                android.widget.Toast.makeText(purchase, "Please wait..", 0).show();
                break;
            default:
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
                // Finishing after starting MainActivity keeps this screen off the back stack.
                this.activity.finish();
                break;
        }
    }
}
