/*
 * Lets the user pick and crop a square profile photo during sign-up, then moves on to the police
 * screen. The photo path lives in AvatarViewModel.mImage, which comes from the activity's
 * ViewModelProvider, so it is shared with other fragments of the same activity and is bound into
 * the layout. Tapping the avatar runs the permission check and then the cropper. The crop result
 * comes back through onActivityResult and is written into mImage. The next button forwards the
 * fragment's arguments plus the photo, while the skip menu item forwards the arguments unchanged.
 */
package london.secondscreen.ui.su;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.theartofdev.edmodo.cropper.CropImage;

import java.util.Objects;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentSuAvatarBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.SavedStateViewModelFactory;
import london.secondscreen.ui.su.viewmodel.AvatarViewModel;
import london.secondscreen.utils.PermissionUtils;

public class AvatarFragment extends BaseV2Fragment<AvatarViewModel>
{
	/**
	 * Request code passed to PermissionUtils and matched again in onRequestPermissionsResult;
	 * results for any other code are ignored there.
	 */
	private static final int REQUEST_CAMERA_PERMISSION = 100;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		SavedStateViewModelFactory factory = new SavedStateViewModelFactory(this, getArguments());
		((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(factory);
		// Scoped to the activity rather than this fragment, so a chosen image is still held when
		// this fragment is recreated within the same activity.
		mViewModel = new ViewModelProvider(requireActivity(), factory).get(AvatarViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FragmentSuAvatarBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_avatar, container, false);
		View root = binding.getRoot();

		binding.setViewModel(mViewModel);
		binding.setLifecycleOwner(this);

		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		FragmentSuAvatarBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));

		// An image that is already an http or https URL locks the avatar so it cannot be replaced;
		// a local file path or an empty value leaves it tappable.
		if (URLUtil.isNetworkUrl(mViewModel.mImage.getValue()))
			binding.avatar.setEnabled(false);

		binding.avatar.setOnClickListener(v -> selectImage());

		binding.nextButton.setOnClickListener(v ->
		{
			String image = mViewModel.mImage.getValue();

			// Copies the incoming arguments so that earlier sign-up values travel on. The photo
			// key is added only when a path is set, so an empty or null image sends no photo at
			// all.
			Bundle args = new Bundle(getArguments());
			if (!TextUtils.isEmpty(image))
				args.putString("photo", image);

			Navigation.findNavController(view).navigate(R.id.action_avatarFragment_to_policeFragment, args);
		});
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.sign_up, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Skip navigates with the original arguments and never adds a photo, and it still falls
		// through to the superclass.
		if (item.getItemId() == R.id.skip)
			Navigation.findNavController(getView()).navigate(R.id.action_avatarFragment_to_policeFragment, getArguments());

		return super.onOptionsItemSelected(item);
	}

	public void selectImage()
	{
		// Opens the cropper at once only when the check returns true; otherwise the cropper is
		// opened from onRequestPermissionsResult when the same request code reports a grant.
		if (PermissionUtils.mayRequestCameraAndExternalStorage(REQUEST_CAMERA_PERMISSION, this))
			doSelectImage();
	}

	private void doSelectImage()
	{
		// Forces a 1:1 crop and asks for a 600 by 600 output. Passing this fragment routes the
		// result to this fragment's onActivityResult.
		CropImage.activity().setAspectRatio(1, 1).setRequestedSize(600, 600).start(requireContext(), this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
		{
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			// A cancelled crop matches neither branch and leaves mImage as it was.
			if (resultCode == Activity.RESULT_OK)
			{
				Uri resultUri = result.getUri();
				// Stores only the file path of the cropped image, not the whole URI, so
				// URLUtil.isNetworkUrl treats it as local the next time the view is created.
				mViewModel.mImage.setValue(resultUri.getPath());
			}
			else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
			{
				Exception error = result.getError();
				Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
			}
		}
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
		case REQUEST_CAMERA_PERMISSION:
			// On a grant, the cropper opens after a 100 ms delay posted on a Handler rather than
			// straight away; a denial only shows a toast.
			if (PermissionUtils.onRequestPermissionsResult(requestCode, grantResults))
				new Handler().postDelayed(() -> doSelectImage(), 100);
			else
				Toast.makeText(this.getContext(), R.string.permissions_denied, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
