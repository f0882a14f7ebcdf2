/* Stand-in for the platform SDK's ad page, which no registry serves: shows no ads. */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
}
