/*
 * Shows the staff contacts in three modes picked by the tabs: all contacts, only contacts whose
 * duty is "在岗", and a department tree. Data is read first from RxCache under the keys "contact"
 * and "dept". On a cache miss the presenter is asked, and its callbacks onContractsGet and
 * onDeptGets cache the JSON and render it. The type field decides which list setList, showError
 * and the pull-to-refresh handler use. contactList holds the last fetched contacts and
 * contactLists the subset on screen. The side bar, the search box and scrolling all act on one
 * RecyclerView, and its adapter is replaced on every render.
 */
package com.dratelix.rudez.npmarket.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ContactsAdapter;
import com.dratelix.rudez.npmarket.adapter.DeptAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.mvp.contract.ContactsContract;
import com.dratelix.rudez.npmarket.mvp.model.ContactModel;
import com.dratelix.rudez.npmarket.mvp.model.DepObj;
import com.dratelix.rudez.npmarket.mvp.presenter.ContactsPresenter;
import com.dratelix.rudez.npmarket.ui.contacts.ContactsActivity;
import com.dratelix.rudez.npmarket.ui.contacts.ContratsDetailsActivity;
import com.dratelix.rudez.npmarket.ui.contacts.PinnedHeaderDecoration;
import com.dratelix.rudez.npmarket.util.ListUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;
import com.dratelix.rudez.npmarket.widgit.VerticalSwipeRefreshLayout;
import com.dratelix.rudez.npmarket.widgit.wavesidebar.WaveSideBarView;
import com.lei.lib.java.rxcache.RxCache;
import com.lei.lib.java.rxcache.entity.CacheResponse;
import com.lei.lib.java.rxcache.util.RxUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends RxFragment<ContactsPresenter> implements ContactsContract.View {
    @BindView(R.id.et_search)
    EditText_Clear et_search;
    ContactsAdapter contactsAdapter;
    PinnedHeaderDecoration pinnedDecoration;
    @BindView(R.id.bar_side)
    WaveSideBarView bar_side;
    /**
     * Last contacts from the presenter or the cache, including keyword search results. It can
     * become null when a callback delivers null, so setList and the side-bar listener check for
     * that.
     */
    List<ContactModel> contactList = new ArrayList<>();
    @BindView(R.id.rv_contacts)
    RecyclerView rv_contacts;
    /**
     * depId and keyWord are the filters passed to getContacts. The refresh, tab, empty-search and
     * cache-miss paths reset both to "" before fetching. Only the search action sets keyWord, to
     * the trimmed input.
     */
    String depId = "";
    String keyWord = "";
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.v_all)
    View v_all;
    @BindView(R.id.tv_onLine)
    TextView tv_onLine;
    @BindView(R.id.v_onLine)
    View v_onLine;
    @BindView(R.id.tv_dep)
    TextView tv_dep;
    @BindView(R.id.v_dep)
    View v_dep;
    @BindView(R.id.v_top)
    View v_top;
    /**
     * Badge that setList fills with the count of on-duty contacts in type 1 and hides when that
     * count is zero or the mode is type 0.
     */
    @BindView(R.id.tv_red)
    TextView tv_red;
    //    0表示全部联系人列表
    int type = 0;
    //    部门列表
    DeptAdapter deptAdapter;
    /**
     * deps is parsed fresh on every initDept call. dataList keeps its identity across calls and
     * holds only the top-level departments that pass the name filter.
     */
    List<DepObj> deps;
    List<MultiItemEntity> dataList;
    /**
     * The list last handed to the adapter. In types 0 and 2 it is the same object as contactList,
     * and in type 1 it is a new filtered list. It also serves as the first place a side-bar letter
     * is looked up.
     */
    List<ContactModel> contactLists = new ArrayList<>();
    @BindView(R.id.reFresh_layout)
    VerticalSwipeRefreshLayout reFresh_layout;
    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Passes the status-bar height to the v_top spacer, then makes the status bar translucent.
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top,
                StatusBarUtil.getStatusBarHeight(activity));
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(activity);
        // A cache hit renders straight away with no network call; a miss starts a fetch (see
        // getCache).
        getCache("contact");
        setSide_Search();
        reFresh_layout.setColorSchemeResources(R.color.colorAccent,R.color.colorAccent );//刷新时圆圈颜色变化



        // Pull-to-refresh drops both filters and refetches for the current tab. Types 0 and 1 both
        // fetch all contacts because the on-duty filter is applied locally in setList. The spinner
        // is stopped again in onContractsGet, onDeptGets or showError.
        reFresh_layout.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                depId="";
                keyWord="";
             if(type==0){
                 mPresenter.getContacts(depId, keyWord);
             } else if(type==1){
                 mPresenter.getContacts(depId, keyWord);
             }else if(type==2){
                 mPresenter.getDepartments();
             }

            }
        });
    }


    @Override
    protected void onLazyLoad() {
        // Each lazy load clears the filters and re-reads the "contact" cache, so a cached list is
        // shown again without a network call.
        depId = "";
        keyWord = "";

        //        加载本地缓存
        getCache("contact");
    }

