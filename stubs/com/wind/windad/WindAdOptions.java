// Stand-in for Sigmob's WindAdOptions (com.wind.windad), an ad network not rebuilt.
package com.wind.windad;

public class WindAdOptions {

    public WindAdOptions(String appId, String appKey) {
    }
}
