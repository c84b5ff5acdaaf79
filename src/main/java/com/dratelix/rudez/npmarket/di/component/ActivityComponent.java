/*
 * Declares the per-activity Dagger injector. Each ActivityComponent instance is built with an
 * AppComponent. It can draw on the App, Gson, HttpHelper and PrefsHelper that AppComponent
 * exposes, plus whatever ActivityMode binds. Each screen then calls the inject overload for its
 * own class to have its injected fields filled. Only AppComponent's provision methods are visible
 * here, so anything else an activity needs must be bound in ActivityMode.
 */
package com.dratelix.rudez.npmarket.di.component;

import android.app.Activity;

import com.dratelix.rudez.npmarket.di.module.ActivityMode;
import com.dratelix.rudez.npmarket.di.scope.ActivityScope;
import com.dratelix.rudez.npmarket.ui.channelmonitor.ChannelHandAllActivity;
import com.dratelix.rudez.npmarket.ui.contacts.ContactsActivity;
import com.dratelix.rudez.npmarket.ui.contacts.DepartmentListActivity;
import com.dratelix.rudez.npmarket.ui.contacts.DepartmentListsActivity;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.ui.login.WelcomeActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.CoPriSearchActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.CoPriSearchHistoryActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.CoPriTaskActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceRecordActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceUpdateActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceTabActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.TaskListActivity;
import com.dratelix.rudez.npmarket.ui.menumanager.MenuManagerActivity;
import com.dratelix.rudez.npmarket.ui.mine.AboutOurActivity;
import com.dratelix.rudez.npmarket.ui.mine.FeedbackActivity;
import com.dratelix.rudez.npmarket.ui.mine.UserInfoActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResApplyforActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResBookActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResHomeActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResSearchActivity;
import com.dratelix.rudez.npmarket.ui.search.SearchActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairDescActivity;

import dagger.Component;

/**
 * Bindings in ActivityMode marked with ActivityScope are created once per component instance, so a
 * new ActivityComponent gives a fresh set. The scope must differ from the Singleton scope of
 * AppComponent, because Dagger rejects a scoped component whose dependency has the same scope.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityMode.class)
public interface ActivityComponent {

    /**
     * AppComponent offers no Activity, so this binding has to come from ActivityMode. Code holding
     * the component can read it without being injected.
     */
    Activity getActivity();
    /**
     * Dagger picks the overload by the argument's declared type and fills only that class's own
     * and inherited fields. Each new activity therefore needs its own overload here, or its
     * injected fields stay unset.
     */
    void inject(HomeActivity homeActivity);

    void inject(SearchActivity searchActivity);

    void inject(MenuManagerActivity menuManagerActivity);

    void inject(UserInfoActivity userInfoActivity);

    void inject(AboutOurActivity aboutOurActivity);

    void inject(FeedbackActivity feedbackActivity);

    void inject(LoginActivity loginActivity);

    void inject(MarketPriceActivity marketPriceActivity);

    void inject(TaskListActivity taskListActivity);

    void inject(CoPriTaskActivity coPriTaskActivity);

    void inject(CoPriSearchHistoryActivity coPriSearchHistoryActivity);

    void inject(CoPriSearchActivity coPriSearchActivity);

    void inject(CollectPriceUpdateActivity collectPriceUpdateActivity);

    void inject(MarketPriceTabActivity marketPriceTabActivity);

    void inject(CollectPriceActivity collectPriceActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(CollectPriceRecordActivity collectPriceRecordActivity);

    void inject(ResApplyforActivity resApplyforActivity);

    void inject(ResSearchActivity resSearchActivity);

    void inject(ResHomeActivity resHomeActivity);

    void inject(ResBookActivity resBookActivity);

    void inject(WorkRepairDescActivity workRepairDescActivity);

    void inject(ContactsActivity contactsActivity);

    void inject(ChannelHandAllActivity channelHandAllActivity);

    void inject(DepartmentListActivity departmentListActivity);

    void inject(DepartmentListsActivity departmentListEntityActivity);
}
