/*
 * Wires Android fragments to their presenters for one fragment host using Dagger. A Builder
 * collects a FragmentModule and an AppComponent, and the private constructor then builds a chain
 * of providers in two fixed steps. The fragment, activity and context come from the module and are
 * cached per component. Each of twenty presenter kinds is built from an HttpHelper fetched from
 * the AppComponent on every request. Each of the thirty-four inject overloads hands its fragment
 * to a members injector built around the matching presenter provider, and several fragments share
 * one injector.
 */
package com.dratelix.rudez.npmarket.di.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.base.RxFragment_MembersInjector;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.di.module.FragmentModule;
import com.dratelix.rudez.npmarket.di.module.FragmentModule_ProvideActivityFactory;
import com.dratelix.rudez.npmarket.di.module.FragmentModule_ProvideContextFactory;
import com.dratelix.rudez.npmarket.di.module.FragmentModule_ProvideFragmentFactory;
import com.dratelix.rudez.npmarket.mvp.presenter.AlarmPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.AlarmPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.ChannelMonitorPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.ChannelMonitorPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.ContactsPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.ContactsPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorCheckPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorCheckPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorReceivePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorReceivePresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.MainPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.MainPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.MarketPricePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.MarketPricePresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.MessagePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.MessagePresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.MinePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.MinePresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.MsgFragmentPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.MsgFragmentPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.PenaltyPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.PenaltyPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingAcceptPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingAcceptPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingFinishPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingFinishPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingReceivePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingReceivePresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.TaskListPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.TaskListPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkFinishPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkFinishPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkPendingPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkPendingPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkPresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkPresenter_Factory;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkReceivePresenter;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkReceivePresenter_Factory;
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

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Every provider and injector field is assigned once, during construction, and never changes
 * afterwards. Each inject overload and each accessor only reads one field, so an instance is fully
 * usable as soon as Builder.build returns it. Separate builds share nothing: each gets its own
 * cached fragment, activity and context.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Wrapped in ScopedProvider, so the module's fragment method runs on the first get() and the
     * same object is returned on every later call on this component.
     */
    private Provider<Fragment> provideFragmentProvider;

    private Provider<Activity> provideActivityProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Holds no HttpHelper itself. Each get() asks the AppComponent again, so it hands back
     * whatever that component returns at the moment of the call. Every presenter factory below is
     * built on this one provider.
     */
    private Provider<HttpHelper> getHttpHelperProvider;

    /**
     * Left unscoped, unlike the three module providers, so this component adds no caching of its
     * own between requests for a presenter. The same holds for every other presenter provider
     * field.
     */
    private Provider<MsgFragmentPresenter> msgFragmentPresenterProvider;

    /**
     * The numbered rxFragmentMembersInjector fields are each typed by one presenter, from
     * MsgFragmentPresenter here to ChannelMonitorPresenter in the field numbered 19. Each is the
     * only object that actually injects a fragment; the per-fragment injector fields below only
     * point at one of these.
     */
    private MembersInjector<RxFragment<MsgFragmentPresenter>> rxFragmentMembersInjector;

    /**
     * Typed for the concrete fragment so the inject overload can call it without a cast, but it is
     * the RxFragment injector seen through a narrower type.
     */
    private MembersInjector<MessageIndexFragment> messageIndexFragmentMembersInjector;

    private Provider<MinePresenter> minePresenterProvider;

    private MembersInjector<RxFragment<MinePresenter>> rxFragmentMembersInjector1;

    private MembersInjector<MineFragment> mineFragmentMembersInjector;

    private Provider<MainPresenter> mainPresenterProvider;

    private MembersInjector<RxFragment<MainPresenter>> rxFragmentMembersInjector2;

    private MembersInjector<IndexFragment> indexFragmentMembersInjector;

    private Provider<ContactsPresenter> contactsPresenterProvider;

    private MembersInjector<RxFragment<ContactsPresenter>> rxFragmentMembersInjector3;

    private MembersInjector<ContactsFragment> contactsFragmentMembersInjector;

    private Provider<MessagePresenter> messagePresenterProvider;

    private MembersInjector<RxFragment<MessagePresenter>> rxFragmentMembersInjector4;

    private MembersInjector<MessageFragment> messageFragmentMembersInjector;

    private Provider<MarketPricePresenter> marketPricePresenterProvider;

    private MembersInjector<RxFragment<MarketPricePresenter>> rxFragmentMembersInjector5;

    /**
     * The five market price fragment injectors all resolve to rxFragmentMembersInjector5, so each
     * of those fragments gets a presenter from the same MarketPricePresenter provider.
     */
    private MembersInjector<MarketPriceFragment> marketPriceFragmentMembersInjector;

    private MembersInjector<MarketPriceTodayFragment> marketPriceTodayFragmentMembersInjector;

    private MembersInjector<MarketPriceWeekFragment> marketPriceWeekFragmentMembersInjector;

    private MembersInjector<MarketPriceMothFragment> marketPriceMothFragmentMembersInjector;

    private MembersInjector<MarketPriceYearFragment> marketPriceYearFragmentMembersInjector;

    private Provider<TaskListPresenter> taskListPresenterProvider;

    private MembersInjector<RxFragment<TaskListPresenter>> rxFragmentMembersInjector6;

    private MembersInjector<TaskListFragment> taskListFragmentMembersInjector;

    private Provider<WorkPresenter> workPresenterProvider;

    private MembersInjector<RxFragment<WorkPresenter>> rxFragmentMembersInjector7;

    private MembersInjector<WorkRepairFragment> workRepairFragmentMembersInjector;

    private Provider<WorkPendingPresenter> workPendingPresenterProvider;

    private MembersInjector<RxFragment<WorkPendingPresenter>> rxFragmentMembersInjector8;

    private MembersInjector<WorkPendingFragment> workPendingFragmentMembersInjector;

    private Provider<WorkReceivePresenter> workReceivePresenterProvider;

    private MembersInjector<RxFragment<WorkReceivePresenter>> rxFragmentMembersInjector9;

    private MembersInjector<WorkReceiveFragment> workReceiveFragmentMembersInjector;

    private Provider<WorkFinishPresenter> workFinishPresenterProvider;

    private MembersInjector<RxFragment<WorkFinishPresenter>> rxFragmentMembersInjector10;

    private MembersInjector<WorkFinishFragment> workFinishFragmentMembersInjector;

    private Provider<PollingFinishPresenter> pollingFinishPresenterProvider;

    private MembersInjector<RxFragment<PollingFinishPresenter>> rxFragmentMembersInjector11;

    private MembersInjector<PollingFinishFragment> pollingFinishFragmentMembersInjector;

    private Provider<PollingReceivePresenter> pollingReceivePresenterProvider;

    private MembersInjector<RxFragment<PollingReceivePresenter>> rxFragmentMembersInjector12;

    private MembersInjector<PollingReceiveFragment> pollingReceiveFragmentMembersInjector;

    private Provider<PollingAcceptPresenter> pollingAcceptPresenterProvider;

    private MembersInjector<RxFragment<PollingAcceptPresenter>> rxFragmentMembersInjector13;

    private MembersInjector<PollingAcceptFragment> pollingAcceptFragmentMembersInjector;

    private Provider<InspectorReceivePresenter> inspectorReceivePresenterProvider;

    private MembersInjector<RxFragment<InspectorReceivePresenter>> rxFragmentMembersInjector14;

    /**
     * The field name does not match the presenter: this injector serves ReceiveFragment with an
     * InspectorReceivePresenter, not a WorkReceivePresenter.
     */
    private MembersInjector<ReceiveFragment> receiveFragmentMembersInjector;

    private Provider<InspectorCheckPresenter> inspectorCheckPresenterProvider;

    private MembersInjector<RxFragment<InspectorCheckPresenter>> rxFragmentMembersInjector15;

    private MembersInjector<PendingFragment> pendingFragmentMembersInjector;

    /**
     * Shares rxFragmentMembersInjector15 with the pending fragment injector, so both of these
     * fragments are backed by InspectorCheckPresenter.
     */
    private MembersInjector<FinishFragment> finishFragmentMembersInjector;

    private Provider<InspectorPresenter> inspectorPresenterProvider;

    private MembersInjector<RxFragment<InspectorPresenter>> rxFragmentMembersInjector16;

    private MembersInjector<InspectorMyFragment> inspectorMyFragmentMembersInjector;

    private MembersInjector<InspectorFragment> inspectorFragmentMembersInjector;

    private MembersInjector<InspectorAllFragment> inspectorAllFragmentMembersInjector;

    private MembersInjector<InspectorMineFragment> inspectorMineFragmentMembersInjector;

    private Provider<PenaltyPresenter> penaltyPresenterProvider;

    private MembersInjector<RxFragment<PenaltyPresenter>> rxFragmentMembersInjector17;

    private MembersInjector<PenaltyFinishFragment> penaltyFinishFragmentMembersInjector;

    private MembersInjector<PenaltyFragment> penaltyFragmentMembersInjector;

    private Provider<AlarmPresenter> alarmPresenterProvider;

    private MembersInjector<RxFragment<AlarmPresenter>> rxFragmentMembersInjector18;

    private MembersInjector<AlarmPendingFragment> alarmPendingFragmentMembersInjector;

    private MembersInjector<AlarmFinishFragment> alarmFinishFragmentMembersInjector;

    private MembersInjector<AlarmReceiveFragment> alarmReceiveFragmentMembersInjector;

    private MembersInjector<AlarmDescFragment> alarmDescFragmentMembersInjector;

    private MembersInjector<AlarmHistoryFragment> alarmHistoryFragmentMembersInjector;

    private Provider<ChannelMonitorPresenter> channelMonitorPresenterProvider;

    private MembersInjector<RxFragment<ChannelMonitorPresenter>> rxFragmentMembersInjector19;

    private MembersInjector<WaitHandFragment> waitHandFragmentMembersInjector;

    private MembersInjector<FinishHandFragment> finishHandFragmentMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already checked that both
     * inputs are non-null. Initialisation is split across two methods, and initialize must run
     * first: initialize1 reads getHttpHelperProvider, which only initialize assigns.
     */
    private DaggerFragmentComponent(Builder builder) {
        // Checked only when Java assertions are enabled. When they are not, a null builder still
        // fails with a NullPointerException on the first read of builder.fragmentModule in
        // initialize.
        assert builder != null;
        initialize(builder);
        initialize1(builder);
    }

    /**
     * Returns a fresh, empty Builder on each call. Both the fragment module and the app component
     * must be supplied before build is called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters throughout this method. Each create call receives the current value of a
     * field, not a reference to it, so a provider must be assigned before any line that passes it
     * on. The HttpHelper provider comes before every presenter factory, and each presenter
     * provider comes before the RxFragment injector that wraps it. Moving a line above its
     * dependency would hand a null into the factory.
     */
    private void initialize(final Builder builder) {
        // The factory reads builder.fragmentModule once, here. Replacing the module on the builder
        // after build has no effect on this component.
        this.provideFragmentProvider =
                ScopedProvider.create(FragmentModule_ProvideFragmentFactory.create(builder.fragmentModule));

        this.provideActivityProvider =
                ScopedProvider.create(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

        this.provideContextProvider =
                ScopedProvider.create(FragmentModule_ProvideContextFactory.create(builder.fragmentModule));

        // Written as an anonymous Factory and not as a reference to the AppComponent, so the null
        // check below runs on every request rather than once.
        this.getHttpHelperProvider =
                new Factory<HttpHelper>() {
                    // Captured when the factory is created. Because it is final, later changes to
                    // the builder's appComponent do not reach this component.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public HttpHelper get() {
                        HttpHelper httpHelper = appComponent.getHttpHelper();
                        // A null from the AppComponent is never passed on to a presenter. It fails
                        // right away with a NullPointerException whose message names the broken
                        // component method.
                        if (httpHelper == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return httpHelper;
                    }
                };

        // The first argument is a no-op injector, so the factory injects nothing into the
        // presenter's supertype. The only dependency supplied is the HttpHelper provider, and the
        // same pattern repeats for all twenty presenters.
        this.msgFragmentPresenterProvider =
                MsgFragmentPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        // Built from a no-op supertype injector and the presenter provider. The presenter is
        // supplied through this provider at the time a fragment is injected, not here.
        this.rxFragmentMembersInjector =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), msgFragmentPresenterProvider);

        // MembersInjectors.delegatingTo returns the same injector, typed for MessageIndexFragment.
        // No separate injector is made for the subclass, so only what RxFragment declares for
        // injection is filled in.
        this.messageIndexFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector);
        this.minePresenterProvider =
                MinePresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector1 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), minePresenterProvider);

        // The same pattern: MineFragment is injected only through the RxFragment injector for
        // MinePresenter.
        this.mineFragmentMembersInjector = MembersInjectors.delegatingTo(rxFragmentMembersInjector1);
        this.mainPresenterProvider =
                MainPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector2 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider);

        this.indexFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector2);
        this.contactsPresenterProvider =
                ContactsPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector3 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), contactsPresenterProvider);

        this.contactsFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector3);
        this.messagePresenterProvider =
                MessagePresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector4 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), messagePresenterProvider);

        this.messageFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector4);
        this.marketPricePresenterProvider =
                MarketPricePresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector5 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), marketPricePresenterProvider);

        // Each of the following five lines wraps the same rxFragmentMembersInjector5. For example,
        // injecting a MarketPriceWeekFragment and a MarketPriceYearFragment goes through one
        // injector and draws from one MarketPricePresenter provider.
        this.marketPriceFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector5);
        this.marketPriceTodayFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector5);
        this.marketPriceWeekFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector5);
        this.marketPriceMothFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector5);
        this.marketPriceYearFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector5);
        this.taskListPresenterProvider =
                TaskListPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector6 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), taskListPresenterProvider);

        this.taskListFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector6);
        this.workPresenterProvider =
                WorkPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector7 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), workPresenterProvider);

        // WorkRepairFragment is paired with WorkPresenter. Because the injector is picked by
        // presenter type, a fragment moved to another presenter would need a different rxFragment
        // injector here.
        this.workRepairFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector7);
        this.workPendingPresenterProvider =
                WorkPendingPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector8 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), workPendingPresenterProvider);

        this.workPendingFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector8);
        this.workReceivePresenterProvider =
                WorkReceivePresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector9 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), workReceivePresenterProvider);

        this.workReceiveFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector9);
        this.workFinishPresenterProvider =
                WorkFinishPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector10 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), workFinishPresenterProvider);

        this.workFinishFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector10);
        this.pollingFinishPresenterProvider =
                PollingFinishPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector11 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), pollingFinishPresenterProvider);

        this.pollingFinishFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector11);
        this.pollingReceivePresenterProvider =
                PollingReceivePresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector12 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), pollingReceivePresenterProvider);

        this.pollingReceiveFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector12);
        this.pollingAcceptPresenterProvider =
                PollingAcceptPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector13 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), pollingAcceptPresenterProvider);

        this.pollingAcceptFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector13);
        this.inspectorReceivePresenterProvider =
                InspectorReceivePresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector14 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), inspectorReceivePresenterProvider);

        // Uses the InspectorReceivePresenter injector even though the fragment class is just
        // ReceiveFragment. The package of the imported ReceiveFragment, not its name, decides this
        // pairing.
        this.receiveFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector14);
        this.inspectorCheckPresenterProvider =
                InspectorCheckPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector15 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), inspectorCheckPresenterProvider);

        // The pending and finish fragments from the inspector package both point at
        // rxFragmentMembersInjector15, the InspectorCheckPresenter injector.
        this.pendingFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector15);
        this.finishFragmentMembersInjector = MembersInjectors.delegatingTo(rxFragmentMembersInjector15);
        this.inspectorPresenterProvider =
                InspectorPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector16 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), inspectorPresenterProvider);

        // Four inspector fragments, from here to the InspectorMineFragment line, share
        // rxFragmentMembersInjector16 and therefore the InspectorPresenter provider.
        this.inspectorMyFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector16);
        this.inspectorFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector16);
        this.inspectorAllFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector16);
        this.inspectorMineFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector16);
        this.penaltyPresenterProvider =
                PenaltyPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector17 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), penaltyPresenterProvider);

        // PenaltyFinishFragment and PenaltyFragment both go through the PenaltyPresenter injector.
        this.penaltyFinishFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector17);
        this.penaltyFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector17);
    }

    /**
     * Continues the wiring begun in initialize and must run after it. It relies on
     * getHttpHelperProvider already being assigned, and it does not use the builder directly.
     */
    private void initialize1(final Builder builder) {
        // Uses the shared getHttpHelperProvider from initialize. If initialize1 ran first, this
        // factory would receive null and fail only later, when a presenter was requested.
        this.alarmPresenterProvider =
                AlarmPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector18 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), alarmPresenterProvider);

        // Five alarm fragments, from here to the AlarmHistoryFragment line, share
        // rxFragmentMembersInjector18 and its AlarmPresenter provider.
        this.alarmPendingFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector18);
        this.alarmFinishFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector18);
        this.alarmReceiveFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector18);
        this.alarmDescFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector18);
        this.alarmHistoryFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector18);
        // The last presenter chain. Its injector serves both channel monitor fragments below.
        this.channelMonitorPresenterProvider =
                ChannelMonitorPresenter_Factory.create(MembersInjectors.noOp(), getHttpHelperProvider);

        this.rxFragmentMembersInjector19 =
                RxFragment_MembersInjector.create(MembersInjectors.noOp(), channelMonitorPresenterProvider);

        // WaitHandFragment and FinishHandFragment both resolve to rxFragmentMembersInjector19.
        this.waitHandFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector19);
        this.finishHandFragmentMembersInjector =
                MembersInjectors.delegatingTo(rxFragmentMembersInjector19);
    }

    /**
     * The first call runs the module's fragment method; every later call on this component returns
     * that same object, through the ScopedProvider.
     */
    @Override
    public Fragment getFragment() {
        return provideFragmentProvider.get();
    }

    /**
     * Cached the same way as getFragment: one activity per component, taken from the module on
     * first use.
     */
    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /**
     * Cached per component like the other two accessors, so the context is read from the module
     * only once.
     */
    @Override
    public Context getContext() {
        return provideContextProvider.get();
    }

    /**
     * Each inject overload does nothing besides forwarding to its field. The presenter is obtained
     * from the matching provider inside the members injector, so each call can raise the
     * HttpHelper NullPointerException if the AppComponent returns null.
     */
    @Override
    public void inject(MessageIndexFragment messageIndexFragment) {
        messageIndexFragmentMembersInjector.injectMembers(messageIndexFragment);
    }

    @Override
    public void inject(MineFragment mineFragment) {
        mineFragmentMembersInjector.injectMembers(mineFragment);
    }

    @Override
    public void inject(IndexFragment indexFragment) {
        indexFragmentMembersInjector.injectMembers(indexFragment);
    }

    @Override
    public void inject(ContactsFragment contactsFragment) {
        contactsFragmentMembersInjector.injectMembers(contactsFragment);
    }

    @Override
    public void inject(MessageFragment messageFragment) {
        messageFragmentMembersInjector.injectMembers(messageFragment);
    }

    @Override
    public void inject(MarketPriceFragment marketPriceFragment) {
        marketPriceFragmentMembersInjector.injectMembers(marketPriceFragment);
    }

    @Override
    public void inject(MarketPriceTodayFragment marketPriceTodayFragment) {
        marketPriceTodayFragmentMembersInjector.injectMembers(marketPriceTodayFragment);
    }

    @Override
    public void inject(MarketPriceWeekFragment marketPriceWeekFragment) {
        marketPriceWeekFragmentMembersInjector.injectMembers(marketPriceWeekFragment);
    }

    @Override
    public void inject(MarketPriceMothFragment marketPriceMothFragment) {
        marketPriceMothFragmentMembersInjector.injectMembers(marketPriceMothFragment);
    }

    @Override
    public void inject(MarketPriceYearFragment marketPriceYearFragment) {
        marketPriceYearFragmentMembersInjector.injectMembers(marketPriceYearFragment);
    }

    @Override
    public void inject(TaskListFragment taskListFragment) {
        taskListFragmentMembersInjector.injectMembers(taskListFragment);
    }

    /**
     * The parameter is a WorkRepairFragment and goes to the WorkPresenter-backed injector.
     */
    @Override
    public void inject(WorkRepairFragment workFragment) {
        workRepairFragmentMembersInjector.injectMembers(workFragment);
    }

    @Override
    public void inject(WorkPendingFragment workPendingFragment) {
        workPendingFragmentMembersInjector.injectMembers(workPendingFragment);
    }

    /**
     * Accepts WorkReceiveFragment, which is injected with a WorkReceivePresenter. The overload
     * taking the inspector's ReceiveFragment is a separate method with a separate injector.
     */
    @Override
    public void inject(WorkReceiveFragment receiveFragment) {
        workReceiveFragmentMembersInjector.injectMembers(receiveFragment);
    }

    @Override
    public void inject(WorkFinishFragment workFinishFragment) {
        workFinishFragmentMembersInjector.injectMembers(workFinishFragment);
    }

    @Override
    public void inject(PollingFinishFragment pollingFinishFragment) {
        pollingFinishFragmentMembersInjector.injectMembers(pollingFinishFragment);
    }

    @Override
    public void inject(PollingReceiveFragment pollingReceiveFragment) {
        pollingReceiveFragmentMembersInjector.injectMembers(pollingReceiveFragment);
    }

    @Override
    public void inject(PollingAcceptFragment pollingAcceptFragment) {
        pollingAcceptFragmentMembersInjector.injectMembers(pollingAcceptFragment);
    }

    /**
     * Overload resolution chooses between this ReceiveFragment and WorkReceiveFragment by the
     * argument's static type.
     */
    @Override
    public void inject(ReceiveFragment receiveFragment) {
        receiveFragmentMembersInjector.injectMembers(receiveFragment);
    }

    @Override
    public void inject(PendingFragment pendingFragment) {
        pendingFragmentMembersInjector.injectMembers(pendingFragment);
    }

    @Override
    public void inject(FinishFragment finishFragment) {
        finishFragmentMembersInjector.injectMembers(finishFragment);
    }

    @Override
    public void inject(InspectorMyFragment inspectorMyFragment) {
        inspectorMyFragmentMembersInjector.injectMembers(inspectorMyFragment);
    }

    @Override
    public void inject(InspectorFragment inspectorFragment) {
        inspectorFragmentMembersInjector.injectMembers(inspectorFragment);
    }

    @Override
    public void inject(InspectorAllFragment inspectorAllFragment) {
        inspectorAllFragmentMembersInjector.injectMembers(inspectorAllFragment);
    }

    @Override
    public void inject(InspectorMineFragment inspectorMineFragment) {
        inspectorMineFragmentMembersInjector.injectMembers(inspectorMineFragment);
    }

    /**
     * PenaltyFinishFragment and PenaltyFragment are injected through the same PenaltyPresenter
     * injector.
     */
    @Override
    public void inject(PenaltyFinishFragment penaltyFinishFragment) {
        penaltyFinishFragmentMembersInjector.injectMembers(penaltyFinishFragment);
    }

    @Override
    public void inject(PenaltyFragment penaltyFragment) {
        penaltyFragmentMembersInjector.injectMembers(penaltyFragment);
    }

    /**
     * The five alarm inject overloads differ only in the field they call, and every one of those
     * fields is the same alarm injector.
     */
    @Override
    public void inject(AlarmPendingFragment alarmPendingFragment) {
        alarmPendingFragmentMembersInjector.injectMembers(alarmPendingFragment);
    }

    @Override
    public void inject(AlarmFinishFragment alarmFinishFragment) {
        alarmFinishFragmentMembersInjector.injectMembers(alarmFinishFragment);
    }

    @Override
    public void inject(AlarmReceiveFragment alarmReceiveFragment) {
        alarmReceiveFragmentMembersInjector.injectMembers(alarmReceiveFragment);
    }

    @Override
    public void inject(AlarmDescFragment alarmDescFragment) {
        alarmDescFragmentMembersInjector.injectMembers(alarmDescFragment);
    }

    @Override
    public void inject(AlarmHistoryFragment alarmHistoryFragment) {
        alarmHistoryFragmentMembersInjector.injectMembers(alarmHistoryFragment);
    }

    /**
     * Both channel monitor overloads end in rxFragmentMembersInjector19.
     */
    @Override
    public void inject(WaitHandFragment waitHandFragment) {
        waitHandFragmentMembersInjector.injectMembers(waitHandFragment);
    }

    @Override
    public void inject(FinishHandFragment finishHandFragment) {
        finishHandFragmentMembersInjector.injectMembers(finishHandFragment);
    }

    /**
     * Holds the two inputs until build. Each setter returns the builder for chaining, and a second
     * call to a setter replaces the earlier value. Calling build more than once yields independent
     * components that share the given module and app component.
     */
    public static final class Builder {
        /**
         * Read only by the HttpHelper factory, which copies it into its own final field during
         * construction.
         */
        private AppComponent appComponent;

        /**
         * Read three times during construction, once by each of the fragment, activity and context
         * factories.
         */
        private FragmentModule fragmentModule;

        private Builder() {
        }

        /**
         * Checks the fragment module before the app component, so when both are missing the
         * exception names fragmentModule. Null can only reach these fields if a setter was never
         * called, because both setters reject null.
         */
        public FragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException("fragmentModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            // Passes the builder itself to the constructor, which reads both fields at once. Later
            // changes to this builder do not affect the returned component.
            return new DaggerFragmentComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException naming the argument, so a missing
         * module is reported where it was passed in rather than later, during construction.
         */
        public Builder fragmentModule(FragmentModule fragmentModule) {
            if (fragmentModule == null) {
                throw new NullPointerException("fragmentModule");
            }
            this.fragmentModule = fragmentModule;
            return this;
        }

        /**
         * Same rule as fragmentModule: null fails here. The stored component is later queried for
         * an HttpHelper every time a presenter is built.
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
