/*
 * Grid adapter that turns an array of color ints into swatch cells, where position 0 shows a fixed
 * drawable image instead of a color and every other position paints its background with colors[i].
 * A new cell is inflated on every getView call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ds.couplephotoframe.R;

public final class ColorAdapter extends BaseAdapter
{

    int colors[];
    Context context;

    public ColorAdapter()
    {
        context = null;
        colors = null;
    }

    public ColorAdapter(Context context1, int colorValues[])
    {
        context = context1;
        colors = colorValues;
    }

    /**
     * Needs the array from the two-argument constructor; the no-argument constructor leaves colors
     * null.
     */
    public final int getCount()
    {
        return colors.length;
    }

    /**
     * Items carry no object or ID, so click handlers go by position alone.
     */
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
        // Position 0 ignores colors[0], so e.g. an array of 10 values shows the image plus 9
        // swatches.
        if (i == 0)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.button20);
            imageview.setImageBitmap(bitmap);
        } else
        {
            imageview.setBackgroundColor(colors[i]);
        }
        return view1;
    }
}
