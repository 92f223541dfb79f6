/*
 * Fills grid cells from a list of VideoBean, each cell with a rounded cover image, a name, a brief
 * that is URL-decoded as UTF-8, and an "@"-prefixed author that is hidden when empty. Inflated
 * cells keep their view lookups in a ViewHolder tag and reuse them when ListView-style recycling
 * hands back a convertView.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.showBigPhoto.VideoBean;
import com.zennovex.peng.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class VideoGridAdapter extends BaseAdapter{
	private MainImageLoader imageLoader;
	private Activity activity;
	private List<VideoBean> vods = new ArrayList<VideoBean>();
	class ViewHolder{
		public ImageView iv_image;
		public TextView tvtitle,tvcontext,tvzz;
	}

	public  VideoGridAdapter(Activity activity,List<VideoBean> vods) {
		this.activity = activity;
		this.vods = vods;
		imageLoader = new MainImageLoader(activity, activity.getClass().getName());
	}

	@Override
	public int getCount() {
		if (vods == null){
			return 0;
		}
		return vods.size();
	}

	@Override
	public Object getItem(int position) {
		return vods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from each bean's hashCode, so two equal beans share an id.
		return vods.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new cell gets its views looked up and stored in its tag; a recycled cell reads them
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_grid_video, null);
			holder = new ViewHolder();
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
			holder.tvcontext = (TextView) convertView.findViewById(R.id.tvcontext);
			holder.tvzz = (TextView) convertView.findViewById(R.id.tvzz);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VideoBean vb =vods.get(position);

		String url=vb.getPic_url();
		imageLoader.displayImageViewRound(url, holder.iv_image,5);
		holder.tvtitle.setText(vb.getName());

		String brief = "";
		try {
			// A null or empty brief stays "", and a failed decode also leaves "".
			if (!StringUtils.isEmpty(vb.getBrief())) {
				brief = URLDecoder.decode(vb.getBrief(), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		holder.tvcontext.setText(brief);
		// The author text is set even when the view is hidden, so an empty author still produces
		// text such as "@".
		if(StringUtils.isEmpty(vb.getAuthor())){
			holder.tvzz.setVisibility(View.GONE);
		} else {
			holder.tvzz.setVisibility(View.VISIBLE);
		}
		holder.tvzz.setText("@"+vb.getAuthor());

		return convertView;
	}

}
