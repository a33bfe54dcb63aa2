/*
 * List adapter that previews fonts: for every row it loads a Typeface from the asset path
 * fontNames[position] and renders a fixed sample phrase in it. A new row view is inflated on each
 * call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ds.couplephotoframe.R;

public final class FontAdapter extends BaseAdapter
{

    String fontNames[];
    Context context;

    public FontAdapter()
    {
        context = null;
        fontNames = null;
    }

    public FontAdapter(Context context1, String names[])
    {
        context = context1;
        fontNames = names;
    }

    public final int getCount()
    {
        return fontNames.length;
    }

    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(final int position, View view, ViewGroup viewgroup)
    {
        View view1 = LayoutInflater.from(context).inflate(R.layout.text_functionality_adapter_font_text, viewgroup, false);
        final TextView fontText1 = (TextView)view1.findViewById(R.id.font_text1);
        fontText1.setText(fontNames[position]);
        // Each entry must be an asset path; Typeface.createFromAsset throws if the asset cannot be
        // found.
        Typeface face = Typeface.createFromAsset(context.getAssets(), fontNames[position]);

        fontText1.setTypeface(face);
        // Replaces the font name set above, so every row shows the same phrase and only the
        // typeface differs.
        fontText1.setText("Couple Photo Frames");



        return view1;
    }
}
