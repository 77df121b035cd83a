package london.secondscreen.ui.users;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import london.secondscreen.R;
import london.secondscreen.ui.GlideApp;
import london.secondscreen.utils.ImageUrlUtils;

/**
 * Shows a user's photo large in a dialog; a tap anywhere closes it. The url is set with
 * setUrlPhoto before show() and kept in the arguments, so the dialog survives being recreated.
 */
public class ShowUserPhotoDialog extends DialogFragment {

    private static final String ARG_URL_PHOTO = "urlPhoto";

    public ShowUserPhotoDialog() {
    }

    /**
     * Must be called before the dialog is added. A null or empty url shows the default user
     * picture.
     */
    public void setUrlPhoto(String urlPhoto) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putString(ARG_URL_PHOTO, urlPhoto);
        setArguments(arguments);
    }

    public String getUrlPhoto() {
        return getArguments() != null ? getArguments().getString(ARG_URL_PHOTO) : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A square as wide as 80% of the shorter screen side.
        int size = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.8f);

        FrameLayout root = new FrameLayout(inflater.getContext());
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(size, size));
        root.setOnClickListener(v -> dismiss());
        imageView.setOnClickListener(v -> dismiss());

        String url = getUrlPhoto();
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.ic_userphoto_menu);
        } else {
            GlideApp.with(inflater.getContext())
                    .load(ImageUrlUtils.adjustImageUrl(url, size))
                    .placeholder(R.drawable.ic_userphoto_menu)
                    .fitCenter()
                    .into(imageView);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a title the dialog wraps the photo.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
