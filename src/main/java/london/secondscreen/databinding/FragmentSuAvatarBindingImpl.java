/*
 * Keeps the avatar sign-up screen in step with AvatarViewModel.mImage, a MutableLiveData holding
 * an image string. setViewModel and LiveData changes set dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-registers the LiveData in slot 0,
 * loads the image into the avatar view and shows mboundView3 only while there is no image value.
 * On a full invalidate it also applies the light brandable font to the two text views.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public class FragmentSuAvatarBindingImpl extends FragmentSuAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // next_button is resolved by id into slot 5 of the six-slot binding array passed to
        // mapBindings.
        sViewsWithIds.put(R.id.next_button, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Bits: 0x1 means the image LiveData changed, 0x2 the view model was replaced, 0x4 a full
     * invalidate; 0x8 and 0x10 record whether the image value was null. Starting at -1 counts
     * everything as dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentSuAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSuAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 tracks viewModel.mImage so its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[5]
            );
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but the 0x7 mask in executeBindings includes it, so a full
                // invalidate redoes both the image binding and the fonts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the generated binding id of viewModel
        if (42 == variableId) {
            setViewModel((london.secondscreen.ui.su.viewmodel.AvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.ui.su.viewmodel.AvatarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 42 matches the one handled in setVariable; the notification lets observers of this
        // binding's viewModel property react before the rebind runs.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMImage, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means changes that arrive during this
            // pass are kept for the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMImageGetValue = null;
        london.secondscreen.ui.su.viewmodel.AvatarViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMImage = null;
        boolean viewModelNull = false;
        int mboundView3VisibilityViewViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mImage
                    viewModelMImage = viewModel.mImage;
                }
                // Registration is redone on each pass so the observer follows a replaced view
                // model; with a null viewModel the LiveData is null and slot 0 ends up observing
                // nothing.
                updateLiveDataRegistration(0, viewModelMImage);


                if (viewModelMImage != null) {
                    // read viewModel.mImage.getValue()
                    viewModelMImageGetValue = viewModelMImage.getValue();
                }
                // read viewModel.mImage.getValue() == null
                viewModelNull = (viewModelMImageGetValue) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNull) {
                        // 0x10 and 0x8 record which branch of the conditional applies; nothing
                        // later in this method reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.mImage.getValue() == null ? View.VISIBLE : View.GONE
                mboundView3VisibilityViewViewGONE = ((viewModelNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The avatar is reloaded whenever the image or model changes or on a full invalidate,
            // with no placeholder drawable supplied.
            london.secondscreen.binding.ImageBinding.loadImage(this.avatar, viewModelMImageGetValue, (Drawable) null);
            this.mboundView3.setVisibility(mboundView3VisibilityViewViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Fonts depend only on string resources, so they are applied on a full invalidate (bit
            // 0x4) and skipped on model or image changes.
            london.secondscreen.binding.FontBinding.setFont(this.mboundView1, mboundView1.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView4, mboundView4.getResources().getString(R.string.brandable_font_light));
        }
    }
}
