/*
 * Screen contract driven by SitemapFragmentViewModel: shows an image url and progress.
 */
package london.secondscreen.viewmodel.sitemap;

import london.secondscreen.viewmodel.IView;

public interface SitemapFragmentView extends IView
{
    void setImage(String imageUrl);

    void showProgress(boolean show);
}
