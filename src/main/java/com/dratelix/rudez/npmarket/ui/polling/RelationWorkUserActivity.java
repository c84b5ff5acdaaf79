/*
 * Lists a shop's employees by merging rows fetched from the server with rows kept in the local
 * WorkUserOprator table that have not yet been uploaded. onResume calls getRemData each time the
 * screen comes to the front, which fetches server rows and then has getLocalData append the local
 * rows for shopId and refill the adapter. That is how rows entered in RelationWorkUserAddActivity
 * show up on return. A row with an empty server id is treated as local-only. Deleting by item
 * click or by swipe menu either removes it from the local table or asks the server to delete it.
 * btn_commit uploads the local rows through postData.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.RelationWorkUserAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnClickListener;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.relation.WorkUserBean;
import com.dratelix.rudez.npmarket.sqlite.WorkUserOprator;
import com.dratelix.rudez.npmarket.sqlite.entity.WorkUserTable;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationWorkUserActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.btn_commit)
    TextView btn_commit;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.v_more)
    View v_more;
    /**
     * Taken from the intent extras. shopId scopes the server request, the local table query and
     * the upload.
     */
    String shopId;
    String shopName;
    Boolean isEdit;
    /**
     * Holds WorkUserTable rows: server rows first, then local rows, in the order built by
     * getLocalData.
     */
    RelationWorkUserAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            shopName = bundle.getString("shopName");
            isEdit = bundle.getBoolean("isEdit");
        }
        setToolBar(view_toolbar,"从业人员");
        tv_shop_name.setText(shopName);
        // In edit mode the add button tv_ok and the v_more view are shown; otherwise both are
        // hidden.
        if(isEdit){
            tv_ok.setVisibility(View.VISIBLE);
            v_more.setVisibility(View.VISIBLE);
        }else {
            v_more.setVisibility(View.GONE);
            tv_ok.setVisibility(View.GONE);
        }

        tv_ok.setText("添加从业人员");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));

        adapter = new RelationWorkUserAdapter(R.layout.item_relation_work_user, thisActivity);

        // Gives every row one right-side swipe item, a red full-height button with a delete icon
        // and a width of 190.
        rv_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(thisActivity);
                deleteItem.setBackgroundColor(Color.parseColor("#F53030"))
                        .setImage(R.mipmap.icon_del)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(190);
                rightMenu.addMenuItem(deleteItem);

            }
        });

        // Item click deletes the row exactly as the swipe menu does. A row with an empty getId
        // exists only locally and is removed from the table by id_auto. Any other row gets a
        // server delete request. The row leaves the adapter right away without waiting for the
        // server, and a failed server delete reloads the list through getRemData.
        adapter.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onItemClick(int postion) {
                WorkUserTable workUserTable = adapter.getData().get(postion);
                if(MiscUtil.empty(workUserTable.getId())){
                    WorkUserOprator.deleteWorkUserTable(workUserTable.id_auto);
                }else {
                    delData(workUserTable.getId());
                }
                // Removal is by position, so the index must still match adapter.getData at the
                // moment of the click.
                adapter.getData().remove(postion);
                adapter.notifyDataSetChanged();

                isViewData();
            }
        });

        rv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before the row is removed, so it is not left open over a
                // position that is about to shift.
                menuBridge.closeMenu();
                WorkUserTable workUserTable = adapter.getData().get(adapterPosition);
                if(MiscUtil.empty(workUserTable.getId())){
                    WorkUserOprator.deleteWorkUserTable(workUserTable.id_auto);
                }else {
                    delData(workUserTable.getId());
                }

                adapter.getData().remove(adapterPosition);
                adapter.notifyDataSetChanged();
                isViewData();
            }
        });
        // The adapter is attached only after both listeners are set. Its rows are filled later
        // from onResume.
        rv_list.setAdapter(adapter);

    }

    /**
     * Converts each server WorkUserBean into a WorkUserTable, copying id, shopId, phone, name,
     * card number and card type. Each file path gets the value of the host.images system property,
     * or its built-in default, as a prefix. The prefixed paths are stored comma-joined in
     * filePaths.
     */
    void getRemData(){

        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId",shopId);
        HttpUtilNew.basic_employee_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                List<WorkUserTable> myList = new ArrayList<>();
                if(!MiscUtil.empty(result)){
                    List<WorkUserBean> stallConfigBeans = JSONArray.parseArray(result, WorkUserBean.class);
                    if(stallConfigBeans != null){
                        for(WorkUserBean stallConfigBean:stallConfigBeans){
                            WorkUserTable configTable = new WorkUserTable();
                            configTable.setId(stallConfigBean.getId());
                            configTable.setShopId(stallConfigBean.getShopId());
                            configTable.setPhone(stallConfigBean.getPhone());
                            configTable.setName(stallConfigBean.getName());
                            configTable.setCardNo(stallConfigBean.getCardNo());
                            configTable.setCardType(stallConfigBean.getCardType());
                            List<String> paths = new ArrayList<>();
                            if(stallConfigBean.getFiles() != null){
                                for(Files files:stallConfigBean.getFiles()){
                                    // A bean with a non-null but empty file list leaves filePaths
                                    // unset, the same as a bean with no list.
                                    paths.add(System.getProperty("host.images", "http://images.example:9087/")+files.getPath());
                                }
                                if(paths.size()>0){
                                    configTable.setFilePaths(MiscUtil.listToStr(paths,","));
                                }
                            }
                            myList.add(configTable);
                        }
                    }
                }
                // The server rows are passed in so that local rows are appended after them.
                getLocalData(myList);
                LoadingDialogUtil.closeLoadingDialog();
            }
            @Override
            public void onFailure(String result) {
                // On failure only the local rows are shown.
                getLocalData(new ArrayList<WorkUserTable>());
                LoadingDialogUtil.closeLoadingDialog();
               }
        });
    }

    /**
     * Requests the server delete. On failure the list is reloaded from the server.
     */
    void delData(String id){
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        HttpUtilNew.basic_employee_del(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
             }
            @Override
            public void onFailure(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                // Reloading from the server restores a row that was removed from the adapter but
                // could not be deleted remotely.
                getRemData();
               }
        });
    }

    /**
     * The empty check counts server rows too, but only the local rows for shopId are uploaded. On
     * success the uploaded local rows for shopId are cleared and the screen closes.
     */
    void postData(){
        if(adapter.getData().size()==0) {
            MiscUtil.tip(this,"没有从业人员添加");
            return;
        }else {
            LoadingDialogUtil.creatDefault(thisActivity).show();
            List<WorkUserBean> wList = new ArrayList<>();
            // Read fresh from the local table instead of the adapter, and kept final so the
            // success callback can delete exactly these rows.
            final List<WorkUserTable> list = WorkUserOprator.queryWorkUserTable(shopId);
            if(list != null){
                for(WorkUserTable ut : list){
                    WorkUserBean bean = new WorkUserBean();
                    bean.setShopId(ut.getShopId());
                    bean.setPhone(ut.getPhone());
                    bean.setName(ut.getName());
                    bean.setCardNo(ut.getCardNo());
                    bean.setCardType(ut.getCardType());
                    // The local comma-joined fileIds string is sent as an array built by
                    // MiscUtil.strToArrry.
                    bean.setFileIds(MiscUtil.strToArrry(ut.getFileIds(),","));
                    wList.add(bean);
                }

            }

            Map<String, Object> map = new HashMap<>();
            // The whole local batch for the shop goes in a single request under employeeList.
            map.put("employeeList", wList);
            map.put("shopId", shopId);
            HttpUtilNew.basic_employee_add(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialogUtil.closeLoadingDialog();
                    MiscUtil.tip(thisActivity, "添加成功");
                    // Only rows captured in list are deleted, each by its id_auto.
                    if(list != null){
                        for(WorkUserTable ut : list){
                            WorkUserOprator.deleteWorkUserTable(ut.id_auto);
                        }
                    }
                    finish();
                }

                @Override
                public void onFailure(String result) {
                }
            });
        }

    }

    /**
     * Appends the local rows for shopId to myList and sets the result as the adapter's data.
     * btn_commit is shown only when at least one local row exists, so upload is offered only when
     * something awaits it. For example, two server rows plus one local row give three rows and a
     * visible button. When shopId is null, no local rows are added and btn_commit keeps its
     * current visibility.
     */
    void getLocalData(List<WorkUserTable> myList){
        if(shopId != null){
            //获取本地缓存
            List<WorkUserTable> list = WorkUserOprator.queryWorkUserTable(shopId);
            if(list != null && list.size()>0){
                myList.addAll(list);
                btn_commit.setVisibility(View.VISIBLE);
            }else {
                btn_commit.setVisibility(View.GONE);
            }
        }
        adapter.setNewData(myList);


        isViewData();
    }

    /**
     * Switches between the empty view and the shop name based on the adapter's row count. It runs
     * after every reload and every deletion.
     */
    void isViewData(){
        if(adapter.getData().size() > 0){
            ll_no_data.setVisibility(View.GONE);
            tv_shop_name.setVisibility(View.VISIBLE);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
            tv_shop_name.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches on every return to the screen, not only on the first start, so the list reflects
     * what was added or removed elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRemData();
    }

    @OnClick({R.id.tv_ok,R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Only shopId is passed to the add screen, and new rows return through the local
                // table on the next onResume.
                Intent intent = new Intent();
                intent.putExtra("shopId",shopId);
                startAty(RelationWorkUserAddActivity.class, intent);
                break;
            case R.id.btn_commit:
                postData();
                break;
        }
    }
}
