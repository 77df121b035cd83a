/*
 * Callback that receives a selected AppMenu item and returns a boolean result.
 */
package london.secondscreen.ui;

import london.secondscreen.model.AppMenu;

public interface MenuHandler {
    boolean handleMenuItemSelected(AppMenu item);
}
