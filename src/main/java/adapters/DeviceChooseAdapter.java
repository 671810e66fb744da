/*
 * Feeds a ListView from a list of DeviceChoose: getView fills each row's image and name from the
 * entry at its position, then sets a click that hands that position to the listener given through
 * setOnItemClickListener. Subclasses change only the row layout, through getItemLayoutId. The list
 * is kept as passed, so getCount follows later changes to it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.djmhome.ui.choose.bean.DeviceChoose;
import com.dj.djmseyoap.R;

import java.util.ArrayList;

/**
 * The device list: a row shows the device's image and name; a tap gives its position.
 */
public class DeviceChooseAdapter extends BaseAdapter {
	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	private Context context;
	private ArrayList<DeviceChoose> list;
	private OnItemClickListener onItemClickListener;

	public DeviceChooseAdapter(Context context, ArrayList<DeviceChoose> list) {
		this.context = context;
		this.list = list;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	protected int getItemLayoutId() {
		return R.layout.djm_item_device_choose;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates only when the ListView offers no recycled row; a recycled row is refilled
		// below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
		}
		DeviceChoose device = list.get(position);
		((ImageView) convertView.findViewById(R.id.djm_item_device_choose_iv)).setImageResource(device.getImage());
		((TextView) convertView.findViewById(R.id.djm_item_device_choose_tv)).setText(device.getName());
		// The listener is replaced on every bind, so a recycled row reports its current position,
		// not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps before any listener is set do nothing.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position);
				}
			}
		});
		return convertView;
	}
}
