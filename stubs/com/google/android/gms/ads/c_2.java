// Stand-in for the ads SDK's AdRequest and its builder (a).
package com.google.android.gms.ads;

public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
