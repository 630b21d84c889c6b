/*
 * Collects the views of the R.layout.fragment_generator layout into one object, so calling code
 * reaches them as typed fields instead of searching by ID each time. inflate creates the layout
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required child by ID in field-name order, then either passes them all to the constructor or
 * throws a NullPointerException naming the first missing ID. Fields are set once in the
 * constructor and never reassigned.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.view.StiefoView;

public final class FragmentGeneratorBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarGenerator;

    public final CoordinatorLayout coordinatorGenerator;

    public final TextInputEditText editTextGenerator;

    public final FrameLayout frameGeneratorContainer;

    public final NestedScrollView scrollGenerator;

    public final StiefoView stiefoGenerator;

    public final TextInputLayout textInputGenerator;

    public final MaterialToolbar toolbarGenerator;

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

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToRoot false, so bind receives the layout's own
     * root rather than the parent; parent still supplies the root's layout parameters. When
     * attachToParent is true, parent must not be null, because addView is called on it directly.
     */
    public static FragmentGeneratorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_generator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGeneratorBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Labeled block: any failed lookup breaks out and skips the return. id still holds the ID
        // that failed, so the lines after the block report exactly that view, and the lookups
        // after it are not tried.
        missingId: {
            id = R.id.app_bar_generator;
            AppBarLayout appBarGenerator = ViewBindings.findChildViewById(rootView, id);
            if (appBarGenerator == null) {
                break missingId;
            }

            // The root itself serves as coordinatorGenerator instead of being searched for, so
            // that field and rootView are the same object. A root that is not a CoordinatorLayout
            // throws ClassCastException here, after the app bar was already found.
            CoordinatorLayout coordinatorGenerator = (CoordinatorLayout) rootView;

            id = R.id.edit_text_generator;
            TextInputEditText editTextGenerator = ViewBindings.findChildViewById(rootView, id);
            if (editTextGenerator == null) {
                break missingId;
            }

            id = R.id.frame_generator_container;
            FrameLayout frameGeneratorContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameGeneratorContainer == null) {
                break missingId;
            }

            id = R.id.scroll_generator;
            NestedScrollView scrollGenerator = ViewBindings.findChildViewById(rootView, id);
            if (scrollGenerator == null) {
                break missingId;
            }

            id = R.id.stiefo_generator;
            StiefoView stiefoGenerator = ViewBindings.findChildViewById(rootView, id);
            if (stiefoGenerator == null) {
                break missingId;
            }

            id = R.id.text_input_generator;
            TextInputLayout textInputGenerator = ViewBindings.findChildViewById(rootView, id);
            if (textInputGenerator == null) {
                break missingId;
            }

            id = R.id.toolbar_generator;
            MaterialToolbar toolbarGenerator = ViewBindings.findChildViewById(rootView, id);
            if (toolbarGenerator == null) {
                break missingId;
            }

            return new FragmentGeneratorBinding((CoordinatorLayout) rootView, appBarGenerator, coordinatorGenerator, editTextGenerator, frameGeneratorContainer, scrollGenerator, stiefoGenerator, textInputGenerator, toolbarGenerator);
        }
        // getResourceName gives the full name in the form package:id/entry. For example, if only
        // the edit text is absent, the second lookup breaks and the message ends with
        // id/edit_text_generator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