//    刷新列表


    void setList() {
        // A fresh adapter and decoration are built before the data is set, so each render drops
        // the previous adapter and its click and scroll wiring.
        initRv();
        // With a null list the new adapter stays empty; only the badge is hidden and the loading
        // dialog closed.
        if (contactList == null) {
            tv_red.setVisibility(View.GONE);
            LoadingDialogUtil.closeLoadingDialog();
            return;
        }
        if (type == 0) {
            contactLists = contactList;
            tv_red.setVisibility(View.GONE);
        } else if (type == 1) {
            // Keeps contacts whose duty equals "在岗" and skips a null duty. For example, duties
            // "在岗", null and "在岗" give a list of two, and the badge reads "2".
            contactLists = new ArrayList<>();
            for (int i = 0; i < contactList.size(); i++) {
                if (contactList.get(i).duty != null && contactList.get(i).duty.equals("在岗")) {
                    contactLists.add(contactList.get(i));
                }

            }

            tv_red.setText(contactLists.size() + "");
            if (contactLists.size() == 0) {
                tv_red.setVisibility(View.GONE);
            } else {
                tv_red.setVisibility(View.VISIBLE);
            }
        } else {
            contactLists = contactList;
        }
        // The same list is given to setDataList and setNewData, and the scroll listener and the
        // letter lookup later read it back through getData().
        contactsAdapter.setDataList(contactLists);
        contactsAdapter.setNewData(contactLists);
        setRvEmpty(rv_contacts, contactsAdapter, 233);
        LoadingDialogUtil.closeLoadingDialog();
    }

    void setSide_Search() {


        // Taps are checked in this order: an entry containing the character with code 29677 shows
        // only on-duty contacts and jumps to the top. An entry containing "全" restores the full
        // list. Any other letter scrolls to the first contact whose key matches it. Nothing
        // happens before contactList is set.
        bar_side.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                if (contactList != null) {
                    if (letter.indexOf(29677) > -1) {
//                    在岗
                        contactLists = new ArrayList<>();
                        for (int i = 0; i < contactList.size(); i++) {
                            if (contactList.get(i).duty != null && contactList.get(i).duty.equals("在岗")) {
                                contactLists.add(contactList.get(i));
                            }

                        }
                        contactsAdapter.setDataList(contactLists);
                        contactsAdapter.setNewData(contactLists);
                        LinearLayoutManager mLayoutManage = (LinearLayoutManager) rv_contacts.getLayoutManager();
                        mLayoutManage.scrollToPositionWithOffset(0, 0);
                        return;
                    } else if (letter.indexOf("全") > -1) {
                        //                    全部
                        contactLists = new ArrayList<>();
                        contactsAdapter.setDataList(contactList);
                        contactsAdapter.setNewData(contactList);
                        LinearLayoutManager mLayoutManage = (LinearLayoutManager) rv_contacts.getLayoutManager();
                        mLayoutManage.scrollToPositionWithOffset(1, 0);
                        return;
                    }

                    // A letter is looked up in the filtered list first, then in the list the adapter shows. The
                    // first item whose key equals the letter is scrolled to the top; no match
                    // leaves the scroll unchanged.
                    if (contactLists.size() > 0) {
                        for (int i = 0; i < contactLists.size(); i++) {
                            if (contactLists.get(i).getKey().equals(letter)) {
                                LinearLayoutManager mLayoutManage = (LinearLayoutManager) rv_contacts.getLayoutManager();
                                mLayoutManage.scrollToPositionWithOffset(i, 0);
                                return;
                            }

                        }
                    }

                    for (int i = 0; i < contactsAdapter.getData().size(); i++) {
                        if (contactsAdapter.getData().get(i).getKey().equals(letter)) {
                            LinearLayoutManager mLayoutManage = (LinearLayoutManager) rv_contacts.getLayoutManager();
                            mLayoutManage.scrollToPositionWithOffset(i, 0);
                            return;
                        }

                    }
                }
            }
        });
