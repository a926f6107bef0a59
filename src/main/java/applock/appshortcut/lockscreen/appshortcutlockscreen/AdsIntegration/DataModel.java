/*
 * Holds per-app ad settings as a Serializable value: an id, an app name, three flags for
 * interstitial, banner and native ads, and two int counters. Data carries all of these values, and
 * the outer class has none of its own. Because both classes are Serializable, a Data instance can
 * be put into a Bundle or an Intent extra.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen.AdsIntegration;

import java.io.Serializable;

public class DataModel implements Serializable {

    /**
     * Data is static, so it can be created without an enclosing DataModel instance. Its fields are
     * public, so the getters and setters are a convenience and are not the only way to read or
     * write them.
     */
    public static class Data implements Serializable {
        public int dataId;
        public String appName;

        public boolean isShowInterstitial;
        public boolean isShowBanner;
        public boolean isShowNative;

        /**
         * Both counters are plain ints with no range check, so any value, including a negative
         * one, is stored as given.
         */
        public int interstitialCount;
        public int installCount;

        public Data(int dataId, String appName, boolean isShowInterstitial, boolean isShowBanner, boolean isShowNative, int interstitialCount, int installCount) {
            this.dataId = dataId;
            this.appName = appName;
            this.isShowInterstitial = isShowInterstitial;
            this.isShowBanner = isShowBanner;
            this.isShowNative = isShowNative;
            this.interstitialCount = interstitialCount;
            this.installCount = installCount;
        }

        /**
         * The no-argument constructor leaves every field at its Java default until setters run: 0
         * for the ints, false for the flags and null for appName.
         */
        public Data() {
        }

        public String getAppName() {
            return appName;
        }

        public int getDataId() {
            return dataId;
        }

        public int getInstallCount() {
            return installCount;
        }

        public int getInterstitialCount() {
            return interstitialCount;
        }

        public boolean isShowBanner() {
            return isShowBanner;
        }

        public boolean isShowInterstitial() {
            return isShowInterstitial;
        }

        public boolean isShowNative() {
            return isShowNative;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public void setInstallCount(int installCount) {
            this.installCount = installCount;
        }

        public void setInterstitialCount(int interstitialCount) {
            this.interstitialCount = interstitialCount;
        }

        public void setShowBanner(boolean isShowBanner) {
            this.isShowBanner = isShowBanner;
        }

        public void setShowInterstitial(boolean isShowInterstitial) {
            this.isShowInterstitial = isShowInterstitial;
        }

        public void setShowNative(boolean isShowNative) {
            this.isShowNative = isShowNative;
        }
    }
}
