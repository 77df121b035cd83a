/*
 * Abstract binding type for fragment_su_birthday, exposing the birthday text input, content
 * container and next button. It holds two bindable variables: a BirthdayViewModel and the
 * DateFormat used to show the birthday as text. Instances come from the inflate overloads, all of
 * which end in inflateInternal with R.layout.fragment_su_birthday, or from bind on an existing
 * view. A concrete subclass implements both setters and the view updates.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormat;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.BirthdayViewModel;

public abstract class FragmentSuBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText birthday;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Null until setViewModel runs; getViewModel hands back this same reference.
   */
  @Bindable
  protected BirthdayViewModel mViewModel;

  /**
   * Supplied separately from the view model, so the caller chooses how the date is presented; the
   * implementation shows no birthday text until it is set.
   */
  @Bindable
  protected DateFormat mDateFormat;

  /**
   * _localFieldCount reserves observable slots for change listeners; the implementation passes 1,
   * for the birthday LiveData.
   */
  protected FragmentSuBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText birthday, RelativeLayout content, ImageButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthday = birthday;
    this.content = content;
    this.nextButton = nextButton;
  }

  public abstract void setViewModel(@Nullable BirthdayViewModel viewModel);

  @Nullable
  public BirthdayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Replacing the format should trigger a rebind, so the field is refreshed with the new
   * presentation of the same date.
   */
  public abstract void setDateFormat(@Nullable DateFormat dateFormat);

  @Nullable
  public DateFormat getDateFormat() {
    return mDateFormat;
  }

  @NonNull
  public static FragmentSuBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so that any app-wide binding component
    // supplies the adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuBirthdayBinding>inflateInternal(inflater, R.layout.fragment_su_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout is inflated against a null root with attachToRoot false, so the
    // caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuBirthdayBinding>inflateInternal(inflater, R.layout.fragment_su_birthday, null, false, component);
  }

  public static FragmentSuBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view tree instead of inflating again; the layout id selects the
    // binding class to build.
    return (FragmentSuBirthdayBinding)bind(component, view, R.layout.fragment_su_birthday);
  }
}