// 编辑框的搜索监听。
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Searches on the IME send action or on Enter. A hardware Enter arrives twice: the
            // key-down is consumed without searching, and the key-up searches. depId is kept, and
            // the result arrives in onContractsGet.
            boolean done = false;
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 软键盘动作没有按键事件时直接搜索
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP:

                        keyWord = v.getText().toString().trim();
                        LoadingDialogUtil.creatDefault(activity).show();
                        mPresenter.getContacts(depId, keyWord);
                        done = true;
                        break;
                    default:
                        done = true;
                        break;
                }

            }
            return done;
        });

        //        输入框监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clearing the box (text that MiscUtil.empty reports as empty) reloads the
                // unfiltered list. Typed text waits for the send action.
                if (MiscUtil.empty(s.toString())) {
                    LoadingDialogUtil.creatDefault(activity).show();
                    keyWord = "";
                    mPresenter.getContacts(depId, keyWord);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    void initRv() {
        // The old decoration is removed first because RecyclerView keeps every added decoration,
        // and repeated setList calls would otherwise stack pinned headers.
        rv_contacts.setLayoutManager(new LinearLayoutManager(activity));
        if (pinnedDecoration != null) {
            rv_contacts.removeItemDecoration(pinnedDecoration);
        }
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // The creator returns true for every position of the registered type 1.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {

                return true;
            }
        });

        rv_contacts.addItemDecoration(decoration);
        pinnedDecoration = decoration;
        contactsAdapter = new ContactsAdapter(R.layout.item_contact, activity);
        rv_contacts.setAdapter(contactsAdapter);
        contactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, ContratsDetailsActivity.class);
                intent.putExtra("staffId", contactsAdapter.getItem(position).staffId);
                startActivity(intent);

            }
        });
        // On every scroll the key of the first visible contact is passed to the side bar, so its
        // highlighted letter follows the list. Position -1 (nothing visible) or a null key leaves
        // the bar as it is.
        rv_contacts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!ListUtil.isEmpty(contactsAdapter.getData())) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    int topPOsition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (topPOsition >= 0) {
                        String po = contactsAdapter.getItem(topPOsition).getKey();
//                    刷新字母索引
                        if (po != null) {
                            bar_side.setCurPosition(po);
                        }

                    }
                }

            }
        });
    }


    @Override
    public void showError(String msg) {
        // reFresh_layout is null once the binding has been unbound, so a late callback skips the
        // spinner. Types 0 and 1 share the contacts adapter for the empty view, and type 2 uses
        // the department adapter.
        if(reFresh_layout!=null){
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
        if (type == 0) {
            setRvEmpty(rv_contacts, contactsAdapter, 233);
        } else if (type == 1) {
            setRvEmpty(rv_contacts, contactsAdapter, 233);
        } else {
            setRvEmpty(rv_contacts, deptAdapter, 233);
        }
    }

    @Override
    public void onDeptGets(String depts) {
      // The null check covers a response that arrives after unbind.
      if(reFresh_layout!=null){
            reFresh_layout.setRefreshing(false);
        }

        // A null or empty payload is neither cached nor rendered. The raw string is cached only
        // after it parses, and any parse exception is logged here.
        if (!TextUtils.isEmpty(depts)) {
            //            初始化部门树
            try {
                initDept(depts);
                //            缓存数据
                writeCache("dept", depts);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        LoadingDialogUtil.closeLoadingDialog();
    }
//    初始化部门树

    void initDept(String result) {
        // Throws on malformed JSON. onDeptGets catches that, while on the getCache path the error
        // goes to the subscriber's error consumer.
        deps = new Gson().fromJson(result, new TypeToken<List<DepObj>>() {
        }.getType());
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // Cleared rather than replaced, so repeated loads never duplicate departments.
        dataList.clear();

        // Departments named with any of the four listed names are dropped together with their
        // children. Every kept department needs a non-null deptName and children, or this loop
        // throws.
        for (DepObj obj : deps) {
//            过滤
            if (obj.deptName.equals("肉类部") || obj.deptName.equals("结算中心") || obj.deptName.equals("财务部")|| obj.deptName.equals("粮油部")) {
                continue;
            }
            // Because deps was just parsed, each child is added as a sub-item exactly once, even
            // when initDept runs again for cache and network data.
            for (DepObj.DepObj1 dept1 : obj.children) {
                obj.addSubItem(dept1);
            }
            dataList.add(obj);
        }
        initDeptRv();
        LoadingDialogUtil.closeLoadingDialog();
    }

    void initDeptRv() {
        // Swaps the RecyclerView to a DeptAdapter over dataList. A tapped department opens
        // ContactsActivity with only its id under "deptId"; deptName is not passed on.
        rv_contacts.setLayoutManager(new LinearLayoutManager(activity));
        deptAdapter = new DeptAdapter(dataList);
        rv_contacts.setAdapter(deptAdapter);
        setRvEmpty(rv_contacts, deptAdapter, 233);
        deptAdapter.setOnDeptClickLintener(new DeptAdapter.OnDeptClickLintener() {
            @Override
            public void onDeptClick(String deptId, String deptName) {
                Intent intent = new Intent(activity, ContactsActivity.class);
                intent.putExtra("deptId", deptId);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onContractsGet(List<ContactModel> contactModels) {
        LoadingDialogUtil.closeLoadingDialog();
       if(reFresh_layout!=null){
           reFresh_layout.setRefreshing(false);
       }
        // Search results land here as well, but only a result without a keyword is cached under
        // "contact". An empty or null result is not cached, so the older entry
        // stays. setList then sets the badge again for the current type.
        contactList = contactModels;
        // tv_red is null after unbind. A late result then still replaces contactList but skips
        // caching and the badge. Any exception setList throws on unbound views is swallowed below.
        if(tv_red!=null){
            if(contactModels!=null && contactList.size()>0){
//            联系人列表缓存
                if (TextUtils.isEmpty(keyWord)) {
                    writeCache("contact",new Gson().toJson(contactList));
                }
                tv_red.setVisibility(View.VISIBLE);
            }else {
                tv_red.setVisibility(View.GONE);
            }
        }

        try {
            setList();
        }catch (Exception e){

        }
    }

    @OnClick({R.id.tv_all, R.id.tv_onLine, R.id.tv_dep})
    public void onClick(View v) {
        // Each tab recolours the three labels and underlines, then loads data. tv_all re-renders
        // contactList without a network call, tv_onLine refetches all contacts and filters them in
        // setList, and tv_dep reads the "dept" cache and fetches only on a miss.
        switch (v.getId()) {
            case R.id.tv_all:
                type = 0;
                // The dialog is only shown while the host activity is not finishing; setList or
                // the presenter callbacks close it.
                if (!activity.isFinishing()) {
                    LoadingDialogUtil.creatDefault(activity).show();
                }

                MiscUtil.setTextColer(tv_all, getContext(), R.color.color_23C993);
                MiscUtil.setTextColer(tv_dep, getContext(), R.color.gray_888888);
                MiscUtil.setTextColer(tv_onLine, getContext(), R.color.gray_888888);
                MiscUtil.setViewColer(v_all, getContext(), R.color.color_23C993);
                MiscUtil.setViewColer(v_dep, getContext(), R.color.white);
                MiscUtil.setViewColer(v_onLine, getContext(), R.color.white);
                bar_side.setVisibility(View.VISIBLE);
                // Reuses whatever contactList holds, so after a keyword search the tv_all tab
                // shows that search result, not the full list.
                setList();
                break;
            case R.id.tv_onLine:
                if (!activity.isFinishing()) {
                    LoadingDialogUtil.creatDefault(activity).show();
                }

                MiscUtil.setTextColer(tv_all, getContext(), R.color.gray_888888);
                MiscUtil.setTextColer(tv_dep, getContext(), R.color.gray_888888);
                MiscUtil.setTextColer(tv_onLine, getContext(), R.color.color_23C993);
                MiscUtil.setViewColer(v_all, getContext(), R.color.white);
                MiscUtil.setViewColer(v_dep, getContext(), R.color.white);
                MiscUtil.setViewColer(v_onLine, getContext(), R.color.color_23C993);
                bar_side.setVisibility(View.VISIBLE);
                type = 1;
                depId="";
                keyWord="";
                // type was set to 1 above, so setList in onContractsGet applies the on-duty filter
                // to this result.
                mPresenter.getContacts(depId, keyWord);

                break;
            case R.id.tv_dep:
                if (!activity.isFinishing()) {
                    LoadingDialogUtil.creatDefault(activity).show();
                }

                MiscUtil.setTextColer(tv_all, getContext(), R.color.gray_888888);
                MiscUtil.setTextColer(tv_dep, getContext(), R.color.color_23C993);
                MiscUtil.setViewColer(v_all, getContext(), R.color.white);
                MiscUtil.setViewColer(v_onLine, getContext(), R.color.white);
                MiscUtil.setViewColer(v_dep, getContext(), R.color.color_23C993);
                MiscUtil.setTextColer(tv_onLine, getContext(), R.color.gray_888888);
                type = 2;
                bar_side.setVisibility(View.GONE);
                // Departments come from the cache if present; the presenter is asked only on a
                // miss.
                getCache("dept");

                break;
        }
    }


    void writeCache(String name, String json) {
        // The write is composed with RxUtil.io_main and nothing waits for it. Success is logged
        // and failures are only printed.
        RxCache.getInstance().put(name, json, 604800000L).compose(RxUtil.io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    LogUtil.i("cache successful!");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    //    获取缓存数据
    void getCache(String name) {
        // A hit is parsed and rendered directly. A miss shows the loading dialog and asks the
        // presenter, whose callback then writes the cache. Any name other than "contact" is
        // handled as departments.
        RxCache.getInstance().get(name, false, String.class).compose(RxUtil.io_main()).subscribe(new Consumer<CacheResponse<String>>() {
            @Override
            public void accept(CacheResponse<String> stringCacheResponse) throws Exception {
                if (stringCacheResponse.getData() != null) {
//                    取缓存
                    if (name.equals("contact")) {
                        // A cached list replaces contactList before setList, so the tabs and side
                        // bar work on it until a refresh or tab fetch brings new data.
                        contactList = new Gson().fromJson(stringCacheResponse.getData(), new TypeToken<List<ContactModel>>() {
                        }.getType());
                        setList();
                    } else {
                        initDept(stringCacheResponse.getData());
                    }
                } else {
                    LoadingDialogUtil.creatDefault(activity).show();
                    if (name.equals("contact")) {
                        depId = "";
                        keyWord = "";
                        mPresenter.getContacts(depId, keyWord);
                    } else {
                        mPresenter.getDepartments();
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

}
