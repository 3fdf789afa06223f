/*
 * Wraps a crop layout whose root view is itself a CropImageView. That view is exposed both as the
 * root and as a named field. inflate builds the view, and bind wraps one that already exists.
 */
package ui.cropper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.R;

public final class CropViewBinding {

  @NonNull
  private final CropImageView rootView;

  @NonNull
  public final CropImageView cropImageView;

  private CropViewBinding(
      @NonNull CropImageView rootView2,
      @NonNull CropImageView cropImageView2) {
    this.rootView = rootView2;
    this.cropImageView = cropImageView2;
  }

  @NonNull
  public CropImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view here; it is added by hand only when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the crop view itself, so both fields hold the same object; a root of any other
    // type fails this cast with ClassCastException.
    CropImageView cropImageView = (CropImageView) rootView;

    return new CropViewBinding((CropImageView) rootView, cropImageView);
  }
}
