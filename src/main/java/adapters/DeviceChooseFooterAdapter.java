package adapters;

import android.content.Context;

import com.dj.djmhome.ui.choose.bean.DeviceChoose;
import com.dj.djmseyoap.R;

import java.util.ArrayList;

/**
 * The device list of the editions with a footer, whose rows are banners.
 */
public class DeviceChooseFooterAdapter extends DeviceChooseAdapter {

	public DeviceChooseFooterAdapter(Context context, ArrayList<DeviceChoose> list) {
		super(context, list);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.djm_item_device_choose_banner;
	}
}
