/*
 * Lets the user pick one device, stall or scene record: a three-entry top grid chooses the kind,
 * the left list walks down an area tree, and the main list shows records for the chosen area or
 * for a search key. getArea loads the root tree once. Each area tap records areaId, extends the
 * breadcrumb row in topSecondList, caches the child level in chooseList and reloads the main list
 * through getDevice, getStall or getScene_point_list according to type. A main-list tap posts an
 * EventPollingChoose with the record's id, label and referTypeCode over EventBus and closes the
 * screen.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingLeftMoreAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTopAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTopSecondAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventPollingChoose;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PollingChooseObjectActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_search)
    EditText_Clear et_search;

    /**
     * leftAdapter shows the current area level. The other three hold one kind of result each, and
     * only the one matching type is attached to rc_list at a time.
     */
    PollingLeftMoreAdapter leftAdapter;
    PollingLeftMoreAdapter deviceAdapter;
    PollingLeftMoreAdapter stallAdapter;
    PollingLeftMoreAdapter sceneAdapter;

    /**
     * pollingTopAdapter is the grid of kinds, and pollingTopSecondAdapter shows the breadcrumb row
     * backed by topSecondList.
     */
    PollingTopAdapter pollingTopAdapter;
    PollingTopSecondAdapter pollingTopSecondAdapter;

    @BindView(R.id.rc_list_left)
    RecyclerView rc_list_left;
    @BindView(R.id.rc_list_top)
    RecyclerView rc_list_top;
    @BindView(R.id.rc_list_top_second)
    RecyclerView rc_list_top_second;
    @BindView(R.id.rc_list)
    RecyclerView rc_list;

    /**
     * Maps a breadcrumb index to the area list shown at that depth: key 0 is the root tree and key
     * k holds the children of the area at breadcrumb k-1. Example: after choosing A and then B,
     * keys 0, 1 and 2 hold the root, A's children and B's children.
     */
    Map<Integer,List<JSONObject>> chooseList=new HashMap<>();

    List<JSONObject> topList=new ArrayList<>();
    /**
     * Ends with the placeholder label while a deeper level can still be chosen. A leaf choice
     * fills that slot and adds no new placeholder, so the row then ends with the leaf's name.
     */
    List<String> topSecondList=new ArrayList<>();
    /**
     * Root area tree from getArea; it is restored when the kind changes or the first breadcrumb is
     * tapped.
     */
    List<JSONObject> leftList=new ArrayList<>();
    /**
     * areaId is sent to the list endpoints whenever searchKey is empty and is reset to "" on a
     * kind change. areaName is only used as a breadcrumb label.
     */
    String areaId;String areaName;
    String id;String name;
    /**
     * When non-empty, this replaces areaId in every list request, including requests made by area
     * taps.
     */
    String searchKey;
    /**
     * The id of the selected top entry, returned in the result event; the kind-change handler sets
     * it together with type.
     */
    String referTypeCode="asset";
    /**
     * Index of the selected top entry; it picks both the adapter on rc_list and the endpoint
     * called.
     */
    int type=0;//0设备 1摊位 2场所
    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_choose_object;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "");

        // Entry order must match the type values 0, 1 and 2 used by the switches below, because a
        // tapped position becomes type and the entry's id becomes referTypeCode.
        String top="[{\"id\":\"asset\",\"name\":\"资产\"},{\"id\":\"gear\",\"name\":\"档位\"},{\"id\":\"point\",\"name\":\"现场点\"}]";
        topList.addAll(JSONArray.parseArray(top,JSONObject.class));
        // A row holding only the placeholder means no area is chosen yet.
        topSecondList.add("请选择");


        rc_list_left.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        // Three spans for three entries keep all kinds on one row.
        rc_list_top.setLayoutManager(new GridLayoutManager(this,3));
        rc_list_top_second.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        pollingTopAdapter=new PollingTopAdapter(R.layout.item_dialog_top,this);
        pollingTopSecondAdapter=new PollingTopSecondAdapter(R.layout.item_dialog_top_second,this);
        leftAdapter=new PollingLeftMoreAdapter(R.layout.item_dialog_left_more,this,0);
        deviceAdapter=new PollingLeftMoreAdapter(R.layout.item_dialog_left_more,this,1);
        stallAdapter=new PollingLeftMoreAdapter(R.layout.item_dialog_left_more,this,2);
        sceneAdapter=new PollingLeftMoreAdapter(R.layout.item_dialog_left_more,this,3);

        // A tapped area becomes the selection: its name fills the placeholder slot, or overwrites
        // the last breadcrumb when no placeholder is open. If the area has children, a fresh
        // placeholder is appended and the children become the left list.
        leftAdapter.setOnClickItemListener((jsonObject,postion)->{
            areaName=jsonObject.getString("name").toString();
            areaId=jsonObject.getString("id").toString();

            // key under which the children list is stored in chooseList
            int i=0;
            // Trace: with [A, placeholder] and a tap on B, the loop writes B at index 1 and leaves
            // i at 2, the list size. With [A, C] after leaf C, the else branch overwrites C and i
            // is again the size, 2.
            if(topSecondList.contains("请选择")){
                for(String str : topSecondList) {
                    if(str.equals("请选择"))
                        topSecondList.set(i,areaName);
                    i++;
                }
            }else {
                topSecondList.set(topSecondList.size()-1,areaName);
                i=topSecondList.size();
            }

            pollingTopSecondAdapter.setNewData(topSecondList);
            // Storing the children at key i lets a later tap on breadcrumb i bring back this
            // level. A leaf adds nothing, so the next tap on the same level takes the overwrite
            // branch.
            if(jsonObject.getJSONArray("children")!=null&&jsonObject.getJSONArray("children").size()>0) {
                List<JSONObject> jsonLists=JSONArray.parseArray(jsonObject.getJSONArray("children").toJSONString(),JSONObject.class);
                topSecondList.add("请选择");
                chooseList.put(i,jsonLists);

                leftAdapter.setNewData(jsonLists);
            }

            // The main list reloads at once for the new area; if searchKey is still non-empty, the
            // request uses the keyword instead of areaId.
            switch (type) {
                case 0:
                    getDevice();
                    break;
                case 1:
                    getStall();
                    break;
                case 2:
                    getScene_point_list();
                    break;
            }

        });

        // Each kind reads its label from its own field: name for devices, stallName for stalls and
        // sceneName for scenes. The id and the current referTypeCode are posted, then the screen
        // closes.
        deviceAdapter.setOnClickItemListener((jsonObject,postion)->{
            name=jsonObject.getString("name").toString();
            id=jsonObject.getString("id");

            EventBus.getDefault().post(new EventPollingChoose(id,name,referTypeCode));
            finish();
        });

        stallAdapter.setOnClickItemListener((jsonObject,postion)->{
            name=jsonObject.getString("stallName").toString();
            id=jsonObject.getString("id");

            EventBus.getDefault().post(new EventPollingChoose(id,name,referTypeCode));
            finish();
        });

        sceneAdapter.setOnClickItemListener((jsonObject,postion)->{
            name=jsonObject.getString("sceneName").toString();
            id=jsonObject.getString("id");

            EventBus.getDefault().post(new EventPollingChoose(id,name,referTypeCode));
            finish();
        });

        // Re-tapping the current kind does nothing. A new kind clears the three result lists,
        // areaId and the breadcrumbs, restores the root tree and swaps rc_list to the adapter for
        // that position.
        pollingTopAdapter.setOnClickItemListener((jsonObject,postion)->{
            if(type!=postion) {
                tv_name.setVisibility(View.GONE);
                areaId="";
                referTypeCode=jsonObject.getString("id");

                deviceAdapter.getData().clear();
                sceneAdapter.getData().clear();
                stallAdapter.getData().clear();
                pollingTopSecondAdapter.getData().clear();
                pollingTopSecondAdapter.notifyDataSetChanged();
                topSecondList=new ArrayList<>();
                topSecondList.add("请选择");
                pollingTopSecondAdapter.setNewData(topSecondList);
                leftAdapter.setNewData(leftList);
                switch (postion) {
                    case 0:
                        rc_list.setAdapter(deviceAdapter);
                        break;
                    case 1:
                        rc_list.setAdapter(stallAdapter);
                        break;
                    case 2:
                        rc_list.setAdapter(sceneAdapter);
                        break;
                }

                // type changes only after the adapter swap. chooseList is rebuilt with only the
                // root at key 0, so breadcrumb taps cannot reach levels cached under the previous
                // kind.
                type=postion;
                chooseList.clear();
                chooseList=new HashMap<>();
                chooseList.put(0,leftList);
            }
        });

        // Tapping the first breadcrumb goes back to the root: the row shrinks to the placeholder,
        // the left list shows the root tree, and cached levels and results are dropped.
        pollingTopSecondAdapter.setOnClickListener( postion-> {
            if(postion==0){
                topSecondList.remove("请选择");
                topSecondList.clear();
                topSecondList.add("请选择");
                pollingTopSecondAdapter.notifyDataSetChanged();
                leftAdapter.setNewData(leftList);

                chooseList.clear();
                deviceAdapter.getData().clear();
                sceneAdapter.getData().clear();
                sceneAdapter.getData().clear();

                tv_name.setVisibility(View.GONE);
                deviceAdapter.setNewData(null);
                stallAdapter.setNewData(null);
                sceneAdapter.setNewData(null);
            }else{
                // Any other position p cuts the row to its first p entries, appends the
                // placeholder and shows chooseList.get(p), the level on which entry p was picked.
                // Example: [A, B, placeholder] with p = 1 collects [B, placeholder], removes index
                // 2 and then index 1, leaves [A], appends the placeholder and shows A's children.
                List<String> strings=new ArrayList<>();
                for (int i=0;i<topSecondList.size();i++){
                    if(i>=postion){
                        strings.add(topSecondList.get(i));
                    }
                }
                // Removal goes by index, working from the end backwards.
                for(int i=strings.size()-1;i>=0;i--){
                    // Going from the end keeps index p+i on the entry collected at i, since
                    // removing a later index never shifts earlier ones.
                    if(i<=topSecondList.size()){
                        topSecondList.remove(postion+i);
                    }
                }
                topSecondList.add("请选择");
                pollingTopSecondAdapter.notifyDataSetChanged();
                leftAdapter.setNewData(chooseList.get(postion));

            }
        });
        // rc_list starts on deviceAdapter to match the initial type 0.
        rc_list_left.setAdapter(leftAdapter);
        rc_list.setAdapter(deviceAdapter);
        rc_list_top_second.setAdapter(pollingTopSecondAdapter);
        rc_list_top.setAdapter(pollingTopAdapter);

        pollingTopAdapter.setNewData(topList);
        pollingTopSecondAdapter.setNewData(topSecondList);


        // Every non-empty edit reloads the current kind by keyword. Clearing the box sets
        // searchKey to empty without a request, so the next area tap filters by areaId again.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKey = s.toString().trim();
                if(!TextUtils.isEmpty(searchKey)) {
                    switch (type) {
                        case 0:
                            getDevice();
                            break;
                        case 1:
                            getStall();
                            break;
                        case 2:
                            getScene_point_list();
                            break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Send or Enter queries even with an empty key, which falls back to areaId. A
        // soft-keyboard action has a null event and counts as key-up. A hardware Enter is consumed
        // on key-down without a request and queries on key-up, so one press makes one request.
        et_search.setOnEditorActionListener(( v,  actionId,  event)->{
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        searchKey = v.getText().toString()
                                .trim();
                        switch (type) {
                            case 0:
                                getDevice();
                                break;
                            case 1:
                                getStall();
                                break;
                            case 2:
                                getScene_point_list();
                                break;
                        }
                        break;
                    default:
                        break;
                }
                handled = true;
            }
            return handled;
        });

        // The tree is requested only after every listener is attached, so its result lands in a
        // fully wired leftAdapter.
        getArea();
    }
    /**
     * Loads the root area tree behind a loading dialog. An empty result gives an empty root, and
     * chooseList key 0 is set only when the tree has entries.
     */
    void getArea(){
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String,Object> map=new HashMap<String,Object>();
        HttpUtilNew.area_tree(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if(MiscUtil.empty(result)){
                    leftList=new ArrayList<>();
                }else{
                    leftList=JSONArray.parseArray(result,JSONObject.class);
                }
                leftAdapter.setNewData(leftList);
                if(leftList.size()!=0) chooseList.put(0,leftList);

                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
    /**
     * Filters by keyword or by areaId, never both. The response is an object whose records array
     * becomes the device list.
     */
    void getDevice(){
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String,Object> map=new HashMap<String,Object>();
        if(!MiscUtil.empty(searchKey)){
            map.put("keyword",searchKey);
        }else {
            map.put("areaId",areaId);
        }
        HttpUtilNew.device_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                if(MiscUtil.empty(result)) return;
                List<JSONObject> objects= JSONArray.parseArray(JSONObject.parseObject(result).getJSONArray("records").toJSONString(),JSONObject.class);
                deviceAdapter.setNewData(objects);
                deviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Same flow as getDevice, with the search key sent as stallName.
     */
    void getStall(){
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String,Object> map=new HashMap<String,Object>();
        if(!MiscUtil.empty(searchKey)){
            map.put("stallName",searchKey);
        }else {
            map.put("areaId",areaId);
        }

        HttpUtilNew.stall_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if(!MiscUtil.empty(result)){
                    LoadingDialogUtil.closeLoadingDialog();

                    List<JSONObject> objects= JSONArray.parseArray(JSONObject.parseObject(result).getJSONArray("records").toJSONString(),JSONObject.class);
                    stallAdapter.setNewData(objects);
                    stallAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Same flow, with the search key sent as sceneName; setRvEmpty is then applied to rc_list with
     * sceneAdapter.
     */
    void getScene_point_list(){
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String,Object> map=new HashMap<String,Object>();
        if(!MiscUtil.empty(searchKey)){
            map.put("sceneName",searchKey);
        }else {
            map.put("areaId",areaId);
        }
        HttpUtilNew.scene_point_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if(!MiscUtil.empty(result)){
                    LoadingDialogUtil.closeLoadingDialog();

                    List<JSONObject> objects= JSONArray.parseArray(JSONObject.parseObject(result).getJSONArray("records").toJSONString(),JSONObject.class);
                    sceneAdapter.setNewData(objects);
                    sceneAdapter.notifyDataSetChanged();
                    setRvEmpty(rc_list,sceneAdapter,211);

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
