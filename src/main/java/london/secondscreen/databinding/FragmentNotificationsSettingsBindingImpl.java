/*
 * Binds a notification settings screen to a NotificationsSettingsFragmentViewModel. Six clickable
 * rows each call toggle with one notification key, six check boxes show whether that key is
 * present in the model's mTypes map, and all six rows are disabled while mIsLoading holds true.
 * Each change sets a bit in mDirtyFlags: 0x1 means loading changed, 0x2 means the types map
 * changed, 0x4 means a new view model and 0x8 means a full refresh. requestRebind then schedules
 * executeBindings, which clears the flags and updates only the views that those bits select.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that one method, _internalCallbackOnClick, receives
 * clicks from all six rows and tells them apart by the source id each listener was built with.
 */
public class FragmentNotificationsSettingsBindingImpl extends FragmentNotificationsSettingsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have no binding expression are placed in the bindings array by id; the scroll
        // view goes to slot 19, which the constructor passes on as the ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 19);
    }

    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Each listener's source id is its name suffix minus 60, so mCallback61 reports id 1 and
     * mCallback66 reports id 6; _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback66;
    private final android.view.View.OnClickListener mCallback61;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentNotificationsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree into a 20-slot array, indices 0 to 19, using the
        // layout's binding tags and sViewsWithIds; the private constructor then casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentNotificationsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is mIsLoading and slot 1 is mTypes,
        // matching the cases in onFieldChange. The order of the casts must match the superclass
        // constructor's parameter order, or views land in the wrong fields.
        super(bindingComponent, root, 2,
            (TextView) bindings[17],
            (android.widget.CheckBox) bindings[18],
            (android.widget.CheckBox) bindings[6],
            (android.widget.CheckBox) bindings[3],
            (android.widget.CheckBox) bindings[9],
            (android.widget.CheckBox) bindings[15],
            (android.widget.CheckBox) bindings[12],
            (TextView) bindings[2],
            (android.widget.LinearLayout) bindings[1],
            (android.widget.LinearLayout) bindings[16],
            (android.widget.LinearLayout) bindings[13],
            (android.widget.LinearLayout) bindings[10],
            (android.widget.LinearLayout) bindings[7],
            (android.widget.LinearLayout) bindings[4],
            (android.widget.ScrollView) bindings[19],
            (TextView) bindings[14],
            (TextView) bindings[11],
            (TextView) bindings[8],
            (TextView) bindings[5]
        );
        // Clears the tags that mapBindings read to locate each view, because they are no longer
        // needed once the fields hold the views.
        this.chat.setTag(null);
        this.chkWhenChat.setTag(null);
        this.chkWhenCommentMyPost.setTag(null);
        this.chkWhenFollowMe.setTag(null);
        this.chkWhenMentionInPost.setTag(null);
        this.chkWhenShareMyPost.setTag(null);
        this.chlWhenLikeInPost.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.one.setTag(null);
        this.relativeLayout.setTag(null);
        this.relativeLayoutChat.setTag(null);
        this.relativeLayoutseven.setTag(null);
        this.relativeLayoutsix.setTag(null);
        this.relativeLayouttree.setTag(null);
        this.relativeLayouttwo.setTag(null);
        this.seven.setTag(null);
        this.six.setTag(null);
        this.tree.setTag(null);
        this.two.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback62 = new OnClickListener(this, 2);
        mCallback63 = new OnClickListener(this, 3);
        mCallback65 = new OnClickListener(this, 5);
        mCallback64 = new OnClickListener(this, 4);
        mCallback66 = new OnClickListener(this, 6);
        mCallback61 = new OnClickListener(this, 1);
        // Runs last, after the listener fields are assigned, so the first full pass attaches real
        // listeners to the rows rather than null ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets bit 0x8. It lies inside each of the masks 0xf, 0xd and
                // 0xe, so a full refresh runs every section of executeBindings, including the
                // fonts and click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change is still waiting for executeBindings, which is the
            // only place that resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 42 is accepted. Any other id returns false and leaves the state
        // unchanged, and a value of the wrong type for id 42 throws ClassCastException.
        if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe, so a new view model reruns both the loading read
            // and the types read. Those reads move the field observers onto the new model's
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // mIsLoading and 1 for mTypes. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMTypes((androidx.databinding.ObservableArrayMap<java.lang.String, london.secondscreen.model.NotificationType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsLoading, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMTypes(androidx.databinding.ObservableArrayMap<java.lang.String, london.secondscreen.model.NotificationType> ViewModelMTypes, int fieldId) {
        // Marks 0x2, which only the 0xe mask includes, so a map change refreshes the check boxes
        // but not the enabled state of the rows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boolGetZero0 = false;
        boolean viewModelGetBoolean1 = false;
        london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel viewModel = mViewModel;
        boolean viewModelContainsSeven = false;
        java.lang.Boolean viewModelMIsLoadingGetViewModelMIsLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsLoading = null;
        boolean viewModelTypesGetFollowMe = false;
        boolean viewModelContainsSix = false;
        androidx.databinding.ObservableArrayMap<java.lang.String, london.secondscreen.model.NotificationType> viewModelTypes = null;
        boolean viewModelContainsTwo = false;
        boolean viewModelContainsTree = false;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is 0x1, 0x4 and 0x8 combined: loading changed, a new view model, or a full
                // refresh.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel.mIsLoading
                        viewModelMIsLoading = null;
                    if (viewModel != null) {
                        // read viewModel.mIsLoading
                        viewModelMIsLoading = viewModel.mIsLoading;
                    }
                    // Moves the slot 0 observer to the current mIsLoading field, or drops it when
                    // the field is null, so later set calls reach onFieldChange case 0.
                    updateRegistration(0, viewModelMIsLoading);


                    // A null view model or field leaves the Boolean null, and safeUnbox turns null
                    // into false, so the rows end up enabled. If mIsLoading holds true, the result
                    // is false and the rows are disabled.
                    if (viewModelMIsLoading != null) {
                        // read viewModel.mIsLoading.get()
                        viewModelMIsLoadingGetViewModelMIsLoading = viewModelMIsLoading.get();
                    }
                    // read !ViewModelMIsLoadingGetViewModelMIsLoading
                    viewModelGetBoolean1 = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsLoadingGetViewModelMIsLoading);
                }
                // 0xe is 0x2, 0x4 and 0x8 combined: map changed, a new view model, or a full
                // refresh.
                if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel.mTypes
                        viewModelTypes = null;
                    if (viewModel != null) {
                        // read viewModel.mTypes
                        viewModelTypes = viewModel.mTypes;
                    }
                    updateRegistration(1, viewModelTypes);


                    // With a null map all six values stay false, so every box is unchecked. Only
                    // the presence of each key is read; the NotificationType values are never used
                    // here.
                    if (viewModelTypes != null) {
                        // read ViewModel.mTypes.containsKey("CHAT_MESSAGE")
                        boolGetZero0 = viewModelTypes.containsKey("CHAT_MESSAGE");
                        // read ViewModel.mTypes.containsKey("FOLLOW_ME")
                        viewModelTypesGetFollowMe = viewModelTypes.containsKey("FOLLOW_ME");
                        // read ViewModel.mTypes.containsKey("SHARED_MY_POST")
                        viewModelContainsSeven = viewModelTypes.containsKey("SHARED_MY_POST");
                        // read ViewModel.mTypes.containsKey("LIKE_MY_POST")
                        viewModelContainsSix = viewModelTypes.containsKey("LIKE_MY_POST");
                        // read ViewModel.mTypes.containsKey("COMMENT_MY_POST")
                        viewModelContainsTree = viewModelTypes.containsKey("COMMENT_MY_POST");
                        // read ViewModel.mTypes.containsKey("MENTION_ME")
                        viewModelContainsTwo = viewModelTypes.containsKey("MENTION_ME");
                    }
                }}
        // Bit 0x8 comes only from invalidateAll, so the fonts and click listeners are set once per
        // full refresh and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.chat, this.chat.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.one, this.one.getResources().getString(R.string.brandable_font_light));
            this.relativeLayout.setOnClickListener(mCallback61);
            this.relativeLayoutChat.setOnClickListener(mCallback66);
            this.relativeLayoutseven.setOnClickListener(mCallback65);
            this.relativeLayoutsix.setOnClickListener(mCallback64);
            this.relativeLayouttree.setOnClickListener(mCallback63);
            this.relativeLayouttwo.setOnClickListener(mCallback62);
            london.secondscreen.binding.FontBinding.setFont(this.seven, this.seven.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.six, this.six.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.tree, this.tree.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.two, this.two.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Each box shows one key: chkWhenChat shows CHAT_MESSAGE, chkWhenCommentMyPost
                // COMMENT_MY_POST, chkWhenFollowMe FOLLOW_ME, chkWhenMentionInPost MENTION_ME,
                // chkWhenShareMyPost SHARED_MY_POST and chlWhenLikeInPost LIKE_MY_POST.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkWhenChat, boolGetZero0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkWhenCommentMyPost, viewModelContainsTree);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkWhenFollowMe, viewModelTypesGetFollowMe);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkWhenMentionInPost, viewModelContainsTwo);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkWhenShareMyPost, viewModelContainsSeven);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chlWhenLikeInPost, viewModelContainsSix);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // All six rows share one enabled value; the check boxes themselves are not disabled
            // here.
            this.relativeLayout.setEnabled(viewModelGetBoolean1);
            this.relativeLayoutChat.setEnabled(viewModelGetBoolean1);
            this.relativeLayoutseven.setEnabled(viewModelGetBoolean1);
            this.relativeLayoutsix.setEnabled(viewModelGetBoolean1);
            this.relativeLayouttree.setEnabled(viewModelGetBoolean1);
            this.relativeLayouttwo.setEnabled(viewModelGetBoolean1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Maps each row to a key: relativeLayout to FOLLOW_ME, relativeLayouttwo to
        // COMMENT_MY_POST, relativeLayouttree to MENTION_ME, relativeLayoutsix to LIKE_MY_POST,
        // relativeLayoutseven to SHARED_MY_POST and relativeLayoutChat to CHAT_MESSAGE. An id
        // outside 1 to 6 does nothing. The boxes change only if mTypes then reports a change
        // through onFieldChange.
        switch(sourceId) {
            case 1: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggle("FOLLOW_ME");
                }
                break;
            }
            case 2: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggle("COMMENT_MY_POST");
                }
                break;
            }
            case 3: {
                // ViewModel
                london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggle("MENTION_ME");
                }
                break;
            }
            case 4: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggle("LIKE_MY_POST");
                }
                break;
            }
            case 5: {
                // ViewModel
                london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggle("SHARED_MY_POST");
                }
                break;
            }
            case 6: {
                // ViewModel
                london.secondscreen.viewmodel.notifications.NotificationsSettingsFragmentViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggle("CHAT_MESSAGE");
                }
                break;
            }
        }
    }
}
