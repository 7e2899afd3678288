/*
 * Binds outlets to rows showing name, area name, description, address and, when present, a
 * distance.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.Website;
import cn.com.lanlenor.nfc.ui.activity.QueryNetPointActivity;
import cn.com.lanlenor.nfc.utils.FormatUtils;

import com.dallanex.adapter.SimpleAdapter;
import com.dallanex.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class WebsiteAdapter extends SimpleAdapter<Website> {

	public WebsiteAdapter(Context context, int layoutResId,List<Website> items) {
		super(context, layoutResId,items);
	}

	@Override
	protected void convert(ViewHolder holder, Website item) {
		holder.setText(R.id.tv_title,item.getWebsiteName());
		holder.setText(R.id.tv_area, getAreaName(item.getAreaId()));
		holder.setText(R.id.tv_desc, item.getDesc());
		holder.setText(R.id.tv_addr, item.getAddress());
		// Distance is in meters. 850 shows as "850.0m" because a double is concatenated, and 2500
		// divides to 2.5 and shows as "2.5km" with at most two decimals. An empty distance leaves
		// the text view untouched.
		if(FormatUtils.isNotEmpty(item.getDistance())) {
			double distance = Double.parseDouble(item.getDistance());
			if(distance < 1000) {
				holder.setText(R.id.tv_distance, distance+"m");
			}else {
				DecimalFormat df = new DecimalFormat("#.##");
				String format = df.format(distance/1000);
				holder.setText(R.id.tv_distance, format+"km");
			}
		}
		
	}
	
	private String getAreaName(String areaId) {
		String areaName = "";
        // areaOptions holds parallel arrays, with ids in row 1 and names in row 0. The last
        // matching id wins, and no match or a null areaId gives an empty string.
        String[] areaArray = QueryNetPointActivity.areaOptions[1];
        for (int a = 0; a < areaArray.length; a++) {
            if (areaArray[a].equals(areaId)) {
                areaName = QueryNetPointActivity.areaOptions[0][a];
            }
        }
        return areaName;
	}

}
