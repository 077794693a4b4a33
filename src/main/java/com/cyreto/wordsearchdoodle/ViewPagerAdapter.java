/*
 * Builds one page per image in the supplied array. Each page shows the image, a button labelled
 * with the theme name and a clickable box. Tapping the box starts GameLevelActivity with that
 * page's category key and the game type given to the constructor. Pages are added to the pager in
 * instantiateItem and removed in destroyItem.
 */
package com.cyreto.wordsearchdoodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ViewPagerAdapter extends PagerAdapter {
	// Declare Variables
	private Context context;
	private int[] flag_image;
	private Typeface tf;
	private int categoryBox_bg,  musicBtn_bg;
	private String GameType;
	/**
	 * Both arrays are indexed by page position, so each needs at least as many entries as
	 * flag_image. themes holds the labels shown, and themesDatabase holds the value sent as
	 * "Category".
	 */
	private String[] themes, themesDatabase;
public ViewPagerAdapter(Context context,  int[] flag_image, String GameType) {
		this.context = context;
		this.flag_image = flag_image;
		this.GameType = GameType;
		tf = Typeface.createFromAsset(context.getAssets(), "font/LDFComicSansLight.ttf");
		themes = new String[] { "Sports", "Music", "Scientists",
				"Animals", "Fruits", "Random" };
		themesDatabase = new String[] { "Sports", "MusicInstruments",
				"Scientists", "Animals",
				"FruitVegetable", "Random" };

		musicBtn_bg=R.drawable.music_button;
		categoryBox_bg=R.drawable.category_box;
		

	}

	@Override
	public int getCount() {
		return flag_image.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the layout's root must be a
		// RelativeLayout for this cast and the one in destroyItem.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		System.gc();
		
		// Declare Variables
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.viewpager_item, null, false);
		
		LinearLayout categoryBox_LL=(LinearLayout) itemView.findViewById(R.id.category_boxLL);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
		Button music_bt=(Button) itemView.findViewById(R.id.music_button);
		music_bt.setTypeface(tf, Typeface.BOLD);
		
		imageView.setBackgroundResource(flag_image[position]);
		music_bt.setBackgroundResource(musicBtn_bg);
		categoryBox_LL.setBackgroundResource(categoryBox_bg);
		
		music_bt.setText(themes[position]);
		
		
		categoryBox_LL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			   	SoundHandler.playclickMusic(context,R.raw.clickmusic);
				Log.v("themes[position]", themes[position]);
				Intent i = new Intent(context, GameLevelActivity.class);
				// position is captured per page; for example, page 4 sends "FruitVegetable" while
				// its button reads "Fruits".
				i.putExtra("Category", themesDatabase[position]);
				i.putExtra("GameType", GameType);
				// SINGLE_TOP reuses GameLevelActivity if it is already at the top of the stack
				// instead of stacking another copy.
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(i);
			}
		});
		((ViewPager) container).addView(itemView);
		System.gc();
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}
}
