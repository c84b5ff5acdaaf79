/*
 * Declares the per-fragment Dagger injector, scoped to FragmentScope and depending on
 * AppComponent. Fragments can receive the App, Gson, HttpHelper and PrefsHelper that AppComponent
 * exposes, plus whatever FragmentModule binds. A fragment builds the component with an
 * AppComponent and then calls the inject overload for its own class. The three getters expose the
 * Activity, Context and Fragment bindings to any code holding the component.
 */
package com.dratelix.rudez.npmarket.di.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dratelix.rudez.npmarket.di.module.FragmentModule;
import com.dratelix.rudez.npmarket.di.scope.FragmentScope;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmDescFragment;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmFinishFragment;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmHistoryFragment;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmPendingFragment;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmReceiveFragment;
import com.dratelix.rudez.npmarket.ui.channelmonitor.FinishHandFragment;
import com.dratelix.rudez.npmarket.ui.channelmonitor.WaitHandFragment;
import com.dratelix.rudez.npmarket.ui.home.ContactsFragment;
import com.dratelix.rudez.npmarket.ui.home.IndexFragment;
import com.dratelix.rudez.npmarket.ui.home.MessageFragment;
import com.dratelix.rudez.npmarket.ui.home.MineFragment;
import com.dratelix.rudez.npmarket.ui.inspector.FinishFragment;
import com.dratelix.rudez.npmarket.ui.inspector.InspectorAllFragment;
import com.dratelix.rudez.npmarket.ui.inspector.InspectorFragment;
import com.dratelix.rudez.npmarket.ui.inspector.InspectorMineFragment;
import com.dratelix.rudez.npmarket.ui.inspector.InspectorMyFragment;
import com.dratelix.rudez.npmarket.ui.inspector.PendingFragment;
import com.dratelix.rudez.npmarket.ui.inspector.ReceiveFragment;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceFragment;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceMothFragment;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceTodayFragment;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceWeekFragment;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceYearFragment;
import com.dratelix.rudez.npmarket.ui.marketprice.TaskListFragment;
import com.dratelix.rudez.npmarket.ui.message.MessageIndexFragment;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyFinishFragment;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyFragment;
import com.dratelix.rudez.npmarket.ui.polling.PollingAcceptFragment;
import com.dratelix.rudez.npmarket.ui.polling.PollingFinishFragment;
import com.dratelix.rudez.npmarket.ui.polling.PollingReceiveFragment;
import com.dratelix.rudez.npmarket.ui.work.WorkFinishFragment;
import com.dratelix.rudez.npmarket.ui.work.WorkPendingFragment;
import com.dratelix.rudez.npmarket.ui.work.WorkReceiveFragment;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairFragment;

import dagger.Component;

/**
 * Objects bound with FragmentScope in FragmentModule live once per component instance. The scope
 * must differ from the Singleton scope of the AppComponent dependency.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * AppComponent exposes App but no Activity, Context or Fragment, so all three must be bound in
     * FragmentModule. The Fragment key is the support-library class, not the platform one.
     */
    Activity getActivity();

    //提供context
    Context getContext();
    //提供Fragment
    Fragment getFragment();
    //inject
    void inject(IndexFragment indexFragment);
    /**
     * Overloads are matched on the declared parameter type and fill only that class's own and
     * inherited fields. A fragment passed as a supertype, or one without an overload here, has its
     * own injected fields left unset.
     */
    void inject(MessageFragment messageFragment);

    void inject(ContactsFragment contactsFragment);

    void inject(MineFragment mineFragment);

    void inject(InspectorFragment inspectorFragment);

    void inject(InspectorMineFragment inspectorMineFragment);

    void inject(InspectorAllFragment inspectorAllFragment);

    void inject(InspectorMyFragment inspectorMyFragment);

    void inject(ReceiveFragment receiveFragment);

    void inject(PendingFragment pendingFragment);

    void inject(FinishFragment finishFragment);

    void inject(PenaltyFragment penaltyFragment);

    void inject(PenaltyFinishFragment penaltyFinishFragment);

    void inject(WorkRepairFragment workRepairFragment);

    void inject(WorkReceiveFragment workReceiveFragment);

    void inject(MarketPriceFragment marketPriceFragment);

    void inject(MarketPriceTodayFragment marketPriceTodayFragment);

    void inject(MarketPriceMothFragment marketPriceMothFragment);

    void inject(MarketPriceYearFragment marketPriceYearFragment);

    void inject(MarketPriceWeekFragment marketPriceWeekFragment);

    void inject(TaskListFragment taskListFragment);

    void inject(MessageIndexFragment messageIndexFragment);

    void inject(AlarmPendingFragment alarmPendingFragment);

    void inject(AlarmReceiveFragment alarmReceiveFragment);

    void inject(AlarmHistoryFragment alarmHistoryFragment);

    void inject(AlarmDescFragment alarmDescFragment);

    void inject(AlarmFinishFragment alarmFinishFragment);

    void inject(PollingAcceptFragment pollingAcceptFragment);

    void inject(PollingReceiveFragment pollingReceiveFragment);

    void inject(PollingFinishFragment pollingFinishFragment);

    void inject(WorkPendingFragment workPendingFragment);

    void inject(WorkFinishFragment workFinishFragment);

    void inject(FinishHandFragment finishHandFragment);

    void inject(WaitHandFragment waitHandFragment);
}
