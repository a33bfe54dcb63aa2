/*
 * Grid adapter that shows one drawable resource per cell by setting the ImageView to the resource
 * ID at each position. It uses the same cell layout as ColorAdapter but has no special first cell.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ds.couplephotoframe.R;

public final class ColorResourceAdapter extends BaseAdapter
{

    int colors[];
    Context context;

    public ColorResourceAdapter()
    {
        context = null;
        colors = null;
    }

    public ColorResourceAdapter(Context context1, int resourceIds[])
    {
        context = context1;
        colors = resourceIds;
    }

    /**
     * Needs the array from the two-argument constructor; the no-argument constructor leaves it
     * null.
     */
    public final int getCount()
    {
        return colors.length;
    }

    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        @SuppressLint("ViewHolder") View view1 = LayoutInflater.from(context).inflate(R.layout.text_functionality_adapter_color_text, viewgroup, false);
        ImageView imageview = (ImageView)view1.findViewById(R.id.img_color1);
        // Each entry must be a drawable resource ID, not a color int.
        imageview.setImageResource(colors[i]);
        return view1;
    }
}
