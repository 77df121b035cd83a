/*
 * Concrete binding for the settings layout. It maps the eight tagged views into the base class
 * fields. On its first bind and after each invalidateAll, it applies branded fonts to every
 * button, the debug switch and the version text. Its only state is one dirty-flag long guarded by
 * this object's lock. invalidateAll raises bit 0 and requests a rebind, and executeBindings takes
 * and clears the flags before acting on them. No variables or observable fields exist here, so
 * invalidateAll is the only path that marks the fonts for reapplying.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, all eight views are reached through their binding tags.
        sViewsWithIds = null;
    }

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, one for each view passed to the super constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. Slot 0 is the container, 1 edit profile, 2
        // change password, 3 terms, 4 privacy, 5 version, 6 the debug switch and 7 logout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.btnChangePassword.setTag(null);
        this.btnEditProfile.setTag(null);
        this.btnLogout.setTag(null);
        this.btnPrivacyPolicy.setTag(null);
        this.btnTermsAndConditions.setTag(null);
        this.settingsContainer.setTag(null);
        this.switchDebug.setTag(null);
        this.version.setTag(null);
        setRootTag(root);
        // Queues the first bind, which is when the fonts are first set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit executeBindings checks, so any other value here would
                // leave the fonts unset.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored. The call returns true whatever the id or value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a concurrent invalidateAll after this
            // point sets the bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set only by invalidateAll. For example, flags 0x1 sets all seven fonts and
        // flags 0 sets none.
        if ((dirtyFlags & 0x1L) != 0) {
                // The font name is read from a string resource through each view's own resources,
                // so it follows the current configuration.
                london.secondscreen.binding.FontBinding.setFont(this.btnChangePassword, this.btnChangePassword.getResources().getString(R.string.brandable_font_light));
                london.secondscreen.binding.FontBinding.setFont(this.btnEditProfile, this.btnEditProfile.getResources().getString(R.string.brandable_font_light));
                // Logout is the one button given the button text font. All the other views use the
                // light font.
                london.secondscreen.binding.FontBinding.setFont(this.btnLogout, this.btnLogout.getResources().getString(R.string.brandable_button_text_font));
                london.secondscreen.binding.FontBinding.setFont(this.btnPrivacyPolicy, this.btnPrivacyPolicy.getResources().getString(R.string.brandable_font_light));
                london.secondscreen.binding.FontBinding.setFont(this.btnTermsAndConditions, this.btnTermsAndConditions.getResources().getString(R.string.brandable_font_light));
                london.secondscreen.binding.FontBinding.setFont(this.switchDebug, this.switchDebug.getResources().getString(R.string.brandable_font_light));
                london.secondscreen.binding.FontBinding.setFont(this.version, this.version.getResources().getString(R.string.brandable_font_light));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
