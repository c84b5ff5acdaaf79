/*
 * Full-screen, swipeable preview of a list of pictures, opened at a given index. The pictures are
 * either local album files, drawn with a watermark built from the stored user name, department and
 * bussName, or remote paths loaded through ImageLoader. A page listener keeps the "current/total"
 * title in step with the swipe. A loading dialog opened in onCreate closes when the first page is
 * built.
 */
package com.sytador.monitor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.ImageUtil;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.PrefsHelper;
import com.sytador.monitor.utils.StatusBarUtil;
import com.sytador.monitor.view.PicViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PicPreviewActivity extends BaseActivity implements View.OnClickListener {

    PicViewPager viewpager;

    PagerAdapter adapter;

    /**
     * Remote picture paths, used when local is false.
     */
    ArrayList picUrl = new ArrayList();

    //默认当前postion
    int curpostion = 0;

    TextView tv_title;

    /**
     * When true, pages come from albumFileList; when false, from picUrl. The "local" extra
     * defaults to true.
     */
    boolean local;
    ArrayList<AlbumFile> albumFileList;

    ImageView btnTopBack;

    View v_top;

    /**
     * Picks which base host is put before a relative remote path.
     */
    boolean oldData = true;

    String bussName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_preview);
        LoadingUtil.creatDefault(activity).show();
        Intent intent = getIntent();
        if (intent != null) {
            picUrl = intent.getStringArrayListExtra("url");
            curpostion = intent.getIntExtra("postion", 0);
            local = intent.getBooleanExtra("local", true);
            albumFileList = intent.getParcelableArrayListExtra("picList");
            oldData = intent.getBooleanExtra("old", true);
            bussName = intent.getStringExtra("bussName");
        }
        v_top =  findViewById(R.id.v_top);

        com.sytador.monitor.utils.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));
        viewpager = (PicViewPager) findViewById(R.id.viewpager);
        btnTopBack = (ImageView) findViewById(R.id.btnTopBack);
        btnTopBack.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tvTopTitle);
        // Keeps up to three pages built on each side of the current one.
        viewpager.setOffscreenPageLimit(3);
        // The title shows a 1-based index over the total; for example index 0 of 5 files shows
        // "1/5".
        tv_title.setText(String.valueOf(curpostion + 1) + "/" + (local ? albumFileList.size() : picUrl.size()));

        adapter = new PagerAdapter() {
            /**
             * @return the number of views available.
             */
            @Override
            public int getCount() {
                return local ? albumFileList.size() : picUrl.size();
            }

            /**
             * Determines whether a page View is associated with a specific key object
             * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
             * required for a PagerAdapter to function properly.
             *
             * @param view   Page View to check for association with <code>object</code>
             * @param object Object to check for association with <code>view</code>
             * @return true if <code>view</code> is associated with the key object <code>object</code>
             */
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView pic = new PhotoView(container.getContext());
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                        .bitmapConfig(Bitmap.Config.ARGB_8888)//设置图片的解码类型
                        .build();
                pic.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (local) {
                    // Local pictures go through ImageUtil.setWaterView with the stored user real
                    // name and department name plus bussName.
                    PrefsHelper prefsHelper = new PrefsHelper(activity);
                    ImageUtil.setWaterView(activity,albumFileList.get(position).getPath(), pic, prefsHelper.getUserRealName(), prefsHelper.getDeptName(), bussName);
                } else {
                    // Paths starting with "http" are loaded as given; others get a base host
                    // prefix.
                    if (picUrl.get(position).toString() != null && picUrl.get(position).toString().startsWith("http")) {
                        ImageLoader.getInstance().displayImage(picUrl.get(position).toString(), pic, options);
                    } else {
                        // The base host is read from a system property, with a built-in default;
                        // the "old" extra chooses between the two properties.
                        ImageLoader.getInstance().displayImage((oldData ? System.getProperty("host.monitor", "http://203.0.113.10:6711/") : System.getProperty("host.images", "http://images.example:9087/")) + picUrl.get(position).toString(), pic, options);
                    }

                }
                if (container != null)
                    container.addView(pic);
                // The loading dialog from onCreate closes once the first page is built.
                LoadingUtil.closeLoadingDialog();
                return pic;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            /**
             * 设置id，因为get有几个，所以就有几个位置的id，如果不设置这个，ViewPager会认为position
             * 这个键值 的内容没有改变，但实际内容位置改变了，就不会重新加载
             *
             * @param object
             * @returns 其键值对所代表的 key
             */

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page whenever the adapter reports a
                // change.
                return POSITION_NONE;
            }
        };

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //根据当前postion更新标题页码
                curpostion = position;
                tv_title.setText(String.valueOf(position + 1) + "/" + (local ? albumFileList.size() : picUrl.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setAdapter(adapter);
        // Opens the pager at the index passed in the intent, 0 by default.
        viewpager.setCurrentItem(curpostion);

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnTopBack) {
            finish();
        }
    }
}
