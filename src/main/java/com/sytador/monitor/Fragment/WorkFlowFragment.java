/*
 * Displays a list of Node rows in a height-adjusted list, taking the rows from one static list
 * that newInstance fills. The rows are re-bound whenever an EventFlow event arrives. EventBus
 * registration follows the view: onCreate and onCreateView register the fragment, and
 * onDestroyView unregisters it.
 */
package com.sytador.monitor.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytador.monitor.R;
import com.sytador.monitor.adapter.WorkFlowAdapter;
import com.sytador.monitor.dto.res.Node;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventFlow;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkFlowFragment extends Fragment {
    Activity activity;
    MyListView xListView;
    WorkFlowAdapter adapter;
    /**
     * Static, so every instance shows the list from the latest newInstance call or from any other
     * code that assigns this field.
     */
    public static List<Node> listp =new ArrayList<>();

    public static WorkFlowFragment newInstance(List<Node> listp) {
        WorkFlowFragment fragment = new WorkFlowFragment();
        Bundle bundle = new Bundle();
        // The list goes into the static field rather than into the bundle, which stays empty.
        WorkFlowFragment.listp = listp;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        EventBus.getDefault().register(this);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void event(EventFlow s) {
        if(adapter!=null){
            adapter.setData(listp);
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_flow, container, false);
        // Registers again when the view is recreated after onDestroyView has unregistered the
        // fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    void initView(View rootView) {
        xListView = rootView.findViewById(R.id.listView);
        adapter = new WorkFlowAdapter(activity);
        adapter.onItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Clicking a row only rebinds the same shared list.
                adapter.setData(listp);
                adapter.notifyDataSetChanged();
            }
        });
        xListView.setAdapter(adapter);
        adapter.setData(listp);
       // Runs only after the adapter is attached and filled with the rows.
       MiscUtil.setListViewHeight(xListView);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
