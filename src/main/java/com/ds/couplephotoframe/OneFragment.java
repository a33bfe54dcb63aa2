/*
 * Shows the ten frame drawables as a two-column grid under a banner ad, and opens SelectFrame for
 * whichever thumbnail is tapped. onCreateView builds the id list, attaches a GridLayoutManager and
 * a FrameAdapter to the RecyclerView, and returns the inflated layout. Each bound view holder gets
 * a fresh listener. That listener saves the tapped position under "frames", the key SelectFrame
 * reads its starting frame from, and then asks AdManager to open SelectFrame.
 */
package com.ds.couplephotoframe;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdManager;

public final class OneFragment extends Fragment {
	private static final int IMAGE_CAPTURE = 208;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	AdManager adHelper = new AdManager();
	private int festive;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_one_list_of_frames,
				container, false);

		prefs = getActivity().getSharedPreferences("pref",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		festive = prefs.getInt("festive", 0);

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.Ad);
		layout.addView(adHelper.createLayout(getActivity()));
		// The ad view is added to the Ad container before the banner is requested.
		adHelper.showBottomBanner(getActivity());

		// The order fixes the grid positions: position 0 is frame_1 and position 9 is frame_10,
		// and that position is what gets saved on a tap.
		frameIds = new ArrayList<Integer>(Arrays.asList((R.drawable.frame_1),
				(R.drawable.frame_2), (R.drawable.frame_3),
				(R.drawable.frame_4), (R.drawable.frame_5),
				(R.drawable.frame_6), (R.drawable.frame_7),
				(R.drawable.frame_8), (R.drawable.frame_9),
				(R.drawable.frame_10)));

		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		// Item size does not depend on adapter contents, so RecyclerView can skip measuring itself
		// again when the contents change.
		recyclerView.setHasFixedSize(true);

		// Two columns, so the ten frames fill five rows.
		layoutManager = new GridLayoutManager(getContext(), 2);

		recyclerView.setLayoutManager(layoutManager);

		adapter = new FrameAdapter(getContext(), frameIds);
		recyclerView.setAdapter(adapter);

		return view;
	}

	// Grid view adapter.
	public final class FrameAdapter extends RecyclerView.Adapter {
		Context context;
		ArrayList<Integer> items;

		public FrameAdapter(Context context, ArrayList<Integer> items) {
			super();
			this.context = context;
			this.items = items;
		}

		/**
		 * Passes both taps and long presses to clickListener with a flag that tells them apart;
		 * onBindViewHolder has to set the listener before the first touch.
		 */
		public final class FrameViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnLongClickListener {

			public ImageView thumbnail;
			ItemClickListener clickListener;

			public FrameViewHolder(View v) {
				super(v);
				thumbnail = (ImageView) v
						.findViewById(R.id.img_thumbnail);

				v.setOnClickListener(this);
				v.setOnLongClickListener(this);
			}

			@Override
			public void onClick(View v) {
				// getAdapterPosition gives the item's current position, which can differ from the
				// bound one if the list has changed.
				clickListener.onClick(v, getAdapterPosition(), false);

			}

			@Override
			public boolean onLongClick(View v) {
				clickListener.onClick(v, getAdapterPosition(), true);
				// Returning true consumes the long press, so a normal click is not delivered as
				// well.
				return true;
			}

		}

		@Override
		public int getItemCount() {
			// The count comes from a new SelectFrame's frameIds array, which holds ten ids, the
			// same length as the items list here.
			return new SelectFrame().frameIds.length;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
				int i) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.fragment_one_cardview, viewGroup, false);
			return new FrameViewHolder(view);

		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder vh,
				int i) {
			final FrameViewHolder photoViewHolder = (FrameViewHolder) vh;

			photoViewHolder.thumbnail.setImageResource(items.get(i));
			
			// The listener ignores isLongClick, so a long press does the same as a tap.
			photoViewHolder.clickListener = new ItemClickListener() {

				@Override
				public void onClick(View v, int pos, boolean isLongClick) {
					// Saved before SelectFrame opens, so that screen finds the new position when
					// it starts.
					adHelper.saveInt(getActivity(), pos, "frames");
					adHelper.openScreenByCode(3, getActivity(), SelectFrame.class);
				}
			};			

		}

	}

	// click listener
	public interface ItemClickListener {
		/**
		 * isLongClick is true when the call comes from a long press.
		 */
		public void onClick(View view, int position, boolean isLongClick);
	}

	// Recycler View...

	ArrayList<Integer> frameIds;

	RecyclerView recyclerView;
	RecyclerView.Adapter adapter;
	RecyclerView.LayoutManager layoutManager;

}
