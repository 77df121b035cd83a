/*
 * Single-method callback that receives an Intent passed as data.
 */
package london.secondscreen.ui;

import android.content.Intent;

public interface Reenter {
    void onReenter(Intent data);
}
