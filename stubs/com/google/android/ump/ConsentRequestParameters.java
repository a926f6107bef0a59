// Stand-in for the User Messaging Platform's ConsentRequestParameters: the options of a consent
// information update (none are set by the app).
package com.google.android.ump;

public class ConsentRequestParameters {

    ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
