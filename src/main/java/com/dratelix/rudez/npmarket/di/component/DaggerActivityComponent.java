/*
 * Builds the dependency graph for the app's screens: a Builder collects an ActivityMode and an
 * AppComponent, and initialize turns them into providers and members-injectors stored in fields.
 * HttpHelper, Gson and PrefsHelper are fetched from the AppComponent by small anonymous factories;
 * each presenter provider is built from those, and each RxActivity injector is built from a
 * presenter provider. Activity-level injectors either delegate straight to an RxActivity injector
 * or, for the login and home screens, also take a PrefsHelper provider. The inject methods hand an
 * activity to its matching injector, so initialize must have run first, which the private
 * constructor guarantees.
 */
package com.dratelix.rudez.npmarket.di.component;

import android.app.Activity;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.base.RxActivity_MembersInjector;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.di.module.ActivityMode;
import com.dratelix.rudez.npmarket.di.module.ActivityMode_ProvideActivityFactory;
import com.dratelix.rudez.npmarket.mvp.presenter.AboutPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.AboutPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.ApplyforPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.ApplyforPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.ChannelMonitorPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.ChannelMonitorPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriSearchHistoryPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriSearchHistoryPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriSearchPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriSearchPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriTaskPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.CoPriTaskPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.CollectPricePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.CollectPricePresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.CollectPriceRecordPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.CollectPriceRecordPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.ContactsPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.ContactsPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.DepartmentPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.DepartmentPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.FeedBackPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.FeedBackPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.HomePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.HomePresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.LoginPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.LoginPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.MenuManagerPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.MenuManagerPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.ResBookPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.ResBookPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.ResHomePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.ResHomePresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.ResSearchPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.ResSearchPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.SearchPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.SearchPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.UserInfoPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.UserInfoPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkDetailPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkDetailPresenter_Factory;
import com.dratelix.rudez.npmarket.ui.channelmonitor.ChannelHandAllActivity;
import com.dratelix.rudez.npmarket.ui.contacts.ContactsActivity;
import com.dratelix.rudez.npmarket.ui.contacts.DepartmentListActivity;
import com.dratelix.rudez.npmarket.ui.contacts.DepartmentListsActivity;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity_MembersInjector;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity_MembersInjector;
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

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements ActivityComponent with one field per provider or injector; every field is assigned
 * exactly once, inside initialize, and is only read afterwards by getActivity and the inject
 * methods.
 */
public final class DaggerActivityComponent implements ActivityComponent {

