/*
 * Submits the workflow action in the "action" extra, with the labels set for 会签 and 抄送, along with
 * chosen users, a comment and uploaded pictures. Users are chosen in WorkSelectUsersActivity
 * (request 101), and the returned list replaces chooseList and the user grid. Pictures are
 * uploaded as soon as the picker returns, and listPics is kept index-aligned with listPic, with
 * null placeholders until each upload succeeds. Tapping tv_ok submits only the non-null paths;
 * success posts EventWork and closes the screen.
 */
package com.sytador.monitor.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.adapter.ChoosePicGridViewNewAdapter;
import com.sytador.monitor.adapter.UserAdapter;
import com.sytador.monitor.adapter.WorkDBRAdapter;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.event.EventWork;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.view.MyGridView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WorkPostHQActivity extends BaseActivity implements View.OnClickListener {
    EditText et_desc;
    /**
     * myGridView shows the pictures; myGrid shows the chosen users.
     */
    MyGridView myGridView, myGrid;
    Toolbar view_toolbar;
    TextView tv_ok, tv_title, tv_desc;
    ArrayList<AlbumFile> listPic = new ArrayList<>();
    /**
     * Same length as listPic after each picker result; slot i holds picture i's server path, or
     * null while its upload is pending or after it failed.
     */
    List<String> listPics = new ArrayList<>();
    List<Integer> relateId = new ArrayList<>();

    ChoosePicGridViewNewAdapter picGridViewAdapter;
    WorkDBRAdapter workDBRAdapter;
    String id_2, action;
    /**
     * Passed to the selection screen as the current choice and replaced by the list it returns.
     */
    ArrayList<UserChoose> chooseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_hq_post);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getString("id");
            action = bundle.getString("action");
        }
        view_toolbar = findViewById(R.id.view_toolbar);
        et_desc = findViewById(R.id.et_desc);
        tv_ok = findViewById(R.id.tv_ok);
        tv_title = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);
        tv_ok.setOnClickListener(this);
        setToolBar(view_toolbar, action);

        // Any other action keeps the labels from the layout.
        if (action.equals("会签")) {
            tv_title.setText("会签人员");
            tv_desc.setText("会签意见");

        } else if (action.equals("抄送")) {
            tv_title.setText("抄送人员");
            tv_desc.setText("抄送意见");
        }

        tv_ok.setText("确定");
        myGrid();
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }

        int i = v.getId();
        if (i == R.id.btnTopBack) {
            finish();

        } else if (i == R.id.tv_ok) {
            postData();
        }
    }

    void postData() {
        LoadingUtil.creatDefault(activity).show();
        Map<String, Object> params = new HashMap<>();
        params.put("InstanceId", id_2);
        params.put("Action", action);

        // UserIds is always an array here, empty when no user has been chosen.
        relateId.clear();
        for (UserChoose user : chooseList) {
            relateId.add(Integer.valueOf(user.getID()));
        }
        params.put("UserIds", relateId.toArray());
        params.put("Comment", et_desc.getText().toString().trim());
        List<String> attachments = new ArrayList<>();
        // Skips pictures whose uploads have not succeeded: listPics [p1, null, p3] sends [p1, p3].
        for (String pic : listPics) {
            if (pic != null) {
                attachments.add(pic);
            }
        }
        params.put("AttachmentList", attachments.toArray());

        Xutils.getInstance().posts(activity, "/WF_WorkFlow/Submit", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        MiscUtil.tip(activity, action + "成功");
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

    void myGrid() {
        myGridView = this.findViewById(R.id.mgv_pic);
        myGrid = this.findViewById(R.id.myGridView);
        if (workDBRAdapter == null) {
            workDBRAdapter = new WorkDBRAdapter(this);
            workDBRAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Any tap on the user grid opens the selection screen with the current
                    // chooseList; its result comes back in onActivityResult under request 101.
                    Intent intent = new Intent(activity, WorkSelectUsersActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("list", chooseList);
                    intent.putExtra("userMap", b);
                    activity.startActivityForResult(intent, 101);
                }
            });

            workDBRAdapter.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Removes the user from UserAdapter's shared selection, from chooseList (what
                    // is submitted) and from the adapter data, then redraws.
                    UserAdapter.delChooseData(workDBRAdapter.getData().get(position));
                    chooseList.remove(workDBRAdapter.getData().get(position));
                    workDBRAdapter.getData().remove(position);
                    workDBRAdapter.notifyDataSetChanged();
                }
            });
        }
        myGrid.setAdapter(workDBRAdapter);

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
                        pBundle.putString("bussName", "OA审批" + action);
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
     * Copies every index except postion from both listPic and listPics, which relies on the two
     * being the same length. With listPic [a, b, c], listPics [pa, null, pc] and postion 1, b has
     * no server path, so no RemoveFile is sent, and the lists become [a, c] and [pa, pc].
     */
    public void delPic(int postion) {
        //1.构建新数组将未删的数据赋值
        ArrayList<AlbumFile> image;
        ArrayList<String> images;
        image = new ArrayList<>();
        images = new ArrayList<>();
        for (int i = 0; i < (listPic.size()); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(listPics.get(i));

            } else if (listPics.get(postion) != null) {
                delPicData(listPics.get(postion));
            }
        }

        listPic.clear();
        listPic.addAll(image);
        listPics.clear();
        listPics.addAll(images);
        picGridViewAdapter.setData(listPic);
    }

    /**
     * The picker is capped at six in total, including those already checked. All selected files are
     * uploaded again after listPics is cleared.
     */
    public void photoPic() {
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
                        // Reserves one null slot per picture before any upload starts, so each
                        // reply can find its own index.
                        for (AlbumFile albumFile : result) {
                            listPics.add(null);
                        }
                        for (AlbumFile albumFile : result) {
                            postPicData(albumFile.getPath());
                        }
                    }
                }).start();
    }

    /**
     * Same sizing as before: at density 3.0 the grid is 729 px wide with 234 px columns.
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
     * Stores the server path from "data" at the picture's index only on success. Errors are shown.
     */
    void postPicData(String path) {
        LoadingUtil.creatDefault(activity).show();
        File file = new File(path);
        Map<String, File> params = new HashMap<>();
        params.put("file", file);
        Xutils.getInstance().upLoadFiles(this, "/WF_WorkFlow/UploadFile", null, params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true" .equals(success)) {
                        // Fills the first empty slot whose picture has this local path, so if the
                        // same file appears twice, the two replies fill the two slots in turn.
                        for (int i = 0; i < listPic.size() && i < listPics.size(); i++) {
                            if (listPics.get(i) == null && path.equals(listPic.get(i).getPath())) {
                                listPics.set(i, jsonObject.getString("data"));
                                break;
                            }
                        }
                    } else {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }

                } catch (Exception e) {
                    MiscUtil.tip(activity, result);
                }
                // Closes the loading dialog after a reply; onFinished closes it as well.
                LoadingUtil.closeLoadingDialog();
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Asks the server to drop an uploaded file; success is ignored and a failure is shown.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked. If the selection screen returns no data intent, the current
        // choice is left unchanged.
        switch (requestCode) {
            case 101:
                Bundle b = new Bundle();
                if (data != null) {
                    b = data.getBundleExtra("userMap");
                    // The returned list replaces chooseList outright, so users removed on the
                    // selection screen also leave what is submitted.
                    ArrayList<UserChoose> users = (ArrayList<UserChoose>) b.getSerializable("list");
                    chooseList = users;
                    workDBRAdapter.setData(users);
                }
                break;
        }
    }

}
