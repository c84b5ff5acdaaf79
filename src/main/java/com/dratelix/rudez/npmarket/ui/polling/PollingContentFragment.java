/*
 * Shows the recorded standards of one inspected object as a list, without subscribing to any
 * events. newInstance stores the standards JSONObject as a Serializable argument, along with
 * dex_postio and the object category. onCreate reads the object id and name and parses
 * recordStandardResponses into cList, and initView passes all of these to a PollingContentAdapter.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.app.Activity;
import android.app.Fragment;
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
import com.dratelix.rudez.npmarket.adapter.polling.PollingContentAdapter;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordStandardResponses;

import java.util.ArrayList;
import java.util.List;

public class PollingContentFragment extends Fragment {


    Activity activity;


    MyListView xListView;

    JSONObject standardList;

    PollingContentAdapter adapter;

    String shopName, shopId, objectType;
    int dex_postio;

    /**
     * Empty by default, so the adapter still gets a list when the arguments carry no standards.
     */
    List<RecordStandardResponses> cList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle data = getArguments();
        if (data != null) {
            dex_postio = data.getInt("dex_postio");
            // Read back as the same JSONObject that newInstance stored with putSerializable.
            standardList = (JSONObject) data.getSerializable("standardList");
            objectType = data.getString("objectCategory");
            if (!MiscUtil.empty(standardList)) {
                shopId = standardList.getString("inspectObjectId");
                shopName = standardList.getString("inspectObjectName");
                // The array is serialized again so fastjson can map each element onto a
                // RecordStandardResponses.
                cList = JSONArray.parseArray(standardList.getJSONArray("recordStandardResponses").toJSONString(), RecordStandardResponses.class);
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

        adapter = new PollingContentAdapter(activity, dex_postio, objectType, shopId, shopName);

        xListView.setAdapter(adapter);
        adapter.setData(cList);

    }


    /**
     * Unlike the two editing fragments, this one passes the JSONObject itself as a Serializable
     * rather than as a JSON string.
     */
    public static PollingContentFragment newInstance(JSONObject standardList, int dex_postio, String objectCategory) {
        PollingContentFragment fragment = new PollingContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("objectCategory", objectCategory);
        bundle.putSerializable("standardList", standardList);
        bundle.putInt("dex_postio", dex_postio);
        fragment.setArguments(bundle);
        return fragment;
    }
}
