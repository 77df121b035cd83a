/*
 * Gives typed access to the three views of the artists_list_header layout and holds five values
 * that a concrete binding uses to fill them: stage, lineup, date and time formats, and a click
 * listener. Each value has a getter here and an abstract setter for the concrete binding to
 * implement, so this class stores values but never updates a view itself. The static inflate and
 * bind methods create an instance either from a fresh inflation of the layout or from a view that
 * is already inflated; all inflate paths end in ViewDataBinding.inflateInternal.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.text.SimpleDateFormat;

import london.secondscreen.R;
import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;
import london.secondscreen.ui.lineup.LineupClickListener;
import london.secondscreen.widgets.SquareRelativeLayout;

public abstract class ArtistsListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final SquareRelativeLayout imageContainer;

  @NonNull
  public final TextView name;

  /**
   * The stage shown in the header, null until it is set; getStage returns whatever the last
   * setStage call stored.
   */
  @Bindable
  protected Stage mStage;

  @Bindable
  protected Lineup mLineup;

  /**
   * The date and time formats are kept as separate variables, so the header can be given different
   * patterns for each.
   */
  @Bindable
  protected SimpleDateFormat mDateFormat;

  @Bindable
  protected SimpleDateFormat mTimeFormat;

  /**
   * Listener for header clicks; it may be null.
   */
  @Bindable
  protected LineupClickListener mClick;

  /**
   * The super call receives the number of observable slots the concrete binding tracks; the three
   * views are stored in the order they are passed.
   */
  protected ArtistsListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, SquareRelativeLayout imageContainer, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageContainer = imageContainer;
    this.name = name;
  }

  /**
   * Each abstract setter is implemented by the concrete binding, which stores the value in the
   * matching protected field for the getter to return.
   */
  public abstract void setStage(@Nullable Stage stage);

  @Nullable
  public Stage getStage() {
    return mStage;
  }

  public abstract void setLineup(@Nullable Lineup lineup);

  @Nullable
  public Lineup getLineup() {
    return mLineup;
  }

  public abstract void setDateFormat(@Nullable SimpleDateFormat dateFormat);

  @Nullable
  public SimpleDateFormat getDateFormat() {
    return mDateFormat;
  }

  public abstract void setTimeFormat(@Nullable SimpleDateFormat timeFormat);

  @Nullable
  public SimpleDateFormat getTimeFormat() {
    return mTimeFormat;
  }

  public abstract void setClick(@Nullable LineupClickListener click);

  @Nullable
  public LineupClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ArtistsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this overload inflates exactly as the
    // deprecated four-argument one does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtistsListHeaderBinding>inflateInternal(inflater, R.layout.artists_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false; the caller must attach the returned root
    // view to a container.
    return ViewDataBinding.<ArtistsListHeaderBinding>inflateInternal(inflater, R.layout.artists_list_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from artists_list_header; the cast in the overload below assumes
   * the view came from that layout.
   */
  public static ArtistsListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtistsListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArtistsListHeaderBinding)bind(component, view, R.layout.artists_list_header);
  }
}
