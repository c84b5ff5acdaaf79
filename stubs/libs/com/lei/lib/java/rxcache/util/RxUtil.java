// Stand-in for the RxCache library (com.lei.lib.java.rxcache): a small working replacement written from this app's calls.
package com.lei.lib.java.rxcache.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    /**
     * Work on the io scheduler, results on the main thread. Raw, because callers compose it onto
     * both Observable&lt;Boolean&gt; and Observable&lt;CacheResponse&lt;T&gt;&gt; with the type argument T.
     */
    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer io_main() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
