/*
 * Presents an auto-scrolling welcome pager for the migration flow, with a page indicator and a
 * button that leads to the next navigation step. The pager adapter is created in onCreate, then
 * filled in onViewCreated with the step name and step list from MigrationViewModel and attached to
 * the pager. The view model is resolved lazily on first use through ViewModelInitializer.
 * Auto-scroll runs only between onResume and onPause, and the end of the slides is reported to
 * MigrationTracker through SliderEndListener.
 */
package eu.syrelio.features.login.tdmigration.welcome;

import app.binding.PagerBinding;
import app.core.ResourceIds;
import app.migration.MigrationViewModel;
import app.signup3.MigrationTracker;
import app.welcome.WelcomePagerAdapter;

import listeners.SliderEndCallback;

import app.delegate.ViewBindingDelegate;
import app.delegate.ViewBindingFactory;

import viewmodels.FragmentViewModelsSupplier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager.widget.ViewPager;

import kotlin.Lazy;
import kotlin.LazyKt;

import eu.syrelio.features.login.tdmigration.TdMigrationBaseFragment;
import eu.syrelio.features.login.tdmigration.customview.AutoScrollViewPager;

import java.time.Duration;

import lifecycle.Tracked;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class TdWelcomeFragment
extends TdMigrationBaseFragment
implements Tracked {
    static final KProperty[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(TdWelcomeFragment.class, "binding", "getBinding()Leu/syrelio/databinding/FragmentTdWelcomeBinding;", 0))};
    /**
     * Lazy, so the MigrationViewModel lookup happens on the first getViewModel call rather than
     * during construction.
     */
    private final Lazy viewModel;
    private final ViewBindingDelegate viewBindingDelegate;
    private final ReadOnlyProperty binding;
    /**
     * Must be assigned before onViewCreated, which passes it to SliderEndListener through
     * getMigrationTracker and would otherwise throw.
     */
    public MigrationTracker migrationTracker;
    /**
     * Created in onCreate and read in onViewCreated; each of the three reads checks for null and
     * throws if onCreate has not run.
     */
    private WelcomePagerAdapter welcomePagerAdapter;

    public TdWelcomeFragment() {
        // The supplier is fetched once here and captured by the initializer; only the view model
        // lookup itself is deferred.
        final FragmentViewModelsSupplier fragmentViewModelsSupplier = this.getViewModels();
        this.viewModel = LazyKt.lazy(new ViewModelInitializer(fragmentViewModelsSupplier));
        this.viewBindingDelegate = ViewBindingFactory.viewBinding(this, BindingInflater.INSTANCE);
        this.binding = ViewBindingFactory.bindingProperty(this.viewBindingDelegate);
    }

    private final PagerBinding getBinding() {
        return (PagerBinding)this.binding.getValue((Object)this, bindingProperties[0]);
    }

    private final MigrationViewModel getViewModel() {
        return (MigrationViewModel)this.viewModel.getValue();
    }

    private static final void onWelcomeNextClicked(TdWelcomeFragment this$0, View view) {
        Intrinsics.checkNotNullParameter((Object)this$0, (String)"this$0");
        FragmentKt.findNavController(this$0).navigate(ResourceIds.tdWelcomeNext);
    }

    public final MigrationTracker getMigrationTracker() {
        MigrationTracker migrationTracker = this.migrationTracker;
        if (migrationTracker != null) {
            return migrationTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException((String)"migrationTracker");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists, which onViewCreated relies on when it configures and
        // attaches this adapter.
        this.welcomePagerAdapter = new WelcomePagerAdapter(this.getChildFragmentManager(), this.requireContext(), "welcome_migration_");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object)inflater, (String)"inflater");
        LinearLayout linearLayout = ((PagerBinding)this.viewBindingDelegate.inflate(inflater, container)).getRoot();
        Intrinsics.checkNotNullExpressionValue((Object)linearLayout, (String)"getRoot(...)");
        return linearLayout;
    }

    @Override
    public void onPause() {
        // Stops scrolling before base pause handling, mirroring onResume, which starts it only
        // after base resume, so the timer runs only while the fragment is resumed.
        this.getBinding().pager.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getBinding().pager.startAutoScroll();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, (String)"view");
        super.onViewCreated(view, bundle);
        View button = this.getBinding().secondButton;
        Intrinsics.checkNotNullExpressionValue((Object)button, (String)"btOpenTdMigrationDebug");
        // The value 8 is View.GONE, so the second button is hidden and takes no layout space.
        button.setVisibility(8);
        WelcomePagerAdapter welcomePagerAdapter = this.welcomePagerAdapter;
        WelcomePagerAdapter welcomePagerAdapter2 = null;
        if (welcomePagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"welcomePagerAdapter");
            welcomePagerAdapter = null;
        }
        // The step name and then the items are set on the adapter before it is attached to the
        // pager further down.
        welcomePagerAdapter.setArgument(this.getViewModel().getStepName());
        welcomePagerAdapter = this.welcomePagerAdapter;
        WelcomePagerAdapter welcomePagerAdapter3 = welcomePagerAdapter;
        if (welcomePagerAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"welcomePagerAdapter");
            welcomePagerAdapter3 = null;
        }
        welcomePagerAdapter3.setItems(this.getViewModel().getSteps());
        this.getBinding().pager.setStopScrollWhenTouch(true);
        this.getBinding().pager.setCycle(true);
        // Duration.ofSeconds(4).toMillis() gives an interval of 4000 milliseconds.
        this.getBinding().pager.setInterval(Duration.ofSeconds(4L).toMillis());
        AutoScrollViewPager autoScrollViewPager = this.getBinding().pager;
        // The tracker is read here, so an unassigned migrationTracker fails at view creation
        // rather than at the end of the slides.
        MigrationTracker migrationTracker = this.getMigrationTracker();
        autoScrollViewPager.setOnSliderEndListener((SliderEndCallback)new SliderEndListener(migrationTracker));
        ViewPager viewPager = this.getBinding().pager;
        WelcomePagerAdapter welcomePagerAdapter4 = this.welcomePagerAdapter;
        if (welcomePagerAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"welcomePagerAdapter");
        } else {
            welcomePagerAdapter2 = welcomePagerAdapter4;
        }
        viewPager.setAdapter(welcomePagerAdapter2);
        // The indicator count comes from the same getSteps list given to the adapter, so three
        // steps give a count of 3 matching three pages.
        this.getBinding().pageIndicator.setCount(this.getViewModel().getSteps().size());
        this.getBinding().pageIndicator.setViewPager(this.getBinding().pager);
        final TdWelcomeFragment this_ = this;
        this.getBinding().firstButton.setOnClickListener(arg_0 -> TdWelcomeFragment.onWelcomeNextClicked(this_, arg_0));
    }
}
