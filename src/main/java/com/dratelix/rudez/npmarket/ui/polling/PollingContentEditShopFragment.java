/*
 * Shows the inspection standards recorded for one inspected object in an editable list and changes
 * them in place from EventBus events. newInstance packs the standards JSON, xjType, dex_postio and
 * the object category into arguments. onCreate parses them into cList and the object fields, and
 * initView hands both to a PollingContentEditAdapter. From then on the adapter's list is the
 * working state: the EventFilesNew handler attaches a file record to one item, and the
 * EventInspect handler inserts a newly picked standard at the top. Both handlers act only when the
 * event's index equals this fragment's dex_postio.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyListView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingContentEditAdapter;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordItemResponses;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordResultResponses;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordStandardResponses;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectItems;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectStandards;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.ResultResponses;
import com.dratelix.rudez.npmarket.util.EventFilesNew;
import com.dratelix.rudez.npmarket.util.event.EventInspect;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PollingContentEditShopFragment extends Fragment {


    Activity activity;


    MyListView xListView;

    JSONObject standardList;

    PollingContentEditAdapter adapter;

    /**
     * onCreate sets shopId to the same value as inspectObjectId, and both are passed to the
     * adapter.
     */
    String inspectObjectName, inspectObjectId, inspectObjectType, shopId, objectType;
    /**
     * dex_postio identifies this instance to events: both handlers compare it with a field of the
     * incoming event and ignore any other value.
     */
    int dex_postio, xjType;


    @Override
    public void onAttach(Context context) {
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    /**
     * Starts as an empty list so initView still has a list to give the adapter when the arguments
     * or the standards JSON are missing.
     */
    List<RecordStandardResponses> cList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle data = getArguments();
        if (data != null) {
            dex_postio = data.getInt("dex_postio");
            xjType = data.getInt("xjType");
            objectType = data.getString("objectCategory");
            // newInstance stores the standards JSON as a string, and it is parsed back here; when
            // the string is empty, the object fields stay null and cList stays empty.
            if (!MiscUtil.empty(data.getString("standardList"))) {
                standardList = JSONObject.parseObject(data.getString("standardList"));
                inspectObjectId = standardList.getString("inspectObjectId");
                inspectObjectName = standardList.getString("inspectObjectName");
                inspectObjectType = standardList.getString("inspectObjectType");
                shopId = inspectObjectId;
                if (!MiscUtil.empty(standardList)) {
                    // The array is serialized and parsed again so fastjson maps each element onto
                    // a RecordStandardResponses.
                    cList = JSONArray.parseArray(standardList.getJSONArray("recordStandardResponses").toJSONString(), RecordStandardResponses.class);
                }

            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventFilesNew event) {

        // The adapter must exist and hold a non-empty list, and the event must carry this
        // fragment's dex_postio; event.postion_stand must then be a valid index into that list.
        if (adapter != null && adapter.getData() != null && event.dex_postio == dex_postio && adapter.getData().size() != 0) {
            // A counter runs alongside the for-each so the item whose index equals event.postion
            // can be found; other items are passed over unchanged.
            int postion = 0;
            List<RecordItemResponses> resItems = adapter.getData().get(event.postion_stand).getRecordItemResponses();
            for (RecordItemResponses resItem : resItems) {

                if (event.postion == postion) {
                    Files files = JSONObject.parseObject(event.json, Files.class);
                    List<String> paths = new ArrayList<>();
                    paths.add(files.getPath());
                    String imageid = files.getId();

                    // Four parallel records of the same file are kept on the item: fileIds as a
                    // comma-joined string, and picIds, picPaths and files as lists. Each starts
                    // with just this file when null and is appended to otherwise; for example,
                    // fileIds "a" plus id "b" becomes "a,b".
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
            // Redraws so the new file shows; this handler changes only the adapter's list and
            // saves nothing elsewhere.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspect event) {
        // The event carries the target fragment's index in postion and the chosen standard as JSON
        // in json.
        if (adapter != null && dex_postio == event.postion) {
            InspectStandards responses = JSONObject.parseObject(event.json, InspectStandards.class);
            if (adapter.getData() != null) {
                for (RecordStandardResponses responses1 : adapter.getData()) {
                    // Duplicates are detected by standard id: if a listed standard already has
                    // this id, a tip is shown and nothing is added.
                    if (responses1.getInspectStandardId().equals(responses.getId())) {
                        MiscUtil.tip(activity, "标准已存在");
                        return;
                    }
                }
            }
            // Converts the picked InspectStandards into the record shape the adapter lists, marked
            // as a temporary addition with category "2" and unselected.
            RecordStandardResponses standardResponses = new RecordStandardResponses();
            standardResponses.setInspectStandardId(responses.getId());
            standardResponses.setInspectStandardName(responses.getStandardName());
            standardResponses.setTempAddFlag(true);
            standardResponses.setStandardCategory("2");
            standardResponses.setSelected(false);
            List<RecordItemResponses> recordItemResponses = new ArrayList<>();

            // Each InspectItems becomes a RecordItemResponses with its fields copied across, and
            // each of its ResultResponses becomes a RecordResultResponses; a null item or result
            // list gives an empty list rather than null.
            if (responses.getInspectItems() != null) {
                for (InspectItems item : responses.getInspectItems()) {
                    RecordItemResponses responses1 = new RecordItemResponses();
                    responses1.setDangerId(item.getDangerId());
                    responses1.setParentItemId(item.getParentItemId());
                    responses1.setInspectResultId(item.getInspectResultId());
                    responses1.setFunCode(item.getFunCode());
                    responses1.setInspectItemId(item.getId());
                    responses1.setInspectCode(item.getInspectItemCode());
                    responses1.setItemResultName(item.getItemResultName());
                    responses1.setItemResultValue(item.getInspectResultValue());
                    responses1.setInspectItemName(item.getInspectItemName());
                    responses1.setErrorValueFlag(item.getErrorValueFlag());
                    responses1.setTextFlag(item.getTextFlag());
                    responses1.setImageFlag(item.getImageFlag());
                    responses1.setErrorDesc(item.getErrorDesc());
                    List<RecordResultResponses> resultResponses = new ArrayList<>();
                    if (item.getResultResponses() != null) {
                        for (ResultResponses responses2 : item.getResultResponses()) {
                            RecordResultResponses responses3 = new RecordResultResponses();
                            responses3.setItemValue(responses2.getItemValue());
                            responses3.setErrorFlag(responses2.getErrorFlag());
                            responses3.setDangerFlag(responses2.getDangerFlag());
                            responses3.setItemName(responses2.getItemName());
                            resultResponses.add(responses3);
                        }
                    }
                    responses1.setRecordResultResponses(resultResponses);
                    recordItemResponses.add(responses1);
                }
            }
            standardResponses.setRecordItemResponses(recordItemResponses);
            // Inserting at index 0 makes the new standard show first and shifts every existing
            // standard up by one, so later EventFilesNew events must use the shifted
            // postion_stand.
            adapter.getData().add(0, standardResponses);
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polling_content, container, false);
        initView(view);
        // EventBus refuses to register the same subscriber twice, so this registers only after an
        // earlier onDestroyView has removed the registration made in onAttach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    void initView(View view) {
        xListView = (MyListView) view.findViewById(R.id.listView);

        adapter = new PollingContentEditAdapter(activity, dex_postio, inspectObjectId, inspectObjectName, inspectObjectType, shopId, objectType, xjType);
        // The adapter's current list is cleared before cList is set, and notifyDataSetChanged then
        // redraws from the new data.
        adapter.getData().clear();
        adapter.setData(cList);
        xListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }


    /**
     * The standards JSON travels as a string under "standardList", with the same keys onCreate
     * reads; standardList must not be null because toJSONString is called on it.
     */
    public static PollingContentEditShopFragment newInstance(JSONObject standardList, int xjType, int dex_postio, String objectCategory) {
        PollingContentEditShopFragment fragment = new PollingContentEditShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("xjType", xjType);
        bundle.putString("objectCategory", objectCategory);
        bundle.putString("standardList", standardList.toJSONString());
        bundle.putInt("dex_postio", dex_postio);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes together with the view, so the handlers do not run against a destroyed
        // list; onCreateView subscribes again if a new view is made.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
