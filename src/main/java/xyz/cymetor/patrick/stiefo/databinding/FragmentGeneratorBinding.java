package xyz.cymetor.patrick.stiefo.databinding;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.core.widget.NestedScrollView;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlin.Result$Companion;
import kotlin.ResultKt;

import xyz.cymetor.patrick.stiefo.view.StiefoView;

/**
 * Despite the view-typed constructor, this class is a Factory whose get() builds an Uploader from
 * the providers kept in its fields. The field names do not describe what the fields hold.
 */
public final class FragmentGeneratorBinding implements Factory {
    public final Object rootView;

    public final Object appBarGenerator;

    public final Object coordinatorGenerator;

    public final Object editTextGenerator;

    public final Object frameGeneratorContainer;

    public final Object scrollGenerator;

    public final Object stiefoGenerator;

    public final Object textInputGenerator;

    public final Object toolbarGenerator;

    /**
     * Only instances from the provider constructor work here, because every field must hold a
     * Provider. One built from views fails with ClassCastException at the first cast. Each call
     * asks every provider once and returns a new Uploader.
     */
    @Override
    public final Object get() {
        // rootView supplies the Context, coordinatorGenerator the registry and appBarGenerator the
        // event store. editTextGenerator supplies the work scheduler and frameGeneratorContainer
        // the executor.
        Object context = ((Provider) this.rootView).get();
        Object registry = ((Provider) this.coordinatorGenerator).get();
        Object eventStore = ((Provider) this.appBarGenerator).get();
        Object workScheduler = ((Provider) this.editTextGenerator).get();
        Provider executorProvider = (Provider) this.frameGeneratorContainer;
        Object executor = executorProvider.get();
        Object guard = ((Provider) this.scrollGenerator).get();
        // The first clock fills the first Clock parameter, so swapping these two fields swaps the
        // clocks.
        Object firstClock = ((Provider) this.stiefoGenerator).get();
        Object secondClock = ((Provider) this.textInputGenerator).get();
        Object metricsStore = ((Provider) this.toolbarGenerator).get();
        return new Uploader((Context) context, (MetadataBackendRegistry) registry, (EventStore) eventStore, (WorkScheduler) workScheduler, (Executor) executor, (SynchronizationGuard) guard, (Clock) firstClock, (Clock) secondClock, (ClientHealthMetricsStore) metricsStore);
    }

    /**
     * Stores each view in the field of the same name, so get() cannot be used on an instance made
     * this way.
     */
    public FragmentGeneratorBinding(CoordinatorLayout rootView, AppBarLayout appBarGenerator, CoordinatorLayout coordinatorGenerator, TextInputEditText editTextGenerator, FrameLayout frameGeneratorContainer, NestedScrollView scrollGenerator, StiefoView stiefoGenerator, TextInputLayout textInputGenerator, MaterialToolbar toolbarGenerator) {
        this.rootView = rootView;
        this.appBarGenerator = appBarGenerator;
        this.coordinatorGenerator = coordinatorGenerator;
        this.editTextGenerator = editTextGenerator;
        this.frameGeneratorContainer = frameGeneratorContainer;
        this.scrollGenerator = scrollGenerator;
        this.stiefoGenerator = stiefoGenerator;
        this.textInputGenerator = textInputGenerator;
        this.toolbarGenerator = toolbarGenerator;
    }

    // Used as a factory: the fields hold the providers of the Uploader dependencies
    public FragmentGeneratorBinding(Provider rootView, Provider coordinatorGenerator, Provider appBarGenerator, SchedulingModule_WorkSchedulerFactory editTextGenerator, Provider frameGeneratorContainer, Provider scrollGenerator, Provider toolbarGenerator) {
        // The two clock providers are fixed here rather than taken as parameters.
        Result$Companion firstCompanion = NavUtils.INSTANCE_2;
        Result$Companion secondCompanion = ResultKt.INSTANCE_2;
        this.rootView = rootView;
        // coordinatorGenerator comes before appBarGenerator here, matching the order in which
        // get() passes them to Uploader.
        this.coordinatorGenerator = coordinatorGenerator;
        this.appBarGenerator = appBarGenerator;
        this.editTextGenerator = editTextGenerator;
        this.frameGeneratorContainer = frameGeneratorContainer;
        this.scrollGenerator = scrollGenerator;
        this.stiefoGenerator = firstCompanion;
        this.textInputGenerator = secondCompanion;
        this.toolbarGenerator = toolbarGenerator;
    }
}
