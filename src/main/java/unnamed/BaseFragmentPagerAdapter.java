package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Base of the tab screens' pager adapters.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter
{

    public BaseFragmentPagerAdapter(FragmentManager manager)
    {
        super(manager);
    }
}
