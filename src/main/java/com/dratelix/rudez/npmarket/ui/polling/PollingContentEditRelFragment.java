/*
 * Shows a list of inspection standards in template form for one inspected object and stores that
 * list in PrefsHelper under the key "polling_rel". When the key already holds data, onCreate loads
 * the list from it; otherwise it loads the list from the arguments. Every file-upload event
 * attaches a file to one item and writes the list back to the store. Inspect events whose postion
 * matches dex_postion put a new standard at the top unless one with the same name is listed. The
 * fragment registers with EventBus in onAttach, registers again in onCreateView only when it is
 * not already registered, and unregisters in onDestroyView.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyListView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingContentEditTemRelAdapter;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectItems;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectObjectList;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectStandards;
import com.dratelix.rudez.npmarket.util.EventFiles;
import com.dratelix.rudez.npmarket.util.event.EventInspect;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PollingContentEditRelFragment extends Fragment {

    MyListView xListView;
    PollingContentEditTemRelAdapter adapter;
    Activity activity;
    List<InspectStandards> cList = new ArrayList<>();
    InspectObjectList inspectObjectList;
    String shopId,objectType;
    /**
     * Defaults to 0 and is overwritten from the "dex_postion" argument; it selects which inspect
     * events this fragment accepts.
     */
    int dex_postion=0;

    @Override
    public void onAttach(Context context) {
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            dex_postion = bundle.getInt("dex_postion");
            if(!MiscUtil.empty(bundle.getString("standardList"))){
                inspectObjectList=JSONObject.parseObject(bundle.getString("standardList"),InspectObjectList.class);
                // shopId and objectType come from the parsed object and are handed to the adapter
                // in initView.
                shopId=inspectObjectList.getId();
                objectType=inspectObjectList.getObjectCategory();
                // use the cached standards when present, otherwise seed the cache
                if (MiscUtil.empty(PrefsHelper.getInstance().getJSONValue("polling_rel"))) {
                    // The key is the same for every instance, so once it holds data, later
                    // instances load the stored list instead of their own arguments.
                    cList = inspectObjectList.getInspectStandards();
                    PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(cList), "polling_rel");
                } else {
                    cList = JSONArray.parseArray(PrefsHelper.getInstance().getJSONValue("polling_rel"), InspectStandards.class);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventFiles e) {
        if(adapter!=null){
            if(adapter.getData()!=null){
                int index = 0;
                InspectStandards standardResponses = adapter.getData().get(e.postion_stand);
                List<InspectItems> itemList = standardResponses.getInspectItems();
                // Attaches the file only to the item at e.postion within the standard at
                // e.postion_stand; the four fields are updated as in the other edit fragment, with
                // fileIds comma-joined.
                for (InspectItems items : itemList) {
                    if (e.postion == index) {
                        Files files = JSONObject.parseObject(e.json, Files.class);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(files.getPath());
                        String id = files.getId();
                        if (items.getFileIds() == null) {
                            items.setFileIds(id);
                        } else {
                            items.setFileIds(items.getFileIds() + "," + id);
                        }

                        if (items.getPicIds() == null) {
                            List<String> strings = new ArrayList<>();
                            strings.add(id);
                            items.setPicIds(strings);
                        } else {
                            items.getPicIds().add(id);
                        }

                        if (items.getPicPaths() == null) {
                            items.setPicPaths(list);
                        } else {
                            items.getPicPaths().add(files.getPath());
                        }

                        if (items.getFiles() == null) {
                            List<Files> strings = new ArrayList<>();
                            strings.add(files);
                            items.setFiles(strings);
                        } else {
                            items.getFiles().add(files);
                        }
                    }
                    index++;
                }
                // Writes the whole list back after each change, so the next onCreate restores the
                // attached files from the store.
                PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(adapter.getData()), "polling_rel");
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspect e) {
        if(dex_postion==e.postion){
            InspectStandards standards= JSONObject.parseObject(e.json,InspectStandards.class);

            // Duplicates are detected by standard name, not id, and a duplicate shows a tip and
            // adds nothing.
            if(adapter.getData()!=null){
                for(InspectStandards responses:adapter.getData()){
                    if(responses.getStandardName().equals(standards.getStandardName())){
                        MiscUtil.tip(activity,"标准已存在");
                        return;
                    }
                }
            }
            // The parsed template standard is stored unchanged, because this list holds
            // InspectStandards directly.
            adapter.getData().add(0,standards);
            PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(adapter.getData()), "polling_rel");
            adapter.notifyDataSetChanged();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polling_content, container, false);
        initView(view);
        // onAttach does not run again when only the view is recreated, but onDestroyView
        // unregisters, so this re-registers for the new view; the check avoids registering twice,
        // which EventBus does not allow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    void initView(View view) {
        xListView = (MyListView) view.findViewById(R.id.listView);

        adapter = new PollingContentEditTemRelAdapter(activity, dex_postion,inspectObjectList,shopId,objectType);

        xListView.setAdapter(adapter);
        adapter.setData(cList);
    }
    /**
     * The argument key is spelled "dex_postion" here and must match the read in onCreate;
     * standardList must be non-null.
     */
    public static PollingContentEditRelFragment newInstance(JSONObject standardList, int dex_postion) {
        PollingContentEditRelFragment fragment = new PollingContentEditRelFragment();
        Bundle bundles = new Bundle();
        bundles.putString("standardList",standardList.toJSONString());
        bundles.putInt("dex_postion", dex_postion);
        fragment.setArguments(bundles);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
