/*
 * Builds single cells from the colour, colour-resource and font adapters with no recycled view,
 * and checks what each cell draws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.couplephotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest
{

    @Test
    public void colourAdaptersDrawTheirCells()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        ColorAdapter colours = new ColorAdapter(activity, StyleData.colors);
        assertEquals(StyleData.colors.length, colours.getCount());
        // Position 0 is drawn as an image with no background, whereas position 2 gets a
        // ColorDrawable background of colors[2].
        ImageView first = (ImageView) colours.getView(0, null, parent);
        assertNotNull(first.getDrawable());
        assertNull(first.getBackground());
        ImageView third = (ImageView) colours.getView(2, null, parent);
        assertEquals(StyleData.colors[2], ((ColorDrawable) third.getBackground()).getColor());

        int[] resources = { R.drawable.frame_1, R.drawable.frame_2 };
        ColorResourceAdapter art = new ColorResourceAdapter(activity, resources);
        assertEquals(2, art.getCount());
        // ColorResourceAdapter draws the resource itself as the image, so position 1 shows
        // frame_2.
        ImageView second = (ImageView) art.getView(1, null, parent);
        assertEquals(R.drawable.frame_2, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fontAdapterShowsTheSampleInEachFont()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FontAdapter fonts = new FontAdapter(activity, StyleData.fontNames);
        // All 27 font rows show the same sample text, each in a typeface other than the default.
        assertEquals(27, fonts.getCount());
        for (int i = 0; i < fonts.getCount(); i++)
        {
            TextView row = (TextView) fonts.getView(i, null, new LinearLayout(activity));
            assertEquals("Couple Photo Frames", row.getText().toString());
            assertNotSame(Typeface.DEFAULT, row.getTypeface());
        }
    }
}
