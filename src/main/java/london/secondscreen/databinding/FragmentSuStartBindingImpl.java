/*
 * Applies fonts to the start screen's buttons and two unnamed text views; no binding here reads
 * the view model. The constructor maps eight views, clears their tags and calls invalidateAll,
 * which sets bit 0x2. The next executeBindings reads and clears the flags and, on that bit, sets
 * every font once.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;

public class FragmentSuStartBindingImpl extends FragmentSuStartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts. The content container and the Facebook button are located by id
        // rather than by binding tag, landing in slots 6 and 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.facebook_button, 7);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Unnamed text view in slot 4; like mboundView1, it receives only a font.
     */
    @NonNull
    private final TextView mboundView4;

    // Each bit marks a part of the bindings that has to be re-evaluated.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an 8-slot array (indexes 0 to 7) from the root view and the id map.
     */
    public FragmentSuStartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSuStartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.Button) bindings[2]
                , (com.facebook.login.widget.LoginButton) bindings[7]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[5]
        );
        // Clears the binding markers that mapBindings used to find these views; setRootTag then
        // attaches this binding to the root view.
        this.emailButton.setTag(null);
        this.googleButton.setTag(null);
        this.loginButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so this is what makes the fonts apply.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 42 is the id of the viewModel variable
        if (42 == variableId) {
            // A non-SignUpViewModel value for the matching id throws ClassCastException at this
            // cast.
            setViewModel((SignUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, because
     * executeBindings never reads mViewModel.
     */
    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so every call returns false and no rebind
        // follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under one lock, so an invalidateAll that arrives during the
        // pass schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.emailButton, this.emailButton.getResources().getString(R.string.brandable_font_bold));
            // The Google button uses a fixed font file name rather than one of the brandable font
            // string resources.
            london.secondscreen.binding.FontBinding.setFont(this.googleButton, "Roboto-Bold.ttf");
            london.secondscreen.binding.FontBinding.setFont(this.loginButton, this.loginButton.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_font_light));
        }
    }
}
