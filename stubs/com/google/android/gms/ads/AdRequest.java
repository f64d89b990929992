// Stand-in for Google's ads SDK: a request for an ad, which nothing here can answer.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
