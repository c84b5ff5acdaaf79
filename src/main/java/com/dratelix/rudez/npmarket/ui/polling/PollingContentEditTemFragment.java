/*
 * Edits the standards template of one inspection object and keeps the working list cached in
 * shared preferences under "polling_tem". newInstance packs the object JSON and dex_postio.
 * onCreate parses them into an InspectObjectList and fills cList from the cache or from the
 * object, and initView gives cList to a PollingContentEditTemAdapter. The EventFiles handler
 * attaches a file record to one item and the EventInspect handler adds a standard at the top. Both
 * rewrite the whole adapter list to "polling_tem" after the change, so the cache follows each
 * edit.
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
import com.dratelix.rudez.npmarket.adapter.polling.PollingContentEditTemAdapter;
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

public class PollingContentEditTemFragment extends Fragment {


    Activity activity;


    MyListView xListView;
    /**
     * Parsed from the arguments; its id becomes shopId, its objectCategory becomes objectType, and
     * the whole object is passed on to the adapter.
     */
    InspectObjectList inspectObjectList;


    PollingContentEditTemAdapter adapter;

    String shopId, objectType;
    int dex_postio;


    @Override
    public void onAttach(Context context) {
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    List<InspectStandards> cList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle data = getArguments();
        // Stays 0 when there are no arguments.
        dex_postio = 0;
        if (data != null) {
            dex_postio = data.getInt("dex_postio");
            if (!MiscUtil.empty(data.getString("standardList"))) {
                inspectObjectList = JSONObject.parseObject(data.getString("standardList"), InspectObjectList.class);
                shopId = inspectObjectList.getId();
                objectType = inspectObjectList.getObjectCategory();

                // The edited standards are cached under "polling_tem"; a cached copy takes precedence
                if (MiscUtil.empty(PrefsHelper.getInstance().getJSONValue("polling_tem"))) {
                    // When nothing is cached, the object's own standards become the working list
                    // and are written to the cache at once.
                    cList = inspectObjectList.getInspectStandards();
                    PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(cList), "polling_tem");
                } else {
                    // The key holds a single list shared by every instance and object, so
                    // whichever list was written last is what loads here.
                    cList = JSONArray.parseArray(PrefsHelper.getInstance().getJSONValue("polling_tem"), InspectStandards.class);
                }

            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventFiles event) {
        // Unlike the EventInspect handler, this one does not compare dex_postio, so every
        // registered instance applies the file; event.postion_stand must be a valid index into its
        // list.
        if (adapter != null && adapter.getData() != null) {
            int postion = 0;
            List<InspectItems> resItems = adapter.getData().get(event.postion_stand).getInspectItems();
            for (InspectItems resItem : resItems) {

                // fileIds grows as a comma-joined string ("a" then "b" gives "a,b"), while picIds,
                // picPaths and files each start as a one-element list when null and are appended
                // to otherwise.
                if (event.postion == postion) {
                    Files files = JSONObject.parseObject(event.json, Files.class);
                    List<String> paths = new ArrayList<>();
                    paths.add(files.getPath());
                    String imageid = files.getId();

                    if (resItem.getFileIds() == null) {
                        resItem.setFileIds(imageid);
                    } else {
                        resItem.setFileIds(resItem.getFileIds() + "," + imageid);
                    }
                    if (resItem.getPicIds() == null) {
                        List<String> paths1 = new ArrayList<>();
                        paths1.add(imageid);
                        resItem.setPicIds(paths1);
                    } else {
                        resItem.getPicIds().add(imageid);
                    }
                    if (resItem.getPicPaths() == null) {
                        resItem.setPicPaths(paths);
                    } else {
                        resItem.getPicPaths().add(files.getPath());
                    }
                    if (resItem.getFiles() == null) {
                        List<Files> files1 = new ArrayList<>();
                        files1.add(files);
                        resItem.setFiles(files1);
                    } else {
                        resItem.getFiles().add(files);
                    }


                }


                postion++;
            }
            // The updated list is saved before redrawing so the cached copy matches what is shown.
            PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(adapter.getData()), "polling_tem");
            adapter.notifyDataSetChanged();


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspect event) {

        if (dex_postio == event.postion) {
            InspectStandards responses = JSONObject.parseObject(event.json, InspectStandards.class);
            if (adapter.getData() != null) {
                for (InspectStandards responses1 : adapter.getData()) {
                    // Here duplicates are matched by standard name, not by id; a match shows a tip
                    // and stops.
                    if (responses1.getStandardName().equals(responses.getStandardName())) {
                        MiscUtil.tip(activity, "标准已存在");
                        return;
                    }
                }
            }


            // The parsed standard is added unchanged at index 0, and the whole list is cached
            // again.
            adapter.getData().add(0, responses);
            PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(adapter.getData()), "polling_tem");
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polling_content, container, false);
        // Here the subscription comes before the view is built; the guard avoids a second
        // registration while the one from onAttach is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    void initView(View view) {
        xListView = (MyListView) view.findViewById(R.id.listView);

        adapter = new PollingContentEditTemAdapter(activity, dex_postio, inspectObjectList, shopId, objectType);

        xListView.setAdapter(adapter);
        // The adapter is attached to the list view before it receives cList.
        adapter.setData(cList);


    }


    /**
     * The object JSON travels as a string under "standardList" and is parsed into an
     * InspectObjectList in onCreate; standardList must not be null.
     */
    public static PollingContentEditTemFragment newInstance(JSONObject standardList, int dex_postio) {
        PollingContentEditTemFragment fragment = new PollingContentEditTemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("standardList", standardList.toJSONString());
        bundle.putInt("dex_postio", dex_postio);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes together with the view; onCreateView subscribes again if a new view is
        // made.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
