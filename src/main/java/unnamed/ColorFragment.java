/*
 * Shows StyleData.colors as a grid through ColorAdapter and reports each tap to the host activity,
 * which must implement FontsInterface. The grid is created in onCreateView and its click listener
 * is attached later in onActivityCreated, once colorGrid has been assigned.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ds.couplephotoframe.R;
import com.ds.couplephotoframe.extra.FontsInterface;

public final class ColorFragment extends Fragment
{

    public ColorFragment()
    {
        defaultColor = -235;
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }
    FontsInterface fontsListener;
    public final void onAttach(Context context)
    {
        // The cast throws ClassCastException if the host activity does not implement
        // FontsInterface.
        fontsListener = (FontsInterface)context;
        super.onAttach(context);
    }
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.text_functionality_colors_fragment_layout, viewgroup, false);
        colorGrid = (GridView)view.findViewById(R.id.gridview_color1);
        colorAdapter = new ColorAdapter(getContext(), StyleData.colors);
        colorGrid.setAdapter(colorAdapter);
        return view;
    }

    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public final void onItemClick(AdapterView adapterview, View view, int i, long l)
            {
                // Passes the position, not the color value; position 0 is the image cell that
                // ColorAdapter draws instead of a swatch.
                fontsListener.setColorcode(i);
            }

        });
    }

    int defaultColor;
    GridView colorGrid;
    ColorAdapter colorAdapter;

}
