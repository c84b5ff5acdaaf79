/*
 * Holds the two API objects given to the constructor in public fields, so callers reach both
 * request interfaces directly through it.
 */
package com.dratelix.rudez.npmarket.commonmodel.http;

import com.dratelix.rudez.npmarket.commonmodel.http.api.HaveCacheApis;
import com.dratelix.rudez.npmarket.commonmodel.http.api.NoCacheHttpApis;

public class HttpHelper implements IHttpHelper {

    public HaveCacheApis haveCacheApis;

    public NoCacheHttpApis noCacheHttpApis;

    public HttpHelper(HaveCacheApis haveCacheApis, NoCacheHttpApis noCacheHttpApis) {
        this.haveCacheApis = haveCacheApis;
        this.noCacheHttpApis = noCacheHttpApis;
    }
}
