// Stand-in for the editor SDK's editor context interface: what the editor activity (and its themed wrappers)
// offer to the views and holders living in it.
package ly.img.android.pesdk.ui.activity;

import android.view.LayoutInflater;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public interface ImgLyContext {
    LayoutInflater getInflater();

    LayoutInflater createStyledInflater(int theme);

    ImgLyActivity.ImgLyContextThemeWrapper createStyledContext(int theme);

    ImgLyIntent getImgLyIntent();

    StateHandler getStateHandler();

    AssetConfig getConfig();
}