    /**
     * Presenter providers and RxActivity<P> injectors come in pairs: each Provider<P> feeds the
     * RxActivity<P> injector of the same presenter type, and one or more activity injectors are
     * built on top of that pair.
     */
    private Provider<ApplyforPresenter> applyforPresenterProvider;
    private MembersInjector<RxActivity<ApplyforPresenter>> applyforRxActivityMembersInjector;
    private MembersInjector<AboutOurActivity> aboutOurActivityMembersInjector;
    private Provider<AboutPresenter> aboutPresenterProvider;
    private MembersInjector<RxActivity<AboutPresenter>> aboutRxActivityMembersInjector;
    private MembersInjector<ChannelHandAllActivity> channelHandAllActivityMembersInjector;
    private Provider<ChannelMonitorPresenter> channelMonitorPresenterProvider;
    private MembersInjector<RxActivity<ChannelMonitorPresenter>>
            channelMonitorRxActivityMembersInjector;
    private MembersInjector<CoPriSearchActivity> coPriSearchActivityMembersInjector;
    private MembersInjector<CoPriSearchHistoryActivity> coPriSearchHistoryActivityMembersInjector;
    private Provider<CoPriSearchHistoryPresenter> coPriSearchHistoryPresenterProvider;
    private MembersInjector<RxActivity<CoPriSearchHistoryPresenter>>
            coPriSearchHistoryRxActivityMembersInjector;
    private Provider<CoPriSearchPresenter> coPriSearchPresenterProvider;
    private MembersInjector<RxActivity<CoPriSearchPresenter>> coPriSearchRxActivityMembersInjector;
    private MembersInjector<CoPriTaskActivity> coPriTaskActivityMembersInjector;
    private Provider<CoPriTaskPresenter> coPriTaskPresenterProvider;
    private MembersInjector<RxActivity<CoPriTaskPresenter>> coPriTaskRxActivityMembersInjector;
    private MembersInjector<CollectPriceActivity> collectPriceActivityMembersInjector;
    private Provider<CollectPricePresenter> collectPricePresenterProvider;
    private MembersInjector<RxActivity<CollectPricePresenter>> collectPriceRxActivityMembersInjector;
    private MembersInjector<CollectPriceRecordActivity> collectPriceRecordActivityMembersInjector;
    private Provider<CollectPriceRecordPresenter> collectPriceRecordPresenterProvider;
    private MembersInjector<RxActivity<CollectPriceRecordPresenter>>
            collectPriceRecordRxActivityMembersInjector;
    private MembersInjector<CollectPriceUpdateActivity> collectPriceUpdateActivityMembersInjector;
    private MembersInjector<ContactsActivity> contactsActivityMembersInjector;
    private Provider<ContactsPresenter> contactsPresenterProvider;
    private MembersInjector<RxActivity<ContactsPresenter>> contactsRxActivityMembersInjector;
    private MembersInjector<DepartmentListActivity> departmentListActivityMembersInjector;
    private MembersInjector<DepartmentListsActivity> departmentListsActivityMembersInjector;
    private Provider<DepartmentPresenter> departmentPresenterProvider;
    private MembersInjector<RxActivity<DepartmentPresenter>> departmentRxActivityMembersInjector;
    private Provider<FeedBackPresenter> feedBackPresenterProvider;
    private MembersInjector<RxActivity<FeedBackPresenter>> feedBackRxActivityMembersInjector;
    private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;
    /**
     * These three providers hand out objects owned by the AppComponent; every presenter provider
     * that needs HttpHelper or Gson reads one of them rather than reaching the AppComponent
     * directly.
     */
    private Provider<Gson> getGsonProvider;
    private Provider<HttpHelper> getHttpHelperProvider;
    private Provider<PrefsHelper> getPrefsHelperProvider;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private Provider<HomePresenter> homePresenterProvider;
    private MembersInjector<RxActivity<HomePresenter>> homeRxActivityMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<LoginPresenter> loginPresenterProvider;
    private MembersInjector<RxActivity<LoginPresenter>> loginRxActivityMembersInjector;
    private MembersInjector<MenuManagerActivity> menuManagerActivityMembersInjector;
    private Provider<MenuManagerPresenter> menuManagerPresenterProvider;
    private MembersInjector<RxActivity<MenuManagerPresenter>> menuManagerRxActivityMembersInjector;
    /**
     * Wrapped in ScopedProvider in initialize, so this is the one provider here whose value is
     * cached for the life of the component.
     */
    private Provider<Activity> provideActivityProvider;
    private MembersInjector<ResApplyforActivity> resApplyforActivityMembersInjector;
    private MembersInjector<ResBookActivity> resBookActivityMembersInjector;
    private Provider<ResBookPresenter> resBookPresenterProvider;
    private MembersInjector<RxActivity<ResBookPresenter>> resBookRxActivityMembersInjector;
    private MembersInjector<ResHomeActivity> resHomeActivityMembersInjector;
    private Provider<ResHomePresenter> resHomePresenterProvider;
    private MembersInjector<RxActivity<ResHomePresenter>> resHomeRxActivityMembersInjector;
    private MembersInjector<ResSearchActivity> resSearchActivityMembersInjector;
    private Provider<ResSearchPresenter> resSearchPresenterProvider;
    private MembersInjector<RxActivity<ResSearchPresenter>> resSearchRxActivityMembersInjector;
    private MembersInjector<SearchActivity> searchActivityMembersInjector;
    private Provider<SearchPresenter> searchPresenterProvider;
    private MembersInjector<RxActivity<SearchPresenter>> searchRxActivityMembersInjector;
    private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;
    private Provider<UserInfoPresenter> userInfoPresenterProvider;
    private MembersInjector<RxActivity<UserInfoPresenter>> userInfoRxActivityMembersInjector;
    private Provider<WorkDetailPresenter> workDetailPresenterProvider;
    private MembersInjector<RxActivity<WorkDetailPresenter>> workDetailRxActivityMembersInjector;
    private MembersInjector<WorkRepairDescActivity> workRepairDescActivityMembersInjector;

