/*
 * Shows the images saved in the couple_frame folder on external storage as a two-column grid, or
 * an animated empty screen when there are none. onCreateView sets up StartApp, makes sure the
 * folder exists, lists its files into the parallel arrays filePaths and fileNames, and picks one
 * of two layouts from the count. CreationAdapter decodes each path into a PhotoHolder, and a tap
 * on a holder opens DisplyImage with its position. The empty screen's button stores 0 under "tab"
 * and opens SimpleTabsActivity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ds.couplephotoframe.DisplyImage;
import com.ds.couplephotoframe.R;
import com.ds.couplephotoframe.SimpleTabsActivity;

import java.io.File;

public final class MyCreationFragment extends Fragment
{
    ScrollView scrollView;
    RelativeLayout emptyLayout;
    /**
     * Stays null until a view is created while storage is mounted, which routes onCreateView to
     * the empty screen.
     */
    File creationDir;
    public File[] files;
    private GridLayoutManager lLayout;
    public String[] filePaths;
    public String[] fileNames;
    Helper helper = new Helper();

    public MyCreationFragment()
    {
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle) {
        new AdManager().initStartApp (getActivity());
        View view = inflater.inflate(R.layout.fragment_three_my_creation, viewgroup, false);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File file = Environment.getExternalStorageDirectory();
            creationDir = new File(file.getAbsolutePath() + "/couple_frame/");
            // mkdir creates only the last folder level and returns false when it already exists;
            // the result is not needed because isDirectory is checked next.
            creationDir.mkdir();
        }
        else
        {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        // Both checks matter: creationDir is null when storage was never mounted, and mkdir may
        // have failed to create the folder.
        if (creationDir != null && creationDir.isDirectory())
        {
            files = creationDir.listFiles();
            // listFiles returns null on an I/O error; an empty array keeps the length checks below
            // working and leads to the empty screen.
            if (files == null)
            {
                files = new File[0];
            }
            // The arrays share indexes with files, so filePaths[i] and fileNames[i] describe the
            // same entry, in whatever order listFiles returned.
            filePaths = new String[files.length];
            fileNames = new String[files.length];
            for (int i = 0; i < files.length; i++)
            {
                filePaths[i] = files[i].getAbsolutePath();
                fileNames[i] = files[i].getName();
            }
        }
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.relative_layout1);
        // files is still null when the folder check failed, so this test also covers the
        // no-storage case.
        if (files != null && files.length != 0)
        {
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            // Two columns; e.g. 5 files fill three rows, the last holding one cell.
            lLayout = new GridLayoutManager(getActivity(), 2);
            RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recycler_view);
            recyclerview.setHasFixedSize(true);
            recyclerview.setLayoutManager(lLayout);
            recyclerview.setAdapter(new CreationAdapter(getActivity(), filePaths, fileNames));
        }
        else
        {
            scrollView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            final ImageView animation = (ImageView)view.findViewById(R.id.animate);
            // The frame animation loops until the button is tapped.
            animation.setBackgroundResource(R.drawable.frame_animation);
            final AnimationDrawable frameAnimation = (AnimationDrawable)animation.getBackground();
            frameAnimation.setOneShot(false);
            frameAnimation.start();

            view.findViewById(R.id.lets).setOnClickListener(new View.OnClickListener()
            {
                public final void onClick(View view)
                {
                    frameAnimation.stop();
                    // Writes 0 under "tab" in the same preferences file that AdManager.loadInt
                    // reads, before opening the tabs screen with code 3.
                    AdManager.saveInt(getActivity(), 0, "tab");
                    AdManager.openScreenByCode(3, getActivity(), SimpleTabsActivity.class);

                }

            });
        }
        return view;
    }

    public final void onDestroyView()
    {
        super.onDestroyView();
    }

    public final class CreationAdapter extends RecyclerView.Adapter
    {

        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
        {
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied against the RecyclerView.
            View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.fragment_three_card_view_list, null);
            return new PhotoHolder(view);
        }

        public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int index)
        {
            PhotoHolder photoholder = (PhotoHolder)viewholder;
            try
            {

                // decodeFile returns null for files it cannot decode, such as a subfolder, which
                // leaves the cell blank rather than reaching the catch.
                Bitmap bitmap = BitmapFactory.decodeFile(filepath[index]);
                photoholder.photoView.setImageBitmap(bitmap);
            }
            catch (Exception e)
            {
                Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
            }
        }

        public final int getItemCount()
        {
            // The count follows the paths array passed in, so it equals the number of listed
            // files.
            return filepath.length;
        }

        private Context context;
        private String filepath[];
        String labels[];

        public CreationAdapter(Context context1, String paths[], String names[])
        {
            context = context1;
            filepath = paths;
            labels = names;
        }
        private PhotoHolder createPhotoHolder(ViewGroup viewGroup) {
            @SuppressLint("InflateParams") View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_three_card_view_list, null);
            return new PhotoHolder(view2);
        }

        /**
         * Same decode-and-bind steps as the public override, taking a PhotoHolder directly.
         */
        private void onBindViewHolder(PhotoHolder photoholder, int index) {
            try {

                Bitmap bitmap = BitmapFactory.decodeFile(filepath[index]);
                photoholder.photoView.setImageBitmap(bitmap);
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * A click opens DisplyImage and passes the value of getAdapterPosition() as the "POS" extra.
     */
    public final class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        public final void onClick(View view)
        {
            // startActivity belongs to the enclosing fragment; getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) when the item's position is not currently known, and
            // that value would be passed as is.
            startActivity(new Intent(view.getContext(), DisplyImage.class).putExtra("POS", getAdapterPosition()));
        }
        public ImageView photoView;

        public PhotoHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            photoView = (ImageView)itemView.findViewById(R.id.country_photo);
        }
    }
}
