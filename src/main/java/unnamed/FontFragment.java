/*
 * Lists the fonts named in StyleData.fontNames through FontAdapter and, when a row is tapped,
 * loads the matching font asset and hands the Typeface to the host activity through
 * FontsInterface.setTypeface. The host is cast to FontsInterface in onAttach, the list is built in
 * onCreateView, and its click listener is attached in onActivityCreated, after the list exists.
 * Row i maps to the asset card_shop(i+1) with a per-file extension, for rows 0 through 26.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ds.couplephotoframe.R;
import com.ds.couplephotoframe.extra.FontsInterface;

public final class FontFragment extends Fragment
{

    public FontFragment()
    {
    }

    public final void onAttach(Context context)
    {
        // Throws ClassCastException if the host activity does not implement FontsInterface; the
        // result is kept for the click handler.
        fontsListener = (FontsInterface)context;
        super.onAttach(context);
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }
    /**
     * Host callback set in onAttach; the click handler calls setTypeface on it.
     */
    FontsInterface fontsListener;
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.text_functionality_font_fragment_layout, viewgroup, false);
        fontList = (ListView)view.findViewById(R.id.list_view_text1);
        // The adapter previews rows from StyleData.fontNames while the click chain below loads
        // hard-coded file names, so the two must stay in the same order for the tapped preview to
        // match the font that is applied.
        FontAdapter fontAdapter = new FontAdapter(getContext(), StyleData.fontNames);
        fontList.setAdapter(fontAdapter);
        return view;
    }

    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // fontList is already assigned here because onCreateView runs before onActivityCreated.
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public final void onItemClick(AdapterView adapterview, View view, int i, long l)
            {
                // Each branch loads a new Typeface on every tap and nothing is cached;
                // getActivity() must be non-null, which holds while the fragment is attached.
                // Example: tapping row 0 loads card_shop1.otf.
                if ( i == 0)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop1.otf");
                    fontsListener.setTypeface(selectedTypeface);
                }
                // The tests are separate ifs, not else-if, so every condition is checked, but at
                // most one can match a given position.
                if ( i == 1)
                {
                    // Asset names are case-sensitive, so the upper-case extension here must match
                    // the file exactly.
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop2.TTF");
                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 2)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop3.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 3)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop4.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 4)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop5.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 5)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop6.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                // Row 6 maps to card_shop7.otf; the extension varies per file, so each literal has
                // to be kept as written.
                if ( i == 6)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop7.otf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 7)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop8.otf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 8)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop9.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 9)
                {
                    // Row 9 gives card_shop10.TTF: the number in the name is always the row index
                    // plus one, past single digits too.
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop10.TTF");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 10)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop11.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 11)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop12.otf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 12)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop13.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 13)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop14.TTF");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 14)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop15.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                // Row 15 again uses an upper-case extension, unlike rows 14 and 16.
                if ( i == 15)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop16.TTF");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 16)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop17.otf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 17)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop18.otf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 18)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop19.otf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 19)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop20.otf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                // From row 20 to the end, every asset uses the lower-case .ttf extension.
                if ( i == 20)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop21.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 21)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop22.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 22)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop23.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 23)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop24.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 24)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop25.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                if ( i == 25)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop26.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
                // Last mapped row; a tap on row 27 or later matches no branch and calls nothing on
                // the host.
                if ( i == 26)
                {
                    selectedTypeface = Typeface.createFromAsset(getActivity().getAssets(), "card_shop27.ttf");

                    fontsListener.setTypeface(selectedTypeface);
                }
            }

        });
    }

    /**
     * Holds the most recently loaded typeface; each branch overwrites it before passing it on.
     */
    Typeface selectedTypeface;

    /**
     * Assigned in onCreateView and read in onActivityCreated.
     */
    ListView fontList;

}
