/*
 * Lets the user pick a goods category and posts the choice through EventBus before closing. The
 * choice can come from a tree fetched from the server, optionally filtered by a search keyword, or
 * from a four-column grid of saved history. The tree is browsed level by level: the left list
 * shows one level, the top strip holds one tab per chosen level, and chooseList caches each
 * level's items by tab index. Each search change reloads the tree, and a request counter drops
 * replies that are no longer the latest. Submitting saves the last tapped item into the local
 * database history.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.db.DBManager;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingLeftMoreAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingSearchAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTopSecondAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnClickListener;
import com.dratelix.rudez.npmarket.util.event.EventPollingChooseGoods;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PollingChooseGoodsActivity extends BaseActivity {

    @BindView(R.id.rc_list_top_second)
    RecyclerView rc_list_top_second;
    @BindView(R.id.rc_list_left)
    RecyclerView rc_list_left;
    @BindView(R.id.rc_history)
    RecyclerView rc_history;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.et_search)
    EditText_Clear et_search;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.v_line2)
    View v_line2;
    String name;
    String id;
    String searchKey;
    /**
     * Level items keyed by tab index. Key 0 holds the top level once a tree reply has been
     * applied.
     */
    Map<Integer, List<JSONObject>> chooseList = new HashMap<>();
    List<String> topSecondList = new ArrayList<>();
    List<JSONObject> leftList = new ArrayList<>();
    PollingTopSecondAdapter pollingTopSecondAdapter;
    PollingLeftMoreAdapter leftAdapter;
    PollingSearchAdapter pollingSearchAdapter;
    DBManager db;
    /**
     * Full JSON of the last tapped item; it is what submit writes to history.
     */
    JSONObject jObject;
    /**
     * Number of the most recent tree request. Only the reply that carries this number is applied.
     */
    int treeRequest;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_choose_good;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "");
        db = new DBManager(thisActivity);
        tv_toolbarRight.setVisibility(View.VISIBLE);
        tv_toolbarRight.setText("提交");
        topSecondList.add("请选择");
        rc_history.setLayoutManager(new GridLayoutManager(this,4));
        rc_list_left.setLayoutManager(new LinearLayoutManager(this));
        rc_list_top_second.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pollingTopSecondAdapter = new PollingTopSecondAdapter(R.layout.item_dialog_top_second, this);
        leftAdapter = new PollingLeftMoreAdapter(R.layout.item_dialog_left_more, this, 0);

        leftAdapter.setOnClickItemListener((jsonObject, postion) -> {
            name = jsonObject.getString("name").toString();
            id = jsonObject.getString("id").toString();
            jObject = jsonObject;
            // After the loop, index equals the strip size, which is where the appended placeholder
            // lands. Example: with the strip [请选择], tapping A with children gives [A, 请选择] and
            // caches A's children under key 1.
            int index = 0;
            boolean replaced = false;
            for (String s : topSecondList) {
                if (s.equals("请选择")) {
                    topSecondList.set(index, name);
                    replaced = true;
                }
                index++;
            }
            // After a leaf the last tab belongs to the list still shown, so a new pick replaces it.
            if (!replaced) {
                topSecondList.set(topSecondList.size() - 1, name);
            }
            pollingTopSecondAdapter.setNewData(topSecondList);
            if (jsonObject.getJSONArray("children") != null && jsonObject.getJSONArray("children").size() > 0) {
                List<JSONObject> item = JSONArray.parseArray(jsonObject.getJSONArray("children").toJSONString(), JSONObject.class);
                topSecondList.add("请选择");
                chooseList.put(index, item);
                leftAdapter.setNewData(item);
            }
        });

        // Tab 0 returns to the top level and clears every cached level.
        pollingTopSecondAdapter.setOnClickListener(postion -> {
            if (postion == 0) {
                topSecondList.remove("请选择");
                topSecondList.clear();
                topSecondList.add("请选择");
                pollingTopSecondAdapter.notifyDataSetChanged();
                leftAdapter.setNewData(leftList);
                chooseList.clear();
            } else {
                // Example: with the strip [A, B, 请选择], tapping tab 1 removes tabs 2 and then 1,
                // leaving [A]. The placeholder is then added back and chooseList.get(1), A's
                // children, is shown again.
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < topSecondList.size(); i++) {
                    if (i >= postion) {
                        strings.add(topSecondList.get(i));
                    }
                }
                for (int i = strings.size() - 1; i >= 0; i--) {
                    if (i <= topSecondList.size()) {
                        topSecondList.remove(postion + i);
                    }
                }
                topSecondList.add("请选择");
                pollingTopSecondAdapter.notifyDataSetChanged();
                leftAdapter.setNewData(chooseList.get(postion));
            }
        });
        rc_list_left.setAdapter(leftAdapter);
        rc_list_top_second.setAdapter(pollingTopSecondAdapter);
        pollingTopSecondAdapter.setNewData(topSecondList);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKey = s.toString().trim();
                // Every change starts another tree load. Clearing the box loads the whole tree.
                getGoodsTree();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A keyboard send reloads only on key release, or on an action that has no key event. The
        // press is still reported as handled, so it is not passed on.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // a soft keyboard action comes without a key event
                int action = event != null ? event.getAction() : KeyEvent.ACTION_UP;
                switch (action) {
                    case KeyEvent.ACTION_UP:
                        searchKey = v.getText().toString().trim();
                        getGoodsTree();
                        break;
                }
                handled = true;
            }
            return handled;
        });
        getGoodsTree();
        pollingSearchAdapter = new PollingSearchAdapter(R.layout.search_gridview_item_polling, thisActivity);
        pollingSearchAdapter.setOnClickItemListener(new OnClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The history list is queried again and read at the tapped position, so this
                // depends on the database returning the same order that was loaded when the screen
                // opened. The saved entry is posted directly, without going through the tree.
                List<String> historyList = db.queryPollingHistoryList();
                JSONObject jsonObject = JSONObject.parseObject(historyList.get(postion));
                EventBus.getDefault().post(new EventPollingChooseGoods(jsonObject.getString("id"),jsonObject.getString("name")));
                finish();
            }
        });
        rc_history.setAdapter(pollingSearchAdapter);
        // Each stored history string is parsed into a JSONObject before being handed to the grid.
        List<String> historyList = db.queryPollingHistoryList();
        List<JSONObject> newData = new ArrayList<>();
        for(String json:historyList){
            newData.add(JSONObject.parseObject(json));
        }
        pollingSearchAdapter.setNewData(newData);
    }

    @OnClick({R.id.tv_toolbarRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarRight:
                // nothing to remember when no goods were chosen
                if (jObject != null) {
                    db.addPollingHistory(jObject.toJSONString());
                }
                // Posted even when nothing was tapped, in which case id and name are null.
                EventBus.getDefault().post(new EventPollingChooseGoods(id, name));

                finish();
                break;
        }
    }

    void getGoodsTree() {
        Map<String, Object> map = new HashMap<>();
        if (!MiscUtil.empty(searchKey)) map.put("keyword", searchKey);
        // Example: typing "a" and then "ab" issues requests 1 and 2. If reply 1 arrives after
        // reply 2, treeRequest is already 2, so reply 1 is discarded.
        final int request = ++treeRequest;
        HttpUtilNew.basic_goods_tree(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (request != treeRequest) {
                    return;
                }
                // An empty reply shows an empty top level.
                if (MiscUtil.empty(result)) {
                    leftList = new ArrayList<>();
                } else {
                    leftList = JSONArray.parseArray(result, JSONObject.class);
                }
                leftAdapter.setNewData(leftList);
                // The top level is also cached under key 0, next to the deeper levels.
                chooseList.put(0,leftList);
            }

            // A failed load leaves the current list as it was.
            @Override
            public void onFailure(String error) {
            }
        });
    }
}
