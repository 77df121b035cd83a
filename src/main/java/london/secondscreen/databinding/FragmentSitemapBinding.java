/*
 * Declares the abstract binding for the sitemap layout. It holds that layout's single view, a
 * subsampling scale image view, and a bindable view-model field, and its static factories inflate
 * or bind R.layout.fragment_sitemap. The overloads without a component forward to the deprecated
 * ones using DataBindingUtil's default component. Every path ends in ViewDataBinding's
 * inflateInternal or bind for that layout, and a concrete subclass must implement setViewModel.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public abstract class FragmentSitemapBinding extends ViewDataBinding {

    @NonNull
    public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView image;

    /**
     * Protected so that a subclass can store the view model that getViewModel returns.
     */
    @Bindable
    protected london.secondscreen.viewmodel.sitemap.SitemapFragmentViewModel mViewModel;

    protected FragmentSitemapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView image) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable london.secondscreen.viewmodel.sitemap.SitemapFragmentViewModel viewModel);

    @Nullable
    public london.secondscreen.viewmodel.sitemap.SitemapFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public static FragmentSitemapBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static FragmentSitemapBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSitemapBinding>inflateInternal(inflater, R.layout.fragment_sitemap, root, attachToRoot, component);
    }
    @Nullable
    public static FragmentSitemapBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static FragmentSitemapBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentSitemapBinding>inflateInternal(inflater, R.layout.fragment_sitemap, null, false, component);
    }
    @Nullable
    public static FragmentSitemapBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static FragmentSitemapBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for a view whose layout is fragment_sitemap and casts
        // the result to this type.
        return (FragmentSitemapBinding)bind(component, view, R.layout.fragment_sitemap);
    }
}
