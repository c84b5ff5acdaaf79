/*
 * Shows a read-only list of a work item's form fields. newInstance stores two strings as fragment
 * arguments, onCreate reads them back, and onCreateView inflates the layout and calls initView.
 * initView parses formValue as a JSON object, takes its "FormJson" entry, parses that text as a
 * JSON array and hands the rows to a WorkContentAdapter on the list view. This class extends the
 * platform Fragment directly, so it has none of BaseFragment's EventBus handling.
 */
package com.sytador.monitor.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.adapter.WorkContentAdapter;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyListView;

import java.util.List;
import java.util.Map;

public class WorkContentFragment extends Fragment {
    Activity activity;
    WorkContentAdapter adapter;
    List<Map<String, Object>> mapList;
    MyListView xListView;
    String formJson;
    String formValue;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so initView can pass the hosting activity to the adapter as its context.
        activity = getActivity();
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            formJson = bundle.getString("formJson");
            formValue = bundle.getString("formValue");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_content, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        xListView = (MyListView) view.findViewById(R.id.listView);
        try {
            // With an empty formValue the list never gets an adapter and stays blank.
            if(!MiscUtil.empty(formValue)){
                // The "FormJson" value is itself JSON text, so it is turned back into a string and
                // parsed a second time below; a missing key makes toString throw, which the catch
                // absorbs, leaving the list blank.
                String formJson1 = JSONObject.parseObject(formValue).get("FormJson").toString();


                // Each element of the parsed array is a fastjson JSONObject, which implements Map,
                // so the adapter sees one map per field.
                mapList = ((List<Map<String, Object>>) JSONArray.parse(formJson1));



                adapter = new WorkContentAdapter(activity, mapList);
                xListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Passing values through arguments rather than fields lets them be read again in onCreate when
     * the system recreates the fragment.
     */
    public static WorkContentFragment newInstance(String formJson, String formValue) {
        WorkContentFragment fragment = new WorkContentFragment();
        Bundle bundle = new Bundle();//创建Bundle对象
        bundle.putString("formJson", formJson);
        bundle.putString("formValue", formValue);
        fragment.setArguments(bundle);
        return fragment;
    }



}
