package com.dratelix.rudez.npmarket.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.HomeContract;
import com.dratelix.rudez.npmarket.mvp.model.MsgAlarm;
import com.dratelix.rudez.npmarket.mvp.model.MsgCountObj;
import com.dratelix.rudez.npmarket.mvp.model.MsgToDo;
import com.dratelix.rudez.npmarket.mvp.model.MsgWarningCount;
import com.dratelix.rudez.npmarket.mvp.model.NotificationObj;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;
import com.dratelix.rudez.npmarket.mvp.presenter.HomePresenter;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.util.DepartmentEvent;
import com.dratelix.rudez.npmarket.util.FcfrtAppBhUtils;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.util.UpdateUtil;
import com.dratelix.rudez.npmarket.util.event.EventWarningNew;
import com.dratelix.rudez.npmarket.util.event.EventWarningTip;
import com.dratelix.rudez.npmarket.widgit.BottomNavigationViewEx;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class HomeActivity extends RxActivity<HomePresenter> implements HomeContract.View {

    /**
     * Filled by ButterKnife view binding from activity_home; the Message_Home_* handlers check
     * these for null before using them.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bnv)
    BottomNavigationViewEx bnv;

    /**
     * The add order in initEventAndData fixes the page indexes 0 to 3 (home, message, contacts,
     * mine) used by every setCurrentItem call; VpAdapter holds this same list.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in setHome to bnv's first child; its item views are where the badge is attached.
     */
    BottomNavigationMenuView menuView;
    //未读消息数
    TextView tv_msg_count;
    /**
     * Set true when onVersionGet finds a newer version; onResume shows the update dialog again
     * once and clears it.
     */
    Boolean isUpdate = false;

    public static int todo = 0;//待办数量
    public static int alarm = 0;// 告警数量
    public static int notice = 0;//公告数量
    public static int count = 0;//全部数量
    /**
     * Last VersionObj from onVersionGet, possibly null; onResume re-checks it.
     */
    VersionObj version;
    /**
     * JSON notification payload stored under the "message" preference; an empty value means
     * nothing is pending.
     */
    String messageTo = null;

    @Inject
    PrefsHelper prefsHelper;

    @Override
    protected void injectObject() {
        // Fills the @Inject fields, prefsHelper among them, through the activity component and
        // HomeActivity_MembersInjector.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The "" default makes toMessage skip the jump when no payload is stored.
        messageTo = (String) SPUtils.get(App.getInstance(),"message","");
        // Results arrive later in onAlarmCountGet, onMsgCountGet and onVersionGet; setBadge draws
        // nothing until setHome has created the badge view.
        mPresenter.getAlarmCount();
        mPresenter.getMsgCount();
        mPresenter.getServiceVersion();
        // This order must match the navigation item cases in the selection listener, which map
        // home, message, contacts and mine to pages 0, 1, 2 and 3.
        fragments.add(new IndexFragment());
        fragments.add(new MessageFragment());
        fragments.add(new ContactsFragment());
        fragments.add(new MineFragment());


        vpAdapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(vpAdapter);

        // A null tint list keeps each icon's own colours, so the swapped selected and unselected
        // drawables show as drawn.
        bnv.setItemIconTintList(null);//保持默认颜色
        bnv.enableAnimation(true);//false为取消选中时的动画
        // 禁用底部导航选项卡的移位模式
        bnv.enableShiftingMode(false);
        bnv.enableItemShiftingMode(false);
        // With four pages, a limit of 4 keeps every other page alive, so no fragment is destroyed
        // when switching tabs.
        viewPager.setOffscreenPageLimit(4);
        bnv.setupWithViewPager(viewPager);

        // Must run after bnv is set up, because setHome reaches into bnv's child views to attach
        // the badge.
        setHome();//设置待办角标
        setKeep();
        // Every icon is reset first, then only the chosen tab gets its selected icon, page and
        // checked state; the contacts case also posts a DepartmentEvent on every visit to that
        // tab.
        bnv.setOnNavigationItemSelectedListener(item -> {
            resetToDefaultIcon();
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    viewPager.setCurrentItem(0);
                    item.setChecked(true);
                    item.setIcon(R.mipmap.icon_home_s);
                    break;
                case R.id.navigation_message:
                    viewPager.setCurrentItem(1);
                    item.setChecked(true);
                    item.setIcon(R.mipmap.icon_message_s);
                    break;
                case R.id.navigation_contacts:
                    viewPager.setCurrentItem(2);
                    item.setChecked(true);
                    item.setIcon(R.mipmap.icon_contacts_s);
                    EventBus.getDefault().post(new DepartmentEvent("-2","全部"));
                    break;
                case R.id.navigation_mine:
                    viewPager.setCurrentItem(3);
                    item.setIcon(R.mipmap.icon_mine_s);
                    item.setChecked(true);
                    break;
            }
            // Returning false tells BottomNavigationView not to mark the item selected itself; the
            // setChecked calls above do that instead.
            return false;
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the user swipes between pages.
                bnv.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // RxPermissions emits one Boolean for the whole group, true only when all five are
        // granted, so a single denial shows the toast.
        RxPermissions rxPermissions = new RxPermissions(thisActivity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, //文件权限
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, //定位权限
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA //相机权限
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    ToastUtil.show("获取权限失败，部分功能将无法正常使用");
                }
            }
        });
        // On API 30+ this can open the system all-files access screen; the result comes back in
        // onActivityResult with request code 0.
        getPermissions();
        // Runs last, and toMessage defers the jump through a Handler, so the jump happens after
        // setup has finished.
        toMessage(messageTo);

    }

    /**
     * On API 23+ this runs only while the keep flag is false, and sets the flag whether or not the
     * user grants the exemption, so the prompt appears at most once. Any exception is dropped so
     * startup continues.
     */
    void setKeep(){
        try {
            if(Build.VERSION.SDK_INT >= 23){
                if(!PrefsHelper.getInstance().getKeepStatus()){
                    boolean status = FcfrtAppBhUtils.isIgnoringBatteryOptimizations(this);
                    if (!status) {
                        FcfrtAppBhUtils.requestIgnoreBatteryOptimizations(this);
                    }
                    PrefsHelper.getInstance().setKeepStatus(true);
                }
            }

        }catch (Exception e){

        }
    }
    /**
     * Null or empty input does nothing. Otherwise the JSON is parsed right away into
     * NotificationObj, and the stored "message" preference is removed in the posted block so the
     * same payload is not replayed on the next start.
     */
    void toMessage(String messageTo){
        if(messageTo != null && !messageTo.isEmpty()){
            NotificationObj notificationObj =  new Gson().fromJson(messageTo,NotificationObj.class);
            // Handler() binds to the calling thread's looper (the main thread here), so the jump
            // runs after the current callback returns.
            new Handler().post(()->{
                SPUtils.remove(App.getInstance(),"message");
                JumpUtil.msgJump(App.getInstance(),notificationObj.messageType,notificationObj.todoType,notificationObj.businessId,notificationObj.url,notificationObj.todoId,"0");
            });
        }
    }


    /**
     * Both warning events only refresh the alarm count; the result comes back through
     * onAlarmCountGet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWarningNew warningNew) {
        mPresenter.getAlarmCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWarningTip warningNew) {
        mPresenter.getAlarmCount();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MsgCountObj msgCountObj) {
        if (msgCountObj.unDealTodoCount == null) {
            todo = 0;
        } else {
            todo = msgCountObj.unDealTodoCount;
        }
        if (msgCountObj.unReadNoticeCount == null) {
            notice = 0;
        } else {
            notice = msgCountObj.unReadNoticeCount;
        }
        count = msgCountObj.warningCount.intValue() + todo + notice;
        setBadge(count);
    }

    /**
     * "gotoLogin" closes all activities and opens LoginActivity. Each "Message_Home_*" string
     * moves to page 1, marks the message icon and reposts a narrower string ("Message_Alarm",
     * "Message_Todo" or "Message_Public") for other subscribers. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (message.equals("gotoLogin")) {// 退出并返回登录界面登录
            App.getInstance().closeAllAty();
            startAty(LoginActivity.class);
        } else if(message.equals("Message_Home_Alarm")){
            // Guards against the event arriving while the views are not bound.
            if(viewPager == null || bnv == null){
                return;
            }
            viewPager.setCurrentItem(1);
            bnv.setCurrentItem(1);
            MenuItem oldItem = bnv.getMenu().findItem(R.id.navigation_message);
            oldItem.setIcon(R.mipmap.icon_message_s);
            EventBus.getDefault().post("Message_Alarm");
        } else if(message.equals("Message_Home_Todo")){
            if(viewPager == null || bnv == null){
                return;
            }
            viewPager.setCurrentItem(1);
            bnv.setCurrentItem(1);
            MenuItem oldItem = bnv.getMenu().findItem(R.id.navigation_message);
            oldItem.setIcon(R.mipmap.icon_message_s);
            EventBus.getDefault().post("Message_Todo");
        } else if (message.equals("Message_Home_Public")){
            if(viewPager == null || bnv == null){
                return;
            }
            viewPager.setCurrentItem(1);
            bnv.setCurrentItem(1);
            MenuItem oldItem = bnv.getMenu().findItem(R.id.navigation_message);
            oldItem.setIcon(R.mipmap.icon_message_s);

            EventBus.getDefault().post("Message_Public");
        }
    }


    /**
     * Refreshes the message counts; the result arrives in onMsgCountGet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMsg eventMsg) {
        mPresenter.getMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AppLog appLog) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NotificationObj notificationObj) {
        if (notificationObj.todoType.equals("1") || notificationObj.todoType.equals("2") ||notificationObj.todoType.equals("6")) {
            setStatus(notificationObj.todoType);
        }
    }

    /**
     * The extra is treated as the same JSON payload as the stored "message" preference and goes
     * through the same jump path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MsgToDo msgToDo){
        if(!MiscUtil.empty(msgToDo.extra)){
            toMessage(msgToDo.extra);
        }
    }
    /**
     * Acts only when messageType is "1". It shows a notification (errors are only printed),
     * refreshes the alarm count, and posts "Message_Home_Alarm", which this class receives in
     * event(String) to switch to the message page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MsgAlarm msgToDo){
        if(!MiscUtil.empty(msgToDo.extra)){
            NotificationObj notificationObj =  new Gson().fromJson(msgToDo.extra,NotificationObj.class);
            if(notificationObj.messageType.equals("1")){
                try {
                    JumpUtil.sendNotification(this,notificationObj.businessId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPresenter.getAlarmCount();
                EventBus.getDefault().post("Message_Home_Alarm");
            }
        }
    }

    @Override
    public void onMsgCountGet(MsgCountObj countObj) {
        if (countObj.unDealTodoCount == null) {
            todo = 0;
        } else {
            todo = countObj.unDealTodoCount;
        }
        if (countObj.unReadNoticeCount == null) {
            notice = 0;
        } else {
            notice = countObj.unReadNoticeCount;
        }
        count = alarm + todo + notice;
        setBadge(count);
    }

    /**
     * A null versionObj still replaces version but leaves isUpdate as it was. When a newer version
     * is found, the dialog is mandatory only when mandatory equals "1", and isUpdate stays true,
     * so the next onResume shows the dialog once more.
     */
    @Override
    public void onVersionGet(VersionObj versionObj) {
        LoadingDialogUtil.closeLoadingDialog();
        version = versionObj;
        if (versionObj != null) {
            if (SystemUtil.hasNewVersion(versionObj.versionCode, SystemUtil.getVersion())) {
                isUpdate = true;
                UpdateUtil updateUtil = new UpdateUtil(this, versionObj, versionObj.mandatory.equals("1") ? true : false);
                updateUtil.showHasNewVersionDialog();
            } else {
                isUpdate = false;
            }
        }
    }

    /**
     * The body may be a quoted number: "\"7\"" becomes "7" once the quotes are stripped, so alarm
     * is 7. Integer.parseInt throws NumberFormatException on anything that is not a decimal int.
     * The new alarm value is also posted as MsgWarningCount before the badge is redrawn.
     */
    @Override
    public void onAlarmCountGet(String countObj) {

        if (MiscUtil.empty(countObj)) {
            alarm = 0;
        } else {
            alarm = Integer.parseInt(countObj.replaceAll("\"", ""));
        }
        count = alarm + todo + notice;
        EventBus.getDefault().post(new MsgWarningCount(alarm));
        setBadge(count);
    }

    /**
     * Only closes the loading dialog; the counters keep their previous values.
     */
    @Override
    public void showError(String msg) {
        LoadingDialogUtil.closeLoadingDialog();
    }


    /**
     * 按类型设置消息状态
     */
    void setStatus(String type) {
        // Neither outcome changes local state; the counters change only through later events or
        // presenter results.
        HttpUtil.setMsgStatusByType(type, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Shows page 0 with the home icon selected, then inflates menu_badge into the item view at
     * index 1 (the message tab) and hides it. The casts assume bnv's first child is the menu view
     * and that its children are item views in menu order. Each call adds another badge view.
     */
    void setHome() {
        viewPager.setCurrentItem(0);
        MenuItem oldItem = bnv.getMenu().findItem(R.id.navigation_home);
        oldItem.setIcon(R.mipmap.icon_home_s);

        menuView = (BottomNavigationMenuView) bnv.getChildAt(0);
        View tab = menuView.getChildAt(1);
        BottomNavigationItemView itemView = (BottomNavigationItemView) tab;
        View badge = LayoutInflater.from(this).inflate(R.layout.menu_badge, menuView, false);
        itemView.addView(badge);
        tv_msg_count = (TextView) badge.findViewById(R.id.tv_msg_count);
        tv_msg_count.setVisibility(View.GONE);
    }


    /**
     * 0 hides the badge. Other values are shown as text, capped at "99+": 5 shows "5" and 120
     * shows "99+".
     */
    void setBadge(int count) {
        if (tv_msg_count != null) {
            if (count == 0) {
                tv_msg_count.setVisibility(View.GONE);
            } else {
                tv_msg_count.setVisibility(View.VISIBLE);
                tv_msg_count.setText(count > 99 ? "99+" : count + "");
            }
        }
    }

    /**
     * 重置底部导航图标
     */
    void resetToDefaultIcon() {
        // Called before each selection, so only the chosen tab ends up with its selected icon.
        bnv.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.icon_home);
        bnv.getMenu().findItem(R.id.navigation_message).setIcon(R.mipmap.icon_message);
        bnv.getMenu().findItem(R.id.navigation_contacts).setIcon(R.mipmap.icon_contacts);
        bnv.getMenu().findItem(R.id.navigation_mine).setIcon(R.mipmap.icon_mine);
    }


    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For the back key, super is skipped, so the default back handling never finishes this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    void exit() {
        // A second press within 2000 ms exits: a press at t=10000 shows the toast, and a press at
        // 11500 (a 1500 ms gap) exits. A press at 12500 would show the toast again and reset the
        // timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {


            Toast.makeText(this, "再按一次就真的退出应用了噢", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {

            // With a stored user, the app only moves to the launcher and the process keeps
            // running; without one, the process is killed.
            if(!MiscUtil.empty(prefsHelper.getUser())){
                backHome();
            }else{
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
    }

    /**
     * Shows the update dialog once more if onVersionGet flagged one and the stored version is
     * still newer, then clears the flag so it is not shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoadingDialogUtil.closeLoadingDialog();
        if (isUpdate) {
            if(!MiscUtil.empty(version)){
                if (SystemUtil.hasNewVersion(version.versionCode, SystemUtil.getVersion())) {
                    isUpdate = false;
                    UpdateUtil updateUtil = new UpdateUtil(this, version, version.mandatory.equals("1") ? true : false);
                    updateUtil.showHasNewVersionDialog();
                }
            }
        }
    }

    VpAdapter vpAdapter;

    /**
     * Serves the shared fragment list by position. FragmentPagerAdapter calls getItem only for
     * pages its FragmentManager does not already hold, so these same instances are reused.
     */
    class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }
    }


    /**
     * On API 30+, when the app lacks all-files access, opens that app's settings page via a
     * "package:" URI using request code 0.
     */
    private void getPermissions() {
        // 所有文件访问权限
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                permissionIntent.setData(uri);
                startActivityForResult(permissionIntent, 0);
            }
        }
    }

    /**
     * Only request code 0 is handled, and only its first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    MiscUtil.tip(HomeActivity.this, "没有存储权限");
                }
                break;
        }
    }

    /**
     * Whether access was granted is read from Environment.isExternalStorageManager rather than
     * resultCode, so returning without granting shows the tip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    MiscUtil.tip(HomeActivity.this, "没有存储权限");
                }
            }
        }
    }

    /**
     * Brings up the home screen without finishing this activity, so the app later resumes here.
     */
    void backHome(){
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }
}
