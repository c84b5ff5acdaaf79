/*
 * Lets the user submit the workflow action given in the "action" extra for the instance in "id".
 * The submit carries a comment, uploaded pictures and, for 同意, a signature image and the chosen
 * next-step users. Pictures are uploaded one by one as soon as the album picker returns, and their
 * server paths collect in listPics until the toolbar's right text is tapped. A signature URL
 * arrives through an EventSign event and is sent as "sign". A successful submit posts EventWork
 * and closes the screen; deleting an uploaded picture also asks the server to remove its file.
 */
package com.sytador.monitor.activity.work;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.adapter.ChoosePicGridViewNewAdapter;
import com.sytador.monitor.adapter.UserNextAdapter;
import com.sytador.monitor.model.User;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.event.EventSign;
import com.sytador.monitor.utils.event.EventWork;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.MyListView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkPostActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_sign;
    EditText et_desc;
    MyGridView myGridView;
    Toolbar view_toolbar;
    TextView tvRightText, tv_sign;
    /**
     * Pictures from the last picker result, in grid order; handed back to the picker as its
     * checked list and replaced as a whole by each new result.
     */
    ArrayList<AlbumFile> listPic = new ArrayList<>();
    /**
     * Scratch list of user IDs, cleared and rebuilt on every submit.
     */
    List<Integer> relateId = new ArrayList<>();
    /**
     * Server paths in the order their uploads succeeded, which need not match listPic order, since
     * each path is appended from its own upload callback.
     */
    List<String> listPics = new ArrayList<>();
    /**
     * Server path of each picture whose upload succeeded, by its local path.
     */
    Map<String, String> uploaded = new HashMap<>();
    ChoosePicGridViewNewAdapter picGridViewAdapter;
    /**
     * id_2 and action come from the extras and are both sent on submit; title is only forwarded to
     * SignActivity; signPic stays null until an EventSign arrives.
     */
    String id_2, action, title, signPic;
    List<User> listp = new ArrayList<>();
    /**
     * Filled only when GetNextUser returns exactly one user, then handed to the adapter so that
     * user is preselected.
     */
    List<UserChoose> chooseList = new ArrayList<>();
    UserNextAdapter userAdapter;
    MyListView listView;
    LinearLayout ll_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_post);
        // The "action" extra is required: it is dereferenced below and in postData.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getString("id");
            action = bundle.getString("action");
            title = bundle.getString("title");
        }
        iv_sign = findViewById(R.id.iv_sign);
        et_desc = findViewById(R.id.et_desc);
        view_toolbar = findViewById(R.id.view_toolbar);
        tvRightText = findViewById(R.id.tvRightText);
        tv_sign = findViewById(R.id.tv_sign);
        ll_user = findViewById(R.id.ll_user);
        tvRightText.setVisibility(View.VISIBLE);
        listView = findViewById(R.id.listView);
        tvRightText.setOnClickListener(this);
        view_toolbar = findViewById(R.id.view_toolbar);
        tv_sign.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        setToolBar(view_toolbar, action);
        tvRightText.setText("确定");
        // Only 同意 shows the sign link and loads next-step users. For other actions userAdapter
        // stays null, which is why postData reads it only under the same check.
        if (action.equals("同意")) {
            tv_sign.setVisibility(View.VISIBLE);
            if (userAdapter == null) {
                userAdapter = new UserNextAdapter(activity, 0);
                userAdapter.clearChooseData();
            }
            listView.setAdapter(userAdapter);
            getNextUser();
        } else {
            tv_sign.setVisibility(View.GONE);
        }
        myGrid();
    }

    /**
     * Delivered on the main thread because it updates iv_sign; the image is loaded from the
     * received URL as a remote picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSign eventSign) {
        signPic = eventSign.fileUrl;
        MiscUtil.viewImage(signPic, iv_sign, false);
        iv_sign.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too quickly after the previous one, so a double tap can't submit
        // twice.
        if (isFastDoubleClick()) {
            return;
        }

        int i = v.getId();
        if (i == R.id.btnTopBack) {
            finish();

        } else if (i == R.id.tvRightText) {
            postData();

        } else if (i == R.id.tv_sign) {
            Bundle pBundle = new Bundle();
            pBundle.putString("title", title);
            MiscUtil.openActivity(activity, SignActivity.class, pBundle);

        } else if (i == R.id.iv_sign) {
            // Previews the single signature image as a remote picture at position 0.
            Bundle pBundle = new Bundle();
            String[] files = {signPic};
            List<String> pics = MiscUtil.strToList(files);
            pBundle.putStringArrayList("url", new ArrayList<>(pics));
            pBundle.putInt("postion", 0);
            pBundle.putBoolean("local", false);
            MiscUtil.openActivity(activity, PicPreviewActivity.class, pBundle);
        }
    }

    void postData() {
        LoadingUtil.creatDefault(activity).show();
        Map<String, Object> params = new HashMap<>();
        params.put("InstanceId", id_2);
        params.put("Action", action);
        relateId.clear();
        // Selected next users are read from the adapter only for 同意, so every other action sends
        // UserIds as null.
        if (action.equals("同意")) {
            for (UserChoose user : userAdapter.chooseList) {
                relateId.add(Integer.valueOf(user.getID()));
            }
        }

        // Empty lists go out as null rather than empty arrays; the same holds for AttachmentList
        // below.
        if (relateId.size() == 0) {
            params.put("UserIds", null);
        } else {
            params.put("UserIds", relateId.toArray());
        }

        params.put("Comment", et_desc.getText().toString().trim());
        // Holds only paths whose uploads had already succeeded when the button was tapped; uploads
        // still running are not included.
        if (listPics.size() > 0) {
            params.put("AttachmentList", listPics.toArray());
        } else {
            params.put("AttachmentList", null);
        }
        // Sent even when no signature was made, in which case it is null.
        params.put("sign", signPic);

        Xutils.getInstance().posts(activity, "/WF_WorkFlow/Submit", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    // The reply's "success" field is compared as text; a refusal shows "errmsg",
                    // and a reply that isn't JSON is shown as it came.
                    if ("true".equals(success)) {
                        MiscUtil.tip(activity, action + "成功");
                        // EventWork subscribers are notified before this screen closes.
                        EventBus.getDefault().post(new EventWork());
                        activity.finish();

                    } else {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }

                } catch (JSONException e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The picture adapter and its listeners are built only once. A tap on position listPic.size(),
     * the slot after the last picture, opens the picker, and a tap on any other position previews
     * the local pictures; with 2 pictures, position 2 opens the picker.
     */
    void myGrid() {
        myGridView = this.findViewById(R.id.mgv_pic);
        setMyGridView();
        if (picGridViewAdapter == null) {
            picGridViewAdapter = new ChoosePicGridViewNewAdapter(this);
            picGridViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    if (listPic.size() == 0 || listPic.size() == position) {
                        photoPic();

                    } else {
                        Bundle pBundle = new Bundle();
                        pBundle.putParcelableArrayList("picList", listPic);
                        pBundle.putInt("postion", position);
                        pBundle.putBoolean("local", true);
                        pBundle.putString("bussName", "工单" + action);
                        MiscUtil.openActivity(activity, PicPreviewActivity.class, pBundle);
                    }
                }
            });
            picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
                @Override
                public void onItemDelClick(int position, View view) {
                    delPic(position);
                }
            });
        }
        myGridView.setAdapter(picGridViewAdapter);
    }

    /**
     * Rebuilds listPic without index postion. If that picture was uploaded, its server path leaves
     * listPics and is sent to RemoveFile.
     */
    void delPic(int postion) {
        //1.构建新数组将未删的数据赋值
        ArrayList<AlbumFile> image;
        image = new ArrayList<>();
        for (int i = 0; i < (listPic.size()); i++) {
            if (postion != i) {
                image.add(listPic.get(i));

            } else if (uploaded.containsKey(listPic.get(i).getPath())) {
                String path = uploaded.remove(listPic.get(i).getPath());
                // Removes the first equal string from listPics.
                listPics.remove(path);
                delPicData(path);
            }
        }

        // Refilled in place so the list object stays the same one the adapter was given.
        listPic.clear();
        listPic.addAll(image);
        picGridViewAdapter.setData(listPic);
    }

    /**
     * The picker is capped at six pictures in total, counting the ones already chosen.
     * The result replaces listPic as a whole, so every picture is uploaded again after listPics and
     * uploaded are cleared. Each path is appended only when its upload reports success.
     */
    void photoPic() {
        Album.image(activity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .checkedList(listPic)
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        listPic = result;
                        picGridViewAdapter.setData(result);
                        listPics.clear();
                        uploaded.clear();
                        // One upload is started per picture, all at once; replies may come back in
                        // a different order than the pictures.
                        for (AlbumFile albumFile : result) {
                            postPicData(albumFile.getPath());
                        }
                    }
                }).start();
    }

    /**
     * Converts dp sizes to pixels by screen density: at density 2.0 the grid is 486 px wide and
     * each column 156 px. Three 78 dp columns use 234 of the 243 dp width.
     */
    void setMyGridView() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);

        int itemWidth = (int) (78 * density);

        LinearLayout.LayoutParams gridviewParams = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(gridviewParams);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }

    /**
     * Uploads one file. On success the server path from "data" is appended to listPics and kept in
     * uploaded under the local path. A refusal or an unreadable reply is shown, and nothing is added.
     */
    void postPicData(final String path) {
        // Shows a loading dialog for each upload; no callback here closes it.
        LoadingUtil.creatDefault(activity).show();
        File file = new File(path);
        Map<String, File> params = new HashMap<>();
        params.put("file", file);
        // path is final so the callback can key uploaded by the local path it started with.
        Xutils.getInstance().upLoadFiles(this, "/WF_WorkFlow/UploadFile", null, params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true" .equals(success)) {
                        listPics.add(jsonObject.getString("data"));
                        uploaded.put(path, jsonObject.getString("data"));
                    } else {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }

                } catch (Exception e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Asks the server to drop an uploaded file. Success is ignored and failure is only shown.
     */
    void delPicData(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("FilePath", path);

        Xutils.getInstance().get(activity, "/WF_WorkFlow/RemoveFile", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取下一步审核人
     */
    void getNextUser() {
        Map<String, String> params = new HashMap<>();
        params.put("instanceId", id_2);

        Xutils.getInstance().get(activity, "/WF_WorkFlow/GetNextUser", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true" .equals(success)) {
                        JSONArray resultMap = (JSONArray) jsonObject.get("data");
                        // Missing or empty data hides the user section; a failed "success" leaves
                        // it as laid out.
                        if (!MiscUtil.empty(resultMap)) {
                            listp = JSONArray.parseArray(resultMap.toJSONString(), User.class);
                            if (listp.size() > 0) {
                                // A single candidate is preselected by giving the adapter a
                                // chooseList containing that user; with two or more the user must
                                // pick.
                                if (listp.size() == 1) {
                                    for (User user : listp) {
                                        UserChoose userChoose = new UserChoose();
                                        userChoose.setName(user.getName());
                                        userChoose.setID(user.getID());
                                        chooseList.add(userChoose);
                                    }
                                    userAdapter.chooseList = chooseList;
                                }
                                // The candidate list is shown and the section made visible
                                // whenever at least one user came back.
                                userAdapter.setData(listp);
                                ll_user.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ll_user.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
