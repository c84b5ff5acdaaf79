/*
 * Sets up the process once at start. It keeps itself, the screen width, the Dagger app component
 * and the greenDAO session in static fields, starts the image, album, logging, cache and push
 * libraries, and opens the local database. The static getters return whatever onCreate stored, so
 * they give null if read before it has run. Screens register in and out of a set of live
 * activities, which closeAllAty walks to finish them all.
 */
package com.dratelix.rudez.npmarket.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratelix.rudez.npmarket.dao.DaoSession;
import com.dratelix.rudez.npmarket.dao.IProductTableDao;
import com.dratelix.rudez.npmarket.dao.SaleDetailTableDao;
import com.dratelix.rudez.npmarket.dao.StallConfigTableDao;
import com.dratelix.rudez.npmarket.dao.StallTableDao;
import com.dratelix.rudez.npmarket.dao.WorkUserTableDao;
import com.dratelix.rudez.npmarket.di.component.AppComponent;
import com.dratelix.rudez.npmarket.di.component.DaggerAppComponent;
import com.dratelix.rudez.npmarket.di.module.AppModule;
import com.dratelix.rudez.npmarket.di.module.HttpModule;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lei.lib.java.rxcache.RxCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.xutils.x;

public class App extends Application {

    private static App instance;

    /**
     * Root of dependency injection; the activity and fragment components are built on top of it.
     */
    private static AppComponent appComponent;

    /**
     * One session for the whole process, shared by every caller of getDaoInstant.
     */
    private static DaoSession daoSession;

    /**
     * Screen width in pixels.
     */
    public static int WIDTHPIXELS;

    /**
     * Live activities; the base activity adds and removes itself.
     */
    private Set<Activity> allActivities = new HashSet<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        WIDTHPIXELS = getResources().getDisplayMetrics().widthPixels;
        // Built here, in the application's onCreate, so that the activity and fragment components
        // built on it can take it as their parent.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        x.Ext.init(this);
        Fresco.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Album needs a loader to draw its thumbnails; both overloads end in Glide, the file form
        // passing on the file's path.
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new AlbumLoader() {
            @Override
            public void load(ImageView imageView, AlbumFile albumFile) {
                load(imageView, albumFile.getPath());
            }

            @Override
            public void load(ImageView imageView, String url) {
                Glide.with(imageView.getContext()).load(url).into(imageView);
            }
        }).build());
        Logger.addLogAdapter(new AndroidLogAdapter());
        RxCache.init(this);
        JPushInterface.init(this);
        // Runs last and synchronously, so the DAO session exists once onCreate returns.
        setDatabase();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    /**
     * Opens the local database and builds the session over its five DAOs.
     */
    private void setDatabase() {
        // getWritableDatabase runs DbOpenHelper.onCreate the first time the file is made, so the
        // five tables exist before any DAO is built.
        SQLiteDatabase sqLiteDatabase = new DbOpenHelper(this).getWritableDatabase();
        Database db = new StandardDatabase(sqLiteDatabase);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(IProductTableDao.class, new DaoConfig(db, IProductTableDao.class));
        daoConfigMap.put(SaleDetailTableDao.class, new DaoConfig(db, SaleDetailTableDao.class));
        daoConfigMap.put(StallConfigTableDao.class, new DaoConfig(db, StallConfigTableDao.class));
        daoConfigMap.put(StallTableDao.class, new DaoConfig(db, StallTableDao.class));
        daoConfigMap.put(WorkUserTableDao.class, new DaoConfig(db, WorkUserTableDao.class));
        // The Session identity scope makes the session cache loaded entities by key, so loading
        // the same row twice within it yields the same object.
        daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public void addActivity(Activity act) {
        allActivities.add(act);
    }

    public void removeActivity(Activity act) {
        allActivities.remove(act);
    }

    public void closeAllAty() {
        // Loops over a copy, so an activity leaving the set while the loop runs cannot disturb the
        // iteration.
        for (Activity act : new ArrayList<>(allActivities)) {
            act.finish();
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            // Database file name and schema version 1; onCreate runs only when the file does not
            // exist yet.
            super(context, "npmarket.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            Database db = new StandardDatabase(sqLiteDatabase);
            // Passing false leaves out IF NOT EXISTS, which holds here because the file is new
            // when onCreate runs.
            IProductTableDao.createTable(db, false);
            SaleDetailTableDao.createTable(db, false);
            StallConfigTableDao.createTable(db, false);
            StallTableDao.createTable(db, false);
            WorkUserTableDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
