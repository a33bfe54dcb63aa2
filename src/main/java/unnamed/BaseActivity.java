package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Base of the screens that hold support-library fragments.
 */
public class BaseActivity extends FragmentActivity
{

    public final FragmentManager getCompatFragmentManager()
    {
        return getSupportFragmentManager();
    }
}
