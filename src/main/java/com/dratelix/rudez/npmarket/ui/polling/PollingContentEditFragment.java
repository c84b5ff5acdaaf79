/*
 * Shows the record standards of one inspected object as an editable list and keeps that list in
 * step with EventBus events. newInstance packs the standards JSON and three values into arguments,
 * and onCreate parses them back. File-upload events whose dex_postio matches this instance append
 * the uploaded file to one item of one standard. Inspect events with postion 0 turn a chosen
 * template standard into record form and put it at the top, unless a standard with the same id is
 * already listed. Both handlers change the adapter's list in place and then refresh it, so events
 * that arrive before onCreateView, while adapter is still null, are dropped.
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

public class PollingContentEditFragment extends Fragment {

    MyListView xListView;
    PollingContentEditAdapter adapter;
    Activity activity;
    /**
     * Starts empty, so the adapter gets an empty list when the arguments carry no standards JSON.
     */
    List<RecordStandardResponses> cList = new ArrayList<>();
    JSONObject standardList;
    /**
     * Index sent with each file event; only the fragment whose value matches acts on it, so
     * several instances can listen at once.
     */
    int dex_postio;
    int xjType;;
    String inspectObjectId, inspectObjectName, inspectObjectType,objectType;
    String shopId;

    @Override
    public void onAttach(Context context) {
        // Registers on attach. The matching unregister is in onDetach.
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Keys here must match those written by newInstance; a missing int key reads as 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dex_postio = bundle.getInt("dex_postio");
            xjType = bundle.getInt("xjType");
            objectType= bundle.getString("objectCategory");
            if(!MiscUtil.empty(bundle.getString("standardList"))){
                standardList=JSONObject.parseObject(bundle.getString("standardList"));

                inspectObjectId=standardList.getString("inspectObjectId");
                inspectObjectName=standardList.getString("inspectObjectName");
                inspectObjectType=standardList.getString("inspectObjectType");
                // shopId is not passed separately; it takes the inspected object's id.
                shopId=inspectObjectId;
                if(!MiscUtil.empty(standardList)){
                    // Converts the JSON array into typed RecordStandardResponses by serializing it
                    // and parsing it again; this list becomes the adapter's data in initView.
                    cList=JSONArray.parseArray(standardList.getJSONArray("recordStandardResponses").toJSONString(),RecordStandardResponses.class);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventFilesNew e) {
        if(adapter!=null){
            if(adapter.getData()!=null){
                // e.postion_stand selects the standard in the adapter's current order, and
                // e.postion selects the item within it by counting positions.
                if (e.dex_postio == dex_postio) {
                    int index = 0;
                    RecordStandardResponses standardResponses = adapter.getData().get(e.postion_stand);
                    List<RecordItemResponses> itemList = standardResponses.getRecordItemResponses();
                    // attach the uploaded file to the item at the event's position
                    for (RecordItemResponses inspectItems : itemList) {
                        // Only the item whose counted position equals e.postion is changed; if
                        // e.postion is past the end, nothing is attached but the list still
                        // refreshes.
                        if (e.postion == index) {
                            Files files = JSONObject.parseObject(e.json, Files.class);
                            ArrayList<String> list = new ArrayList<>();
                            list.add(files.getPath());
                            String id = files.getId();
                            // fileIds is a comma-joined string: a first upload with id "a" gives
                            // "a", and a second with id "b" gives "a,b".
                            if (inspectItems.getFileIds() == null) {
                                inspectItems.setFileIds(id);
                            } else {
                                inspectItems.setFileIds(inspectItems.getFileIds() + "," + id);
                            }

                            // picIds, picPaths and files each gain one entry per upload, so
                            // entries at the same index describe the same file.
                            if (inspectItems.getPicIds() == null) {
                                List<String> strings = new ArrayList<>();
                                strings.add(id);
                                inspectItems.setPicIds(strings);
                            } else {
                                inspectItems.getPicIds().add(id);
                            }

                            if (inspectItems.getPicPaths() == null) {
                                // The one-element list built above is used only when the item has
                                // no path list yet.
                                inspectItems.setPicPaths(list);
                            } else {
                                inspectItems.getPicPaths().add(files.getPath());
                            }

                            if (inspectItems.getFiles() == null) {
                                List<Files> strings = new ArrayList<>();
                                strings.add(files);
                                inspectItems.setFiles(strings);
                            } else {
                                inspectItems.getFiles().add(files);
                            }
                        }
                        index++;
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspect e) {
        if(adapter!=null){
            // Only inspect events with postion 0 are handled; other values are ignored here.
            if(e.postion==0){
                InspectStandards standards= JSONObject.parseObject(e.json,InspectStandards.class);

                if(adapter.getData()!=null){
                    for(RecordStandardResponses responses:adapter.getData()){
                        // Duplicates are detected by standard id, and a duplicate shows a tip and
                        // stops without adding anything.
                        if(responses.getInspectStandardId().equals(standards.getId())){
                            MiscUtil.tip(activity,"标准已存在");
                            return;
                        }
                    }
                }
                RecordStandardResponses  recordStandard=new RecordStandardResponses();
                recordStandard.setInspectStandardId(standards.getId());
                recordStandard.setInspectStandardName(standards.getStandardName());
                // Marks the entry as added through this event and fixes its category to "1";
                // entries parsed from the arguments keep whatever the JSON held.
                recordStandard.setTempAddFlag(true);
                recordStandard.setStandardCategory("1");

                List<RecordItemResponses> recordItemResponses=new ArrayList<>();
                if(standards.getInspectItems()!=null){
                    // Copies each template item field by field into record form, so template and
                    // record models stay separate types.
                    for(InspectItems inspectItems:standards.getInspectItems()){
                        RecordItemResponses responses=new RecordItemResponses();
                        responses.setDangerId(inspectItems.getDangerId());
                        responses.setParentItemId(inspectItems.getParentItemId());
                        responses.setInspectResultId(inspectItems.getInspectResultId());
                        responses.setFunCode(inspectItems.getFunCode());
                        responses.setInspectItemId(inspectItems.getId());
                        responses.setInspectCode(inspectItems.getInspectItemCode());
                        responses.setItemResultName(inspectItems.getItemResultName());
                        responses.setItemResultValue(inspectItems.getInspectResultValue());
                        responses.setInspectItemName(inspectItems.getInspectItemName());
                        responses.setErrorValueFlag(inspectItems.getErrorValueFlag());
                        responses.setImageFlag(inspectItems.getImageFlag());
                        responses.setTextFlag(inspectItems.getTextFlag());
                        responses.setErrorDesc(inspectItems.getErrorDesc());
                        responses.setTextFlag(inspectItems.getTextFlag());

                        // Gives an item an empty result list, not null, when the template has no
                        // result options.
                        List<RecordResultResponses> resultResponsesList=new ArrayList<>();
                        if(inspectItems.getResultResponses()!=null) {
                            for (ResultResponses recordResultResponses : inspectItems.getResultResponses()) {
                                RecordResultResponses resultResponses = new RecordResultResponses();
                                resultResponses.setItemValue(recordResultResponses.getItemValue());
                                resultResponses.setErrorFlag(recordResultResponses.getErrorFlag());
                                resultResponses.setDangerFlag(recordResultResponses.getDangerFlag());
                                resultResponses.setItemName(recordResultResponses.getItemName());
                                resultResponsesList.add(resultResponses);
                            }
                        }
                        responses.setRecordResultResponses(resultResponsesList);

                        recordItemResponses.add(responses);

                    }
                }

                recordStandard.setRecordItemResponses(recordItemResponses);
                // Inserting at index 0 shifts every existing standard down by one, so later file
                // events' postion_stand must refer to this new order.
                adapter.getData().add(0,recordStandard);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_polling_content, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        xListView = (MyListView) view.findViewById(R.id.listView);

        // The adapter receives the identifying values parsed in onCreate, so onCreate must run
        // before the view is built.
        adapter = new PollingContentEditAdapter(activity, dex_postio,inspectObjectId,inspectObjectName,inspectObjectType,shopId,objectType,xjType);
        adapter.getData().clear();
        adapter.setData(cList);
        xListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    public static PollingContentEditFragment newInstance( JSONObject standardList, int xjType, int dex_postio, String objectCategory) {
        PollingContentEditFragment fragment = new PollingContentEditFragment ();
        Bundle bundles = new Bundle();
        bundles.putInt("xjType",xjType);
        bundles.putString("objectCategory",objectCategory);
        // A Bundle cannot hold a JSONObject, so it is stored as a string; standardList must be
        // non-null because toJSONString is called on it.
        bundles.putString("standardList",standardList.toJSONString());
        bundles.putInt("dex_postio", dex_postio);
        fragment.setArguments(bundles);
        return fragment;
    }

    @Override
    public void onDetach() {
        // Pairs with the register call in onAttach, so events stop once the fragment leaves its
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
}