    /**
     * Reached only through Builder.build, which has already rejected a missing ActivityMode or
     * AppComponent; the assert runs only when the JVM has assertions enabled, so the checks in
     * build are the ones that hold in practice.
     */
    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for building a component; set both activityMode and appComponent on the returned
     * Builder before calling build, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters throughout initialize: each field is read by the assignments after it, and a
     * field used before its own assignment is still null, so that null would be captured by the
     * factory receiving it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // ScopedProvider computes the Activity from the ActivityMode once on the first get and
        // returns that same instance afterwards, so repeated getActivity calls on one component
        // all see one object.
        this.provideActivityProvider =
                ScopedProvider.create(ActivityMode_ProvideActivityFactory.create(builder.activityMode));

        // The no-op members injector means nothing is field-injected into the presenter itself;
        // MenuManagerPresenter's factory takes no other dependency, so it is the only presenter
        // here that needs neither HttpHelper nor Gson.
        this.menuManagerPresenterProvider =
                MenuManagerPresenter_Factory.create(MembersInjectors.<MenuManagerPresenter>noOp());

        // The first argument is the injector for RxActivity's own supertype, which is a no-op
        // here; the second supplies the presenter this injector hands to any
        // RxActivity<MenuManagerPresenter>.
        this.menuManagerRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<MenuManagerPresenter>>noOp(),
                        menuManagerPresenterProvider);

        // delegatingTo makes MenuManagerActivity's injector run the
        // RxActivity<MenuManagerPresenter> injector, so it receives the members declared for
        // RxActivity and nothing of its own.
        this.menuManagerActivityMembersInjector =
                MembersInjectors.<MenuManagerActivity>delegatingTo(menuManagerRxActivityMembersInjector);

        // Must be assigned before the first presenter that needs HttpHelper (LoginPresenter just
        // below); moving it later would hand a null provider to that factory and the failure would
        // only show when the presenter is requested.
        this.getHttpHelperProvider =
                new Factory<HttpHelper>() {
                    // Reads builder.appComponent once, when this factory is created, and keeps
                    // that reference; later changes to the Builder do not reach it.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public HttpHelper get() {
                        // Asks the AppComponent on every get; this factory keeps no copy, so
                        // whatever caching happens is up to the AppComponent.
                        HttpHelper provided = appComponent.getHttpHelper();
                        // A null from the AppComponent is turned into a NullPointerException here,
                        // at lookup, instead of reaching a presenter as a null dependency.
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // LoginPresenter depends only on HttpHelper, taken through the shared provider above.
        this.loginPresenterProvider =
                LoginPresenter_Factory.create(
                        MembersInjectors.<LoginPresenter>noOp(), getHttpHelperProvider);

        this.loginRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<LoginPresenter>>noOp(), loginPresenterProvider);

        // Same pattern as the HttpHelper factory: a fresh appComponent lookup on each get with a
        // null check; it must exist before the login injector below, which is its first user.
        this.getPrefsHelperProvider =
                new Factory<PrefsHelper>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public PrefsHelper get() {
                        PrefsHelper provided = appComponent.getPrefsHelper();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // Unlike most screens, LoginActivity's injector is its own class: it receives the
        // RxActivity<LoginPresenter> injector as its supertype step and a PrefsHelper provider for
        // members declared on LoginActivity itself.
        this.loginActivityMembersInjector =
                LoginActivity_MembersInjector.create(loginRxActivityMembersInjector, getPrefsHelperProvider);

        // UserInfo, Search, CollectPriceRecord, CollectPrice, CoPriSearch and CoPriSearchHistory
        // all follow one three-step pattern: presenter provider from HttpHelper, RxActivity
        // injector from that provider, then an activity injector that delegates to it.
        this.userInfoPresenterProvider =
                UserInfoPresenter_Factory.create(
                        MembersInjectors.<UserInfoPresenter>noOp(), getHttpHelperProvider);

        this.userInfoRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<UserInfoPresenter>>noOp(), userInfoPresenterProvider);

        // UserInfoActivity gets no members beyond those declared for
        // RxActivity<UserInfoPresenter>.
        this.userInfoActivityMembersInjector =
                MembersInjectors.<UserInfoActivity>delegatingTo(userInfoRxActivityMembersInjector);

        this.searchPresenterProvider =
                SearchPresenter_Factory.create(
                        MembersInjectors.<SearchPresenter>noOp(), getHttpHelperProvider);

        this.searchRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<SearchPresenter>>noOp(), searchPresenterProvider);

        // SearchActivity likewise only receives the RxActivity<SearchPresenter> members.
        this.searchActivityMembersInjector =
                MembersInjectors.<SearchActivity>delegatingTo(searchRxActivityMembersInjector);

        this.collectPriceRecordPresenterProvider =
                CollectPriceRecordPresenter_Factory.create(
                        MembersInjectors.<CollectPriceRecordPresenter>noOp(), getHttpHelperProvider);

        this.collectPriceRecordRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<CollectPriceRecordPresenter>>noOp(),
                        collectPriceRecordPresenterProvider);

        // Delegates to the record RxActivity injector, so CollectPriceRecordActivity receives a
        // CollectPriceRecordPresenter.
        this.collectPriceRecordActivityMembersInjector =
                MembersInjectors.<CollectPriceRecordActivity>delegatingTo(
                        collectPriceRecordRxActivityMembersInjector);

        this.collectPricePresenterProvider =
                CollectPricePresenter_Factory.create(
                        MembersInjectors.<CollectPricePresenter>noOp(), getHttpHelperProvider);

        this.collectPriceRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<CollectPricePresenter>>noOp(),
                        collectPricePresenterProvider);

        // CollectPriceActivity and the update activity below share one RxActivity injector and so
        // one presenter provider.
        this.collectPriceActivityMembersInjector =
                MembersInjectors.<CollectPriceActivity>delegatingTo(collectPriceRxActivityMembersInjector);

        // CollectPriceUpdateActivity has no presenter of its own here: it reuses
        // collectPriceRxActivityMembersInjector, so it is injected with a CollectPricePresenter
        // from the same provider as CollectPriceActivity.
        this.collectPriceUpdateActivityMembersInjector =
                MembersInjectors.<CollectPriceUpdateActivity>delegatingTo(collectPriceRxActivityMembersInjector);

        this.coPriSearchPresenterProvider =
                CoPriSearchPresenter_Factory.create(
                        MembersInjectors.<CoPriSearchPresenter>noOp(), getHttpHelperProvider);

        this.coPriSearchRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<CoPriSearchPresenter>>noOp(),
                        coPriSearchPresenterProvider);

        // CoPriSearchActivity receives only the RxActivity<CoPriSearchPresenter> members.
        this.coPriSearchActivityMembersInjector =
                MembersInjectors.<CoPriSearchActivity>delegatingTo(coPriSearchRxActivityMembersInjector);

        this.coPriSearchHistoryPresenterProvider =
                CoPriSearchHistoryPresenter_Factory.create(
                        MembersInjectors.<CoPriSearchHistoryPresenter>noOp(), getHttpHelperProvider);

        this.coPriSearchHistoryRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<CoPriSearchHistoryPresenter>>noOp(),
                        coPriSearchHistoryPresenterProvider);

        // CoPriSearchHistoryActivity uses its own history presenter, not the CoPriSearch one
        // above.
        this.coPriSearchHistoryActivityMembersInjector =
                MembersInjectors.<CoPriSearchHistoryActivity>delegatingTo(
                        coPriSearchHistoryRxActivityMembersInjector);

        // The Gson provider is assigned only here, just before ResHomePresenter, its first user;
        // any presenter wired above this line that asked for getGsonProvider would get null.
        this.getGsonProvider =
                new Factory<Gson>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Gson get() {
                        // As with the other AppComponent lookups, a null Gson fails fast here with
                        // the non-@Nullable message rather than later inside a presenter.
                        Gson provided = appComponent.getGson();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // Arguments follow the factory's create signature: Gson first, then HttpHelper. FeedBack
        // and About below take the same two providers in the opposite order, so copying one call
        // into another will not compile.
        this.resHomePresenterProvider =
                ResHomePresenter_Factory.create(
                        MembersInjectors.<ResHomePresenter>noOp(), getGsonProvider, getHttpHelperProvider);

        this.resHomeRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<ResHomePresenter>>noOp(), resHomePresenterProvider);

        // ResHomeActivity receives only the RxActivity<ResHomePresenter> members.
        this.resHomeActivityMembersInjector =
                MembersInjectors.<ResHomeActivity>delegatingTo(resHomeRxActivityMembersInjector);

        // ResBookPresenter takes Gson but no HttpHelper.
        this.resBookPresenterProvider =
                ResBookPresenter_Factory.create(MembersInjectors.<ResBookPresenter>noOp(), getGsonProvider);

        this.resBookRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<ResBookPresenter>>noOp(), resBookPresenterProvider);

        this.resBookActivityMembersInjector =
                MembersInjectors.<ResBookActivity>delegatingTo(resBookRxActivityMembersInjector);

        // ApplyforPresenter is the presenter behind ResApplyforActivity; the field names do not
        // share a prefix, so look for applyfor, not resApplyfor, when tracing that screen.
        this.applyforPresenterProvider =
                ApplyforPresenter_Factory.create(
                        MembersInjectors.<ApplyforPresenter>noOp(), getGsonProvider, getHttpHelperProvider);

        this.applyforRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<ApplyforPresenter>>noOp(), applyforPresenterProvider);

        // ResApplyforActivity delegates to the applyfor RxActivity injector and so gets an
        // ApplyforPresenter.
        this.resApplyforActivityMembersInjector =
                MembersInjectors.<ResApplyforActivity>delegatingTo(applyforRxActivityMembersInjector);

        // Like ResBookPresenter, ResSearchPresenter takes only Gson.
        this.resSearchPresenterProvider =
                ResSearchPresenter_Factory.create(MembersInjectors.<ResSearchPresenter>noOp(), getGsonProvider);

        this.resSearchRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<ResSearchPresenter>>noOp(), resSearchPresenterProvider);

        this.resSearchActivityMembersInjector =
                MembersInjectors.<ResSearchActivity>delegatingTo(resSearchRxActivityMembersInjector);

        // Order here is HttpHelper then Gson, matching FeedBackPresenter_Factory.create, reversed
        // from the ResHome and Applyfor calls.
        this.feedBackPresenterProvider =
                FeedBackPresenter_Factory.create(
                        MembersInjectors.<FeedBackPresenter>noOp(), getHttpHelperProvider, getGsonProvider);

        this.feedBackRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<FeedBackPresenter>>noOp(), feedBackPresenterProvider);

        // FeedbackActivity (lower-case b) is injected through the FeedBack presenter chain; the
        // spelling differs between the activity and presenter names.
        this.feedbackActivityMembersInjector =
                MembersInjectors.<FeedbackActivity>delegatingTo(feedBackRxActivityMembersInjector);

        // AboutPresenter also takes HttpHelper then Gson.
        this.aboutPresenterProvider =
                AboutPresenter_Factory.create(
                        MembersInjectors.<AboutPresenter>noOp(), getHttpHelperProvider, getGsonProvider);

        this.aboutRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<AboutPresenter>>noOp(), aboutPresenterProvider);

        // AboutOurActivity gets an AboutPresenter through the about RxActivity injector.
        this.aboutOurActivityMembersInjector =
                MembersInjectors.<AboutOurActivity>delegatingTo(aboutRxActivityMembersInjector);

        this.homePresenterProvider =
                HomePresenter_Factory.create(MembersInjectors.<HomePresenter>noOp(), getHttpHelperProvider);

        this.homeRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<HomePresenter>>noOp(), homePresenterProvider);

        // Like LoginActivity, HomeActivity has its own injector that first runs the
        // RxActivity<HomePresenter> step and then takes a PrefsHelper provider; both must already
        // be assigned, which is why this comes after homeRxActivityMembersInjector and
        // getPrefsHelperProvider.
        this.homeActivityMembersInjector =
                HomeActivity_MembersInjector.create(homeRxActivityMembersInjector, getPrefsHelperProvider);

        this.departmentPresenterProvider =
                DepartmentPresenter_Factory.create(
                        MembersInjectors.<DepartmentPresenter>noOp(), getHttpHelperProvider);

        this.departmentRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<DepartmentPresenter>>noOp(), departmentPresenterProvider);

        // Both department list activities are built on departmentRxActivityMembersInjector, so
        // both receive a DepartmentPresenter from the same provider.
        this.departmentListActivityMembersInjector =
                MembersInjectors.<DepartmentListActivity>delegatingTo(departmentRxActivityMembersInjector);

        this.departmentListsActivityMembersInjector =
                MembersInjectors.<DepartmentListsActivity>delegatingTo(
                        departmentRxActivityMembersInjector);

        // Contacts, CoPriTask, WorkDetail and ChannelMonitor repeat the HttpHelper-only presenter
        // pattern.
        this.contactsPresenterProvider =
                ContactsPresenter_Factory.create(
                        MembersInjectors.<ContactsPresenter>noOp(), getHttpHelperProvider);

        this.contactsRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<ContactsPresenter>>noOp(), contactsPresenterProvider);

        this.contactsActivityMembersInjector =
                MembersInjectors.<ContactsActivity>delegatingTo(contactsRxActivityMembersInjector);

        this.coPriTaskPresenterProvider =
                CoPriTaskPresenter_Factory.create(
                        MembersInjectors.<CoPriTaskPresenter>noOp(), getHttpHelperProvider);

        this.coPriTaskRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<CoPriTaskPresenter>>noOp(), coPriTaskPresenterProvider);

        // CoPriTaskActivity receives only the RxActivity<CoPriTaskPresenter> members.
        this.coPriTaskActivityMembersInjector =
                MembersInjectors.<CoPriTaskActivity>delegatingTo(coPriTaskRxActivityMembersInjector);

        this.workDetailPresenterProvider =
                WorkDetailPresenter_Factory.create(
                        MembersInjectors.<WorkDetailPresenter>noOp(), getHttpHelperProvider);

        this.workDetailRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<WorkDetailPresenter>>noOp(),
                        workDetailPresenterProvider);

        // WorkRepairDescActivity is injected through the WorkDetail chain, so its presenter is a
        // WorkDetailPresenter.
        this.workRepairDescActivityMembersInjector =
                MembersInjectors.<WorkRepairDescActivity>delegatingTo(workDetailRxActivityMembersInjector);

        this.channelMonitorPresenterProvider =
                ChannelMonitorPresenter_Factory.create(
                        MembersInjectors.<ChannelMonitorPresenter>noOp(), getHttpHelperProvider);

        this.channelMonitorRxActivityMembersInjector =
                RxActivity_MembersInjector.create(
                        MembersInjectors.<RxActivity<ChannelMonitorPresenter>>noOp(),
                        channelMonitorPresenterProvider);

        // ChannelHandAllActivity is injected through the ChannelMonitor chain and receives a
        // ChannelMonitorPresenter.
        this.channelHandAllActivityMembersInjector =
                MembersInjectors.<ChannelHandAllActivity>delegatingTo(channelMonitorRxActivityMembersInjector);
    }


    /**
     * Returns the scoped Activity; the first call creates it from the ActivityMode and every later
     * call on this component returns that same instance.
     */
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /**
     * WelcomeActivity is injected with a no-op, so calling this sets nothing; the same holds for
     * MarketPriceActivity, TaskListActivity and MarketPriceTabActivity below.
     */
    public void inject(WelcomeActivity welcomeActivity) {
        MembersInjectors.<WelcomeActivity>noOp().injectMembers(welcomeActivity);
    }

    /**
     * Each non-trivial inject method forwards to the injector field built in initialize; the
     * activity's injected members are set only when this is called, so the activity must call it
     * before using them.
     */
    public void inject(MenuManagerActivity menuManagerActivity) {
        menuManagerActivityMembersInjector.injectMembers(menuManagerActivity);
    }

    /**
     * Runs the RxActivity<LoginPresenter> step and then the PrefsHelper step for LoginActivity.
     */
    public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    public void inject(UserInfoActivity userInfoActivity) {
        userInfoActivityMembersInjector.injectMembers(userInfoActivity);
    }

    public void inject(SearchActivity searchActivity) {
        searchActivityMembersInjector.injectMembers(searchActivity);
    }

    /**
     * No-op: nothing is injected into MarketPriceActivity.
     */
    public void inject(MarketPriceActivity marketPriceActivity) {
        MembersInjectors.<MarketPriceActivity>noOp().injectMembers(marketPriceActivity);
    }

    public void inject(CollectPriceRecordActivity collectPriceRecordActivity) {
        collectPriceRecordActivityMembersInjector.injectMembers(collectPriceRecordActivity);
    }

    public void inject(CollectPriceActivity collectPriceActivity) {
        collectPriceActivityMembersInjector.injectMembers(collectPriceActivity);
    }

    /**
     * Gives the update activity a CollectPricePresenter, the same presenter type used by
     * CollectPriceActivity.
     */
    public void inject(CollectPriceUpdateActivity collectPriceUpdateActivity) {
        collectPriceUpdateActivityMembersInjector.injectMembers(collectPriceUpdateActivity);
    }

    public void inject(CoPriSearchActivity coPriSearchActivity) {
        coPriSearchActivityMembersInjector.injectMembers(coPriSearchActivity);
    }

    public void inject(CoPriSearchHistoryActivity coPriSearchHistoryActivity) {
        coPriSearchHistoryActivityMembersInjector.injectMembers(coPriSearchHistoryActivity);
    }

    public void inject(ResHomeActivity resHomeActivity) {
        resHomeActivityMembersInjector.injectMembers(resHomeActivity);
    }

    /**
     * No-op: nothing is injected into TaskListActivity.
     */
    public void inject(TaskListActivity taskListActivity) {
        MembersInjectors.<TaskListActivity>noOp().injectMembers(taskListActivity);
    }

    public void inject(ResBookActivity resBookActivity) {
        resBookActivityMembersInjector.injectMembers(resBookActivity);
    }

    /**
     * Uses the applyfor chain, so the activity receives an ApplyforPresenter.
     */
    public void inject(ResApplyforActivity resApplyforActivity) {
        resApplyforActivityMembersInjector.injectMembers(resApplyforActivity);
    }

    public void inject(ResSearchActivity resSearchActivity) {
        resSearchActivityMembersInjector.injectMembers(resSearchActivity);
    }

    public void inject(FeedbackActivity feedbackActivity) {
        feedbackActivityMembersInjector.injectMembers(feedbackActivity);
    }

    public void inject(AboutOurActivity aboutOurActivity) {
        aboutOurActivityMembersInjector.injectMembers(aboutOurActivity);
    }

    /**
     * Like the login screen, HomeActivity gets both its presenter and a PrefsHelper.
     */
    public void inject(HomeActivity homeActivity) {
        homeActivityMembersInjector.injectMembers(homeActivity);
    }

    /**
     * This and the next method share one underlying RxActivity injector, so both screens receive a
     * DepartmentPresenter.
     */
    public void inject(DepartmentListActivity departmentListActivity) {
        departmentListActivityMembersInjector.injectMembers(departmentListActivity);
    }

    public void inject(DepartmentListsActivity departmentListsActivity) {
        departmentListsActivityMembersInjector.injectMembers(departmentListsActivity);
    }

    /**
     * No-op: nothing is injected into MarketPriceTabActivity.
     */
    public void inject(MarketPriceTabActivity marketPriceTabActivity) {
        MembersInjectors.<MarketPriceTabActivity>noOp().injectMembers(marketPriceTabActivity);
    }

    public void inject(ContactsActivity contactsActivity) {
        contactsActivityMembersInjector.injectMembers(contactsActivity);
    }

    public void inject(CoPriTaskActivity coPriTaskActivity) {
        coPriTaskActivityMembersInjector.injectMembers(coPriTaskActivity);
    }

    /**
     * Injects a WorkDetailPresenter through the WorkDetail chain.
     */
    public void inject(WorkRepairDescActivity workRepairDescActivity) {
        workRepairDescActivityMembersInjector.injectMembers(workRepairDescActivity);
    }

    /**
     * Injects a ChannelMonitorPresenter through the ChannelMonitor chain.
     */
    public void inject(ChannelHandAllActivity channelHandAllActivity) {
        channelHandAllActivityMembersInjector.injectMembers(channelHandAllActivity);
    }

    /**
     * Both setters must be called before build; each setter rejects null at once, and build
     * rejects a setter that was never called, so a component is never built with a missing
     * dependency.
     */
    public static final class Builder {
        private ActivityMode activityMode;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The ActivityMode is checked first: with neither setter called, the exception names
         * activityMode; with only activityMode set, it names appComponent. Each call with both set
         * returns a new component with its own freshly wired fields.
         */
        public ActivityComponent build() {
            if (activityMode == null) {
                throw new IllegalStateException("activityMode must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerActivityComponent(this);
        }

        /**
         * Returns this so calls can be chained; calling it twice keeps the later ActivityMode, and
         * a null argument throws NullPointerException without changing the stored value.
         */
        public Builder activityMode(ActivityMode activityMode) {
            if (activityMode == null) {
                throw new NullPointerException("activityMode");
            }
            this.activityMode = activityMode;
            return this;
        }

        /**
         * Same contract as activityMode: chainable, last non-null value wins, and null throws
         * before anything is stored.
         */
        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
