/*
 * Collects a search keyword and hands it back to the caller as the "keyWord" result extra, then
 * finishes. A keyword can come from the keyboard action, the search button or a tap on a history
 * entry. Typed keywords are stored through DBManager, and the history grid is reloaded from it in
 * every onResume.
 */
package com.sytador.monitor.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.SearchHistoryAdapter;
import com.sytador.monitor.db.DBManager;
import com.sytador.monitor.utils.StatusBarUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.widget.xlist.EditTextClear;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener{

    View v_top;
    ImageView btnTopBack;
    EditTextClear etSearch;
    ImageView iv_delete;
    TextView tv_search;
    MyGridView gridView;
    DBManager db;
    SearchHistoryAdapter historyAdapter;
    List<String> lists = new ArrayList<>();
    /**
     * Holds the last keyword read from the field. If the search button is pressed with an empty
     * field, this value is returned, which is "" unless an earlier keyboard action set it.
     */
    String criterion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchs);
        v_top = findViewById(R.id.v_top);
        // Sizes the top spacer view to the status bar height.
        com.sytador.monitor.utils.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));
        btnTopBack = (ImageView) findViewById(R.id.btnTopBack);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_search = (TextView) findViewById(R.id.tv_search);
        etSearch = (EditTextClear) findViewById(R.id.et_search);
        gridView = (MyGridView) findViewById(R.id.gridView);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                 // Accepts either the IME send action or an Enter key event.
                 if (actionId == EditorInfo.IME_ACTION_SEND
                         || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                     // IME actions come without a key event; treat them like a key release
                     switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                         case KeyEvent.ACTION_UP:
                             criterion = v.getText().toString().trim();
                             // Blank input is neither stored nor submitted, so the screen stays
                             // open.
                             if (!TextUtils.isEmpty(criterion)) {
                                 db.addHistory(criterion);   //历史记录的插入
                                 goSearch(criterion);
                             }
                             break;
                     }
                    handled = true;
                 }

                return handled;
            }
        });

        // The adapter starts with an empty list; init fills it once onResume runs.
        historyAdapter = new SearchHistoryAdapter(activity, lists);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() { //设置item点击事件
            @Override
            public void onItemClick(int position, View view) {
                // Choosing a history entry submits it without adding it to the history again.
                String criterion = historyAdapter.getData().get(position);
                goSearch(criterion);
            }
        });
        gridView.setAdapter(historyAdapter);

        btnTopBack.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // The database is opened here, before onResume calls init, which queries it.
        db = new DBManager(activity);
    }

    private void init() {
        //☆☆获取历史记录
        lists = db.queryHistoryList();
        historyAdapter.setData(lists);
    }

    public void goSearch(String criterion) {
        Intent intent = new Intent();
        intent.putExtra("keyWord", criterion);
        // MonitorActivity reads this extra under request code 100 and reloads from page 1.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTopBack:
                // Finishing without setResult gives the caller a null Intent, so MonitorActivity
                // keeps its current list.
                finish();
                break;
            case R.id.iv_delete:
                // Deletes all stored entries, then init reloads the grid so it shows the empty
                // history.
                db.deleHistory();    //删除所有历史记录
                init();
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    goSearch(criterion);
                } else {
                    criterion = etSearch.getText().toString().trim();
                    db.addHistory(criterion);   //插入点击又能搜索的记录
                    goSearch(criterion);
                }
                break;
        }
    }
}
