/*
 * Binds the create-post screen to a CreatePostFragmentViewModel and an optional click listener.
 * Three observable fields of the view model drive the views. A boolean shows or hides the play
 * icon, a URL string shows and loads the image preview, and a text string fills the post box,
 * which also writes edits back through an inverse listener. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under the
 * object lock and updates only the views whose bits were set.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class FragmentCreatePostBindingImpl extends FragmentCreatePostBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array; slots 0 to 5 hold the tagged views, so these two take 6 and 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container shown only while the image URL is non-empty.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Preview image whose source is loaded from the image URL in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.bottom_navigation, 7);
    }

    /**
     * Starts with every bit set, so any check made before the constructor calls invalidateAll
     * reports pending work; invalidateAll then narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentCreatePostBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the six tagged views plus the two id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentCreatePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observable registration slots, used as localFieldId 0 to 2 by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.ImageButton) bindings[5]
                , (london.secondscreen.widgets.UsersAutoCompleteTextView) bindings[1]
        );
        // mapBindings found these views by their layout tags; once each view is stored in a field,
        // its tag is cleared.
        this.imgPlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.removeButton.setTag(null);
        this.txtPostText.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for the same view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback28 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // Called after mCallback28 exists, because the 0x20 pass of executeBindings attaches it to
        // removeButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than OR-ed. 0x20 is part of every mask tested in
            // executeBindings (0x31, 0x32, 0x34 and 0x20), so this one bit forces every view to be
            // recomputed and the one-time listener, font and watcher to be set.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one set after the last executeBindings cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 6 and 42 are the variable ids of clickListener and viewModel; any other id returns false
        // so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // clickListener
        if (6 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        // viewModel
        else if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.posts.CreatePostFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 is in none of the masks tested by executeBindings, so this rebind changes no
            // view; the listener is read from mClickListener only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable london.secondscreen.viewmodel.posts.CreatePostFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in the 0x31, 0x32 and 0x34 masks, so a new view model makes all three of its
            // observable fields be read again and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; slots 0, 1 and 2 map to dirty
        // bits 0x1, 0x2 and 0x4, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMVideoFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind; any fieldId other than 0 leaves the
     * flags alone and returns false.
     */
    private boolean onChangeViewModelMVideoFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMVideoFlag, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the video flag, setting bit 0x2 so that only the text is read again.
     */
    private boolean onChangeViewModelMText(androidx.databinding.ObservableField<java.lang.String> ViewModelMText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x4 for the image URL.
     */
    private boolean onChangeViewModelMImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelMImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are updating sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        london.secondscreen.viewmodel.posts.CreatePostFragmentViewModel viewModel = mViewModel;
        int viewModelMVideoFlagViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        int viewModelMImageUrlIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelMImageUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMImageUrl = null;
        java.lang.String viewModelMTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMVideoFlag = null;
        boolean viewModelMVideoFlagGet = false;
        boolean viewModelMImageUrlStringIsEmpty = false;

        // 0x37 covers bits 0, 1, 2, 4 and 5, the bits that require reading the view model. For
        // example, if only mText changed the flags are 0x2: this test and the 0x32 test pass while
        // 0x31 and 0x34 fail, so only the text is read and only setText runs below.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mVideoFlag
                        viewModelMVideoFlag = viewModel.mVideoFlag;
                    }
                    // Registers the current field in slot 0, so a later set on it reaches
                    // onFieldChange with localFieldId 0 and bit 0x1.
                    updateRegistration(0, viewModelMVideoFlag);


                    // read viewModel.mVideoFlag.get()
                    viewModelMVideoFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMVideoFlag != null ? viewModelMVideoFlag.get() : null);
                // safeUnbox maps a null Boolean to false, so a missing view model, a missing field
                // or a null value all give the play icon View.GONE.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelMVideoFlagGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.mVideoFlag.get() ? 0 : 8
                    viewModelMVideoFlagViewVISIBLEViewGONE = ((viewModelMVideoFlagGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mText
                        viewModelMText = viewModel.mText;
                    }
                    // Slot 1 ties later changes of mText to bit 0x2.
                    updateRegistration(1, viewModelMText);


                    // A null field leaves viewModelMTextGet null, and that null is what setText
                    // receives below.
                    if (viewModelMText != null) {
                        // read viewModel.mText.get()
                        viewModelMTextGet = viewModelMText.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mImageUrl
                        viewModelMImageUrl = viewModel.mImageUrl;
                    }
                    // Slot 2 ties later changes of mImageUrl to bit 0x4.
                    updateRegistration(2, viewModelMImageUrl);


                    if (viewModelMImageUrl != null) {
                        // read viewModel.mImageUrl.get()
                        viewModelMImageUrlGet = viewModelMImageUrl.get();
                    }


                    // read TextUtils.isEmpty(viewModel.mImageUrl.get())
                    viewModelMImageUrlStringIsEmpty = android.text.TextUtils.isEmpty(viewModelMImageUrlGet);
                // TextUtils.isEmpty is true for both null and an empty string, so either case
                // hides the preview container; the URL is still passed to loadImage.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelMImageUrlStringIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.mImageUrl.get()) ? 8 : 0
                    viewModelMImageUrlIsEmptyViewGONEViewVISIBLE = ((viewModelMImageUrlStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Applied only when bit 0x1, 0x10 or 0x20 is set, so an unrelated change leaves the
            // icon's visibility untouched.
            this.imgPlay.setVisibility(viewModelMVideoFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView2.setVisibility(viewModelMImageUrlIsEmptyViewGONEViewVISIBLE);
            // The third argument is a null drawable, and the URL passed here may be null or empty.
            london.secondscreen.binding.ImageBinding.loadImage(this.mboundView3, viewModelMImageUrlGet, (android.graphics.drawable.Drawable) null);
        }
        // Bit 0x20 is set only by invalidateAll, so the listener, font and watcher are applied on
        // the first pass and after later full invalidations, not on ordinary field changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.removeButton.setOnClickListener(mCallback28);
            london.secondscreen.binding.FontBinding.setFont(this.txtPostText, txtPostText.getResources().getString(R.string.brandable_edit_text_font));
            // Only the attribute-changed listener is passed; the three plain text callbacks are
            // null, so each edit reaches txtPostTextandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtPostText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtPostTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Also runs after an edit is written back through the inverse listener, which sets bit
            // 0x2, so the box receives the string it already holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPostText, viewModelMTextGet);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // sourceId is not checked because mCallback28 is the only click callback here. The
        // listener is read at click time, so a setClickListener call takes effect without a
        // rebind, and a null listener drops the click.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onClick(callbackArg_0);
        }
    }
    /**
     * Inverse half of the text binding: it reads the box's current text and stores it in
     * viewModel.mText. Field initializers run before the constructor body, so this listener exists
     * before the first executeBindings installs it.
     */
    private androidx.databinding.InverseBindingListener txtPostTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mText.get()
            //         is viewModel.mText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtPostText);
            // localize variables for thread safety
            // viewModel.mText != null
            boolean viewModelMTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mText
            androidx.databinding.ObservableField<java.lang.String> viewModelMText = null;
            // viewModel
            london.secondscreen.viewmodel.posts.CreatePostFragmentViewModel viewModel = mViewModel;



            // With no view model, or with a null mText field, the edit is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMText = viewModel.mText;

                viewModelMTextJavaLangObjectNull = (viewModelMText) != (null);
                if (viewModelMTextJavaLangObjectNull) {




                    // Setting the field triggers onFieldChange for slot 1, which sets bit 0x2 and
                    // schedules the text pass.
                    viewModelMText.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.mVideoFlag
        flag 1 (0x2L): viewModel.mText
        flag 2 (0x4L): viewModel.mImageUrl
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.mImageUrl.get()) is false
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.mImageUrl.get()) is true
        flag 8 (0x100L): viewModel.mVideoFlag.get() is false
        flag 9 (0x200L): viewModel.mVideoFlag.get() is true
    flag mapping end*/
}
